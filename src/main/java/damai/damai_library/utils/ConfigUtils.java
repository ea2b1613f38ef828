/*
 * Looks up one string setting by file name and key in two layers, and a stored preference wins
 * over the bundled asset. For example, file "dm_config" reads the preferences named "dm_config"
 * first, then assets/dm_config.properties.
 */
package damai.damai_library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the app settings: the SharedPreferences named {@code file} first (so a test or the start
 * can point the server elsewhere), then {@code assets/<file>.properties} shipped with the app.
 */
public class ConfigUtils {

    public static String getString(Context context, String file, String key) {
        SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Presence alone decides, so a stored empty string is returned instead of the asset value.
        if (prefs.contains(key)) {
            return prefs.getString(key, null);
        }
        Properties props = new Properties();
        // A missing asset gives null for every key. The asset is read as UTF-8 through a Reader,
        // not with the ISO-8859-1 that Properties uses for a raw stream.
        try (InputStream in = context.getAssets().open(file + ".properties")) {
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return props.getProperty(key);
    }
}
