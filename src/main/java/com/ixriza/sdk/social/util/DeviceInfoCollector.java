/*
 * Builds a flat JSON object of device facts for a page: the build brand and model, OS name and
 * version, language, default time-zone id, and screen size in the units ScreenUtil returns.
 */
package com.ixriza.sdk.social.util;

import android.content.Context;
import android.os.Build;

import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TimeZone;

/**
 * The device facts a page asks for.
 */
public class DeviceInfoCollector {

    public JSONObject collect(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("brand", Build.BRAND);
        json.put("model", Build.MODEL);
        json.put("os", DeviceUtil.getOS());
        json.put("osVersion", DeviceUtil.getOSVersion());
        json.put("language", DeviceUtil.getDeviceLanguage());
        // This is the zone id, such as "Europe/Paris", not a numeric offset.
        json.put("timeZone", TimeZone.getDefault().getID());
        json.put("screenWidth", ScreenUtil.getScreenWidth(context));
        json.put("screenHeight", ScreenUtil.getScreenHeight(context));
        return json;
    }
}
