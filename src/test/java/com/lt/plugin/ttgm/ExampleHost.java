package com.lt.plugin.ttgm;

import static org.robolectric.Shadows.shadowOf;

import a3.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lt.plugin.ActivityBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The example host (the start, not a test): loads the plug-in as an app host does, then runs each
 * line "method {json params}" of the calls file named by -Dcalls, printing answers and events.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        // Sends the SDK's log lines to stdout, interleaved with answers and events.
        ShadowLog.stream = System.out;
        TTGm plugin = new TTGm();
        plugin.eventCallback = event -> System.out.println("event    " + event);
        // Must come before showSplash, which returns false on a plug-in without initSdk.
        plugin.initSdk(RuntimeEnvironment.getApplication());
        ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        System.out.println("showSplash " + plugin.showSplash(activity));
        runLooper(activity);
        ResultCallback print = result -> System.out.println("callback " + result);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits the line into the method name and its params; a blank line gives an empty
            // name and is skipped, and a bare name gets "{}".
            String[] call = line.trim().split("\\s+", 2);
            if (call[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // The method must be public with exactly these three parameters, or the lookup throws
            // and the run ends.
            TTGm.class.getMethod(call[0], JSONObject.class, ActivityBase.class, ResultCallback.class)
                    .invoke(plugin, new JSONObject(call.length > 1 ? call[1] : "{}"), activity, print);
            runLooper(activity);
        }
    }

    /** Runs the main looper for ten seconds, and any activity that the plug-in starts. */
    private static void runLooper(ActivityBase activity) throws Exception {
        // Ten seconds covers the SDK's posted answers and a splash countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Started activities only get recorded, so each one is built from its intent here, until
        // none is left.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }
}
