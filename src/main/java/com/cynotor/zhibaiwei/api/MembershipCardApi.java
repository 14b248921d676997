/*
 * Requests one page of home-page category data and routes the reply to IndexDetailCallback, which
 * broadcasts it on "action_all_store_data" with the caller's dataType. Location, the optional
 * login pair, and the paging and title fields go into a case-sensitively sorted map that
 * ToastUtil.generateValidation signs. The same fields plus validation go into the JSON body,
 * posted as the form field "param". Any exception while building the request produces the same
 * broadcast with action_result false and a retry message.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MembershipCardApi
{
    public static void getIndexDetail(String titleId, String titleName, String titleStyle, String titleTag, String sortType, int page, int pageNum,
                                      int dataType, String key)
    {
        try
        {

            HttpUtils httpUtils = new HttpUtils(1000 * 60);

            String randomCode = ToastUtil.generateRandomCode(); // 随机数
            // 按键排序的参数，用于计算 validation
            Map indexParams = new TreeMap(new NaturalKeyComparator());
            // A zero coordinate is stored as the int literal 0, so the signed map holds an Integer
            // 0 whatever type the location field has; other values are stored as the field's own
            // boxed value, while the body always takes the field directly.
            if (TApplication.instance.longitude == 0)
            {
                indexParams.put("longitude", 0);
            } else
            {
                indexParams.put("longitude", TApplication.instance.longitude);
            }
            if (TApplication.instance.latitude == 0)
            {
                indexParams.put("latitude", 0);
            } else
            {
                indexParams.put("latitude", TApplication.instance.latitude);
            }
            // userId and userToken are signed only when set, and the body's put with a null value
            // leaves the key out, so a request without a login has neither field on either side.
            if (TApplication.instance.userId != null)
            {
                indexParams.put("userId", TApplication.instance.userId);
            }
            if (TApplication.instance.userToken != null)
            {
                indexParams.put("userToken", TApplication.instance.userToken);
            }
            indexParams.put("action", "getindexdetail");
            indexParams.put("randomCode", randomCode);
            indexParams.put("version", "1.0.1");
            indexParams.put("token", StringHolder.token);
            indexParams.put("appVersion", TApplication.instance.appVersion);
            indexParams.put("titleId", titleId);
            indexParams.put("titleName", titleName);
            indexParams.put("titleStyle", titleStyle);
            indexParams.put("titleTag", titleTag);
            indexParams.put("sortType", sortType);
            // In this raw map pageNum and page are boxed to Integer rather than turned into text;
            // the body holds them as JSON numbers.
            indexParams.put("pageNum", pageNum);
            indexParams.put("page", page);
            indexParams.put("passTag", "0");
            indexParams.put("from", "Android");
            // key is optional: skipped here when null, and left out of the body by the put with
            // null, so a null key is neither signed nor sent.
            if (key != null)
            {
                indexParams.put("key", key);
            }

            JSONObject params = new JSONObject();

            params.put("key", key);
            // A NaN or infinite coordinate makes JSONObject.put throw JSONException, which the
            // catch turns into the failure broadcast.
            params.put("longitude", TApplication.instance.longitude);
            params.put("latitude", TApplication.instance.latitude);
            params.put("action", "getindexdetail");
            params.put("userId", TApplication.instance.userId);
            params.put("userToken", TApplication.instance.userToken);
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("passTag", "0");
            params.put("token", StringHolder.token);
            params.put("titleId", titleId);
            params.put("titleName", titleName);
            params.put("titleStyle", titleStyle);
            params.put("titleTag", titleTag);
            params.put("sortType", sortType);
            params.put("pageNum", pageNum);
            params.put("from", "Android");
            params.put("page", page);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("validation", ToastUtil.generateValidation(indexParams));

            DebugLog.log("tag", params.toString());

            RequestParams requestParams = new RequestParams();

            requestParams.addBodyParameter("param", params.toString());
            DebugLog.log("advert", params.toString());

            // dataType is never sent to the server; it only travels inside the callback so the
            // broadcast can be matched to this request.
            httpUtils.send(HttpMethod.POST, "http://www.mall.example:8090/MallSrv.ashx", requestParams, new IndexDetailCallback(dataType));
        } catch (Exception e)
        {
            Intent intent = new Intent("action_all_store_data");
            intent.putExtra("key_data", "获取数据失败，请重新刷新");
            intent.putExtra("action_result", false);
            intent.putExtra("dataType", dataType);
            DebugLog.log("tag", "首页分类具体数据" + dataType);
            TApplication.instance.sendBroadcast(intent);
        }
    }


}
