// Stand-in for Huawei HMS push (com.huawei.hms:push, HmsInstanceId): the push token is made up
// locally, kept per app id and scope until deleted, and every call is recorded.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class HmsInstanceId {

    private static final String PREFERENCES = "hms_instance_id";
    /** Every call made, as "getToken appId scope" or "deleteToken appId scope". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private final SharedPreferences preferences;

    private HmsInstanceId(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        calls.add("getToken " + appId + " " + scope);
        String key = appId + "/" + scope;
        synchronized (HmsInstanceId.class) {
            String token = preferences.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(key, token).apply();
            }
            return token;
        }
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        calls.add("deleteToken " + appId + " " + scope);
        synchronized (HmsInstanceId.class) {
            preferences.edit().remove(appId + "/" + scope).apply();
        }
    }
}
