/*
 * Prefixes the path with the dm_config_server setting by plain concatenation; no slash is added or
 * removed.
 */
package com.cydelix.app;

import android.content.Context;

import damai.damai_library.utils.ConfigUtils;

/**
 * Turns an API path such as "/api/?method=pay.checkIsPay" into a full URL on the configured server.
 */
public class UrlBuilder {

    public static String buildUrl(Context context, String path) {
        return ConfigUtils.getString(context, "dm_config", "dm_config_server") + path;
    }
}
