/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it; before onCreate, getInstance returns null. onCreate also prepares the shared image
 * loader and registers ActivityStack for lifecycle callbacks. The two switches read string flags
 * from the dm_config settings.
 */
package com.cydelix.app;

import android.app.Application;

import com.cydelix.utils.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import damai.damai_library.utils.ConfigUtils;

/**
 * The application: a singleton that sets up the image loader and the activity stack and answers
 * the multi-store and events switches from the settings.
 */
public class DamaiApplication extends Application {

    private static DamaiApplication instance;

    public static DamaiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so everything started below can already call getInstance.
        instance = this;
        ImageLoader loader = ImageLoader.getInstance();
        // The loader lives as long as the process; it is set up again for this application.
        if (loader.isInited()) {
            loader.destroy();
        }
        loader.init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    /** Whether orders show which store they belong to. */
    public boolean isMultiStore() {
        // Only the exact string "true" turns the switch on; a missing setting or any other value
        // gives false.
        return "true".equals(ConfigUtils.getString(this, "dm_config", "dm_config_multistore"));
    }

    /** Whether screens listen for the app's events (e.g. a category reload). */
    public boolean isEventEnabled() {
        // Same rule as isMultiStore: anything but "true", including a missing value, reads as off.
        return "true".equals(ConfigUtils.getString(this, "dm_config", "dm_config_event"));
    }
}
