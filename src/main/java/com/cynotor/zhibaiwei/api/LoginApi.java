/*
 * Builds and sends the account requests: password login, password reset by verification code,
 * logout and login by verification code. Each method follows the same steps: make a random code,
 * put every request field into a TreeMap ordered by lowercase key, pass that map to
 * ToastUtil.generateValidation, put the same fields plus validation into a JSONObject, and POST
 * its text as the form field "param". The reply goes to a callback object that broadcasts the
 * outcome, while errors while building the request broadcast failure on the same action name
 * directly. The class is a lazily created singleton reached through getInstance.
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

public class LoginApi
{
    /**
     * Public and non-final; the static block sets it to null, its default anyway, and getInstance
     * fills it on first use.
     */
    public static LoginApi instance;
    static
    {
        instance = null;
    }

    private LoginApi()
    {

    }

    /**
     * synchronized, so two threads calling at once cannot both see null and create two instances.
     */
    public static synchronized LoginApi getInstance()
    {

        if (instance == null)
        {
            instance = new LoginApi();
        }

        return instance;
    }

    public void login(String username, String password)
    {

        try
        {

            HttpUtils httpUtils = new HttpUtils(1000 * 60);

            // 登录参数

            String randomCode = ToastUtil.generateRandomCode(); // 随机数

            // 按键排序的参数，用于计算 validation
            Map<String, String> loginParams = new TreeMap<String, String>(new LoginKeyComparator(this));

            // These nine keys must match the body fields below one for one with equal values;
            // validation is derived from this map, so a field sent but not put here, or put with
            // another value, is not covered.
            loginParams.put("action", "loginuser");
            // The same randomCode variable feeds map and body, so the signed and sent values
            // agree.
            loginParams.put("randomCode", randomCode);
            loginParams.put("version", "1.0.1");
            loginParams.put("token", StringHolder.token);
            loginParams.put("appVersion", TApplication.instance.appVersion);
            loginParams.put("passTag", "0");
            loginParams.put("username", username);
            loginParams.put("password", password);
            loginParams.put("from", "Android");

            JSONObject params = new JSONObject();

            params.put("from", "Android");
            params.put("username", username);
            params.put("password", password);
            params.put("action", "loginuser");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("passTag", "0");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            // Computed only after the map is complete; validation itself is not part of the map.
            params.put("validation", ToastUtil.generateValidation(loginParams));

            // 日志中不输出密码
            JSONObject logParams = new JSONObject(params.toString());
            // Removing the password from a copy parsed from params' text leaves params, and thus
            // the request body, with its password.
            logParams.remove("password");
            DebugLog.log("login", logParams.toString());

            RequestParams requestParams = new RequestParams();

            requestParams.addBodyParameter("param", params.toString());

            // Password and username travel to LoginCallback, which puts them into the UserEntity
            // it broadcasts under "action_login".
            httpUtils.send(HttpMethod.POST, "http://www.mall.example:8090/MallSrv.ashx", requestParams, new LoginCallback(this, password, username));
        } catch (Exception e)
        {
            e.printStackTrace();
            // A failure before sending, such as a JSONException from put, reports false on
            // "action_login", so listeners get the same broadcast as for an HTTP error.
            Intent intent = new Intent("action_login");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);

        }
    }

    /**
     * Sends an updatepwd request carrying the new password and the verification code; the outcome
     * arrives as "ResetPassword", with action_result true only when the server's response text is
     * blank or "null".
     */
    public void resetPassword(String username, String newPassword, String verifyCode)
    {

        try
        {

            HttpUtils httpUtils = new HttpUtils(1000 * 60);

            String randomCode = ToastUtil.generateRandomCode(); // 随机数

            // 按键排序的参数，用于计算 validation
            Map<String, String> loginParams = new TreeMap<String, String>(new UpdatePasswordKeyComparator(this));

            loginParams.put("action", "updatepwd");
            loginParams.put("randomCode", randomCode);
            loginParams.put("version", "1.0.1");
            loginParams.put("token", StringHolder.token);
            loginParams.put("appVersion", TApplication.instance.appVersion);
            loginParams.put("passTag", "0");
            loginParams.put("username", username);
            loginParams.put("password", newPassword);
            loginParams.put("from", "Android");
            // code is the one field beyond the login set, and it also appears in the body so the
            // validation covers what is sent.
            loginParams.put("code", verifyCode);

            JSONObject params = new JSONObject();

            params.put("code", verifyCode);
            params.put("from", "Android");
            params.put("username", username);
            params.put("password", newPassword);
            params.put("action", "updatepwd");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");

            params.put("passTag", "0");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("validation", ToastUtil.generateValidation(loginParams));

            RequestParams requestParams = new RequestParams();

            requestParams.addBodyParameter("param", params.toString());

            httpUtils.send(HttpMethod.POST, "http://www.mall.example:8090/MallSrv.ashx", requestParams, new ResetPasswordCallback(this));
        } catch (Exception e)
        {
            // Reports a build failure under "ResetPassword", the same action ResetPasswordCallback
            // uses.
            Intent intent = new Intent("ResetPassword");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * Ends the session of the user stored in TApplication; userId and userToken are read from
     * there rather than passed in, so their values at call time are what is signed and sent.
     */
    public void logout()
    {

        try
        {

            HttpUtils httpUtils = new HttpUtils(1000 * 60);

            String randomCode = ToastUtil.generateRandomCode(); // 随机数

            // 按键排序的参数，用于计算 validation
            Map<String, String> logoutParams = new TreeMap<String, String>(new LogoutKeyComparator(this));

            logoutParams.put("action", "logoutuser");
            logoutParams.put("randomCode", randomCode);
            logoutParams.put("version", "1.0.1");
            logoutParams.put("token", StringHolder.token);
            logoutParams.put("appVersion", TApplication.instance.appVersion);
            logoutParams.put("userId", TApplication.instance.userId);
            logoutParams.put("userToken", TApplication.instance.userToken);
            logoutParams.put("passTag", "0");
            logoutParams.put("from", "Android");

            JSONObject params = new JSONObject();

            params.put("userId", TApplication.instance.userId);
            params.put("userToken", TApplication.instance.userToken);
            params.put("from", "Android");
            params.put("action", "logoutuser");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");

            params.put("passTag", "0");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("validation", ToastUtil.generateValidation(logoutParams));

            RequestParams requestParams = new RequestParams();

            requestParams.addBodyParameter("param", params.toString());

            httpUtils.send(HttpMethod.POST, "http://www.mall.example:8090/MallSrv.ashx", requestParams, new LogoutCallback(this));
        } catch (Exception e)
        {
            // Build failures use "logoutuser", the action LogoutCallback broadcasts on.
            Intent intent = new Intent("logoutuser");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * Signs and sends a logincode request with the verification code in place of a password;
     * CodeLoginCallback gets only the username, and the outcome arrives as "logincode" with the
     * UserEntity in key_data on success.
     */
    public void loginByCode(String username, String verifyCode)
    {

        try
        {

            HttpUtils httpUtils = new HttpUtils(1000 * 60);

            // 登录参数

            String randomCode = ToastUtil.generateRandomCode(); // 随机数

            // 按键排序的参数，用于计算 validation
            Map<String, String> loginParams = new TreeMap<String, String>(new CodeLoginKeyComparator(this));

            loginParams.put("action", "logincode");
            loginParams.put("randomCode", randomCode);
            loginParams.put("version", "1.0.1");
            loginParams.put("token", StringHolder.token);
            loginParams.put("appVersion", TApplication.instance.appVersion);
            loginParams.put("passTag", "0");
            loginParams.put("username", username);
            loginParams.put("code", verifyCode);
            loginParams.put("from", "Android");

            JSONObject params = new JSONObject();

            params.put("from", "Android");
            params.put("username", username);
            params.put("code", verifyCode);
            params.put("action", "logincode");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("passTag", "0");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("validation", ToastUtil.generateValidation(loginParams));

            DebugLog.log("login", params.toString());

            RequestParams requestParams = new RequestParams();

            requestParams.addBodyParameter("param", params.toString());

            httpUtils.send(HttpMethod.POST, "http://www.mall.example:8090/MallSrv.ashx", requestParams, new CodeLoginCallback(this, username));
        } catch (Exception e)
        {
            e.printStackTrace();
            // Same fallback as login: any exception before sending broadcasts false on
            // "logincode".
            Intent intent = new Intent("logincode");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);

        }
    }

}
