/*
 * JSON errors become an unchecked IllegalArgumentException; sendObject reparses the object's Gson
 * text into JSON values.
 */
package com.lt.plugin;

import a3.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the app host's answers: each is a JSON object {"success": …, key: value}.
 */
public class CallbackUtils {
    public static void sendObject(Object object, ResultCallback callback) {
        try {
            send(callback, true, "data", new JSONTokener(JsonUtils.toJson(object)).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static void send(ResultCallback callback, boolean success, String key, Object value) {
        try {
            callback.onResult(new JSONObject().put("success", success).put(key, value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
