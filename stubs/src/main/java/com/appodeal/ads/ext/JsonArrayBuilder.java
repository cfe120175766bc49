// Stand-in for the Appodeal SDK's JsonArrayBuilder: adds values to the JSONArray json; only what
// app.dispatch.DispatchLambda calls.
package com.appodeal.ads.ext;

import java.util.List;
import org.json.JSONArray;

public class JsonArrayBuilder {
    public final JSONArray json = new JSONArray();

    public void putValues(List values) {
        for (Object value : values) {
            json.put(value);
        }
    }
}
