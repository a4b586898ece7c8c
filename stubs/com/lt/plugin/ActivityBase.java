package com.lt.plugin;

import android.app.Activity;

/**
 * Stand-in for the app host's activity, the screen that calls the plug-in.
 */
public class ActivityBase extends Activity {
}
