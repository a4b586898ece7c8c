package a3;

import org.json.JSONObject;

/**
 * Stand-in for the app host's callback type: the host hands one in with each call and gets the
 * plug-in's answer through it.
 */
public interface ResultCallback {
    void onResult(JSONObject result);
}
