package app.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's settings from assets/config.json. A system property named "config." plus the key
 * takes its place, so that a run or a test can point an address at its own stand-in server.
 */
public class ConfigReader {

    public static String read(Context context, String key) {
        String setting = System.getProperty("config." + key);
        if (setting != null) {
            return setting;
        }
        try (InputStream in = context.getAssets().open("config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8")).optString(key, "");
        } catch (IOException | org.json.JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getConfig(Context context, String key) {
        return read(context, key);
    }
}
