// Stand-in for Huawei AppGallery Connect core (com.huawei.agconnect:agconnect-core): the app's
// AppGallery Connect settings, read by path ("client/app_id") from agconnect-services.json.
package com.huawei.agconnect;

import org.json.JSONObject;

public class AGConnectOptions {

    private final JSONObject config;

    AGConnectOptions(JSONObject config) {
        this.config = config;
    }

    public String getString(String path) {
        JSONObject node = config;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1 && node != null; i++) {
            node = node.optJSONObject(keys[i]);
        }
        if (node == null || !node.has(keys[keys.length - 1])) {
            return null;
        }
        return node.optString(keys[keys.length - 1]);
    }
}
