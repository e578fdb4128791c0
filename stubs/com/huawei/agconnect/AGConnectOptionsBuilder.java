// Stand-in for Huawei AppGallery Connect core (com.huawei.agconnect:agconnect-core): builds the
// options from the app's assets/agconnect-services.json (empty when the app ships none).
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectOptionsBuilder {

    private static final String CONFIG_FILE = "agconnect-services.json";

    public AGConnectOptions build(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new AGConnectOptions(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return new AGConnectOptions(new JSONObject());
        }
    }
}
