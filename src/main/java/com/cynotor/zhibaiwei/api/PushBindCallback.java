package com.cynotor.zhibaiwei.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.PrefKeys;

import org.json.JSONException;
import org.json.JSONObject;

class PushBindCallback extends d {
    private final Context appContext;

    PushBindCallback(Context applicationContext) {
        super();
        appContext = applicationContext;
    }

    @Override
    public void a(b error, String msgOrNull) {
    }

    @Override
    public void a(h t) {
        String responseString = (String) t.a;
        DebugLog.log("login1", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String data = jsonObject.getString("response");
            if (TextUtils.isEmpty(data) || data.equals("null")){
                SharedPreferences tokenPreferences = appContext.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = tokenPreferences.edit();
                editor.putBoolean("isBind", true);
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
