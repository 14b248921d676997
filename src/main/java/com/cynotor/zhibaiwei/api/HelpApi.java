/*
 * Sends the help-centre list and help-detail requests to the mall service. Each method builds the
 * same fields twice: once in a key-ordered TreeMap that ToastUtil.generateValidation turns into
 * the validation value, and once in the JSONObject that is posted as the single "param" body
 * field. Replies go to HelpListCallback or HelpDetailCallback, which broadcast "HelpCentre" or
 * "HelpCentreDetail". The catch blocks broadcast the same actions with action_result false, so
 * receivers see one outcome whichever side fails.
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

public class HelpApi {

    /*
    帮助中心
     */
    public static void fetchHelpList() {
        try {
            // 60000 is the xUtils connection timeout in milliseconds, i.e. one minute.
            HttpUtils httpUtils = new HttpUtils(60000);
            // Generated once and reused, so the validation input and the posted JSON carry the
            // same random code.
            String randomCode = ToastUtil.generateRandomCode();//随机码

            //校验码生成
            Map<String, Object> treeMap = new TreeMap<String, Object>(new HelpListComparator());
            // Null login fields are left out of the map, matching the JSON body below, where put
            // with a null value removes the key instead of storing it.
            if (TApplication.instance.userId != null) {
                treeMap.put("userId", TApplication.instance.userId);
            }
            if (TApplication.instance.userToken != null) {
                treeMap.put("userToken", TApplication.instance.userToken);
            }
            treeMap.put("action", "gethelplist");
            treeMap.put("randomCode", randomCode);
            treeMap.put("version", "1.0.1");
            treeMap.put("token", StringHolder.token);
            treeMap.put("appVersion", TApplication.instance.appVersion);
            treeMap.put("passTag", "0");
            treeMap.put("from", "Android");

            // Every field placed in the map also appears here with the same value, apart from
            // validation itself. A field added to one side only makes the two disagree.
            JSONObject jo = new JSONObject();
            jo.put("from", "Android");
            jo.put("action", "gethelplist");
            jo.put("userId", TApplication.instance.userId);
            jo.put("userToken", TApplication.instance.userToken);
            jo.put("randomCode", randomCode);
            jo.put("version", "1.0.1");
            jo.put("passTag", "0");
            jo.put("token", StringHolder.token);
            jo.put("appVersion", TApplication.instance.appVersion);
            // Computed last, after the map holds every field it needs.
            jo.put("validation", ToastUtil.generateValidation(treeMap));

            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
            requestParams.addBodyParameter("param", jo.toString());

            DebugLog.log("token", jo.toString());
            // xUtils send is asynchronous: this method returns at once and the outcome arrives
            // through HelpListCallback.
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams, new HelpListCallback());

        } catch (Exception e) {
            Intent intent = new Intent("HelpCentre");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * helpId is sent in both the map (as an Integer) and the JSON. mark is never sent; it goes to
     * HelpDetailCallback, which echoes it in the success broadcast.
     */
    public static void fetchHelpDetail(int helpId, final int mark) {
        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            String randomCode = ToastUtil.generateRandomCode();//随机码

            // Same scheme as the list request, ordered by HelpDetailComparator and with the extra
            // helpId entry.
            Map<String, Object> treeMap = new TreeMap<String, Object>(new HelpDetailComparator());
            if (TApplication.instance.userId != null) {
                treeMap.put("userId", TApplication.instance.userId);
            }
            if (TApplication.instance.userToken != null) {
                treeMap.put("userToken", TApplication.instance.userToken);
            }
            treeMap.put("action", "gethelpdetail");
            treeMap.put("randomCode", randomCode);
            treeMap.put("version", "1.0.1");
            treeMap.put("token", StringHolder.token);
            treeMap.put("appVersion", TApplication.instance.appVersion);
            treeMap.put("passTag", "0");
            treeMap.put("from", "Android");
            treeMap.put("helpId", helpId);

            JSONObject jo = new JSONObject();
            jo.put("helpId", helpId);
            jo.put("from", "Android");
            jo.put("action", "gethelpdetail");
            jo.put("userId", TApplication.instance.userId);
            jo.put("userToken", TApplication.instance.userToken);
            jo.put("randomCode", randomCode);
            jo.put("version", "1.0.1");
            jo.put("passTag", "0");
            jo.put("token", StringHolder.token);
            jo.put("appVersion", TApplication.instance.appVersion);
            jo.put("validation", ToastUtil.generateValidation(treeMap));

            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
            requestParams.addBodyParameter("param", jo.toString());

            DebugLog.log("token", jo.toString());
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams, new HelpDetailCallback(mark));

        } catch (Exception e) {
            // This failure broadcast carries only action_result, with no mark, and the stack trace
            // is printed as well.
            Intent intent = new Intent("HelpCentreDetail");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
            e.printStackTrace();
        }
    }
}
