package a3;

import com.lt.plugin.ActivityBase;

/**
 * Stand-in for the app host's start-up hook: called when the app's main screen opens.
 */
public interface PluginInitHook {
    boolean showSplash(ActivityBase activity);
}
