package com.lt.plugin;

import a3.ResultCallback;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the app host's plug-in base: answers callbacks and sends events to the host.
 */
public abstract class PluginBase {
    /** Set by the host: each event arrives as {"success": true, "event": {channel, action, data}}. */
    public ResultCallback eventCallback;

    public void fireEvent(String channel, String action, String info) {
        fire(channel, action, info);
    }

    public void fireDataEvent(String channel, String action, Map<String, Object> data) {
        fire(channel, action, new JSONObject(data));
    }

    private void fire(String channel, String action, Object data) {
        if (eventCallback != null) {
            CallbackUtils.send(eventCallback, true, "event",
                    new JSONObject(JsonUtils.mapBuilder(3).put("channel", channel).put("action", action).put("data", data).build()));
        }
    }

    public void callbackSuccess(ResultCallback callback) {
        CallbackUtils.send(callback, true, "message", null);
    }

    public void callbackError(String message, ResultCallback callback) {
        CallbackUtils.send(callback, false, "message", message);
    }

    public void callbackInvalidParams(ResultCallback callback) {
        callbackError("invalid params", callback);
    }

    /** The plug-in's own preferences. */
    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }
}
