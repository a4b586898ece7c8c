package com.lt.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the app host's splash screen base: opened with a code id and timeout, it gives the
 * subclass those and a container to show the ad in.
 */
public abstract class SplashActivityBase extends Activity {
    protected String codeId;
    protected int timeout;
    protected FrameLayout container;

    public static void start(Activity activity, Class<? extends SplashActivityBase> type, boolean option, int timeout, String codeId) {
        Intent intent = new Intent(activity, type).putExtra("timeout", timeout).putExtra("codeId", codeId);
        // The option: the host opens the splash screen without a transition when it is set.
        activity.startActivity(option ? intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) : intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeId = getIntent().getStringExtra("codeId");
        timeout = getIntent().getIntExtra("timeout", 0);
        container = new FrameLayout(this);
        setContentView(container);
    }
}
