package com.lt.plugin;

import android.app.Application;

/**
 * Stand-in for the app host's application hook: called once when the app starts.
 */
public interface IPluginApplicationInit {
    void initSdk(Application application);
}
