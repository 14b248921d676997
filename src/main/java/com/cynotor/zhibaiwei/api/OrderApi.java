/*
 * Requests one page of the user's orders of a given orderType. It follows the shared request
 * scheme: fields go into a TreeMap ordered by OrderListComparator for ToastUtil.generateValidation
 * and into a JSONObject posted as the "param" body. orderType is also handed to OrderCallback. A
 * failure while building the request broadcasts "order" with action_result false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class OrderApi {
    //获取订单列表
    public static void fetchOrderList(int orderType, int page, int pageNum) {
        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            String randomCode = ToastUtil.generateRandomCode();//随机码

            //校验码生成
            Map<String, Object> treeMap = new TreeMap<String, Object>(new OrderListComparator());
            // Unlike the other requests, userId and userToken are put without null checks. This
            // request always includes them in the validation map.
            treeMap.put("userId", TApplication.instance.userId);
            treeMap.put("userToken", TApplication.instance.userToken);
            treeMap.put("action", "getorderlist");
            // The paging values are stored as Integer objects; page and pageNum are forwarded
            // unchanged, with no range check here.
            treeMap.put("orderType", orderType);
            treeMap.put("page", page);
            treeMap.put("pageNum", pageNum);
            treeMap.put("randomCode", randomCode);
            treeMap.put("version", "1.0.1");
            treeMap.put("token", StringHolder.token);
            treeMap.put("appVersion",TApplication.instance.appVersion);
            treeMap.put("passTag", "0");
            treeMap.put("from", "Android");

            JSONObject jo=new JSONObject();
            jo.put("page",page);
            jo.put("from","Android");
            jo.put("randomCode",randomCode);
            jo.put("orderType",orderType);
            jo.put("pageNum",pageNum);
            jo.put("action","getorderlist");
            jo.put("userId",TApplication.instance.userId);
            jo.put("userToken",TApplication.instance.userToken);
            jo.put("version", "1.0.1");
            jo.put("passTag", "0");
            jo.put("token", StringHolder.token);
            jo.put("appVersion",TApplication.instance.appVersion);
            // The validation is taken after all twelve map entries are present.
            jo.put("validation", ToastUtil.generateValidation(treeMap));

            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
            requestParams.addBodyParameter("param", jo.toString());

            DebugLog.log("Attention", jo.toString());
            // orderType is given to OrderCallback so the reply can be tied to the list it was
            // requested for. The call returns before the reply arrives.
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams, new OrderCallback(orderType));
        } catch (Exception e) {
            // Only action_result is set, so receivers cannot read key_data on this path.
            Intent intent=new Intent("order");
            intent.putExtra("action_result",false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
