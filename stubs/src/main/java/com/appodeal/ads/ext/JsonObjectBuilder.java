// Stand-in for the Appodeal SDK's JsonObjectBuilder: puts values into the JSONObject json; only what the
// first-commit files call.
package com.appodeal.ads.ext;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectBuilder {
    public final JSONObject json = new JSONObject();

    public void hasValue(String key, Object value) {
        put(key, value);
    }

    public void hasObject(String key, JSONObject value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // A null key is skipped.
        }
    }
}
