/*
 * Part of the backend stand-in (stub.server.StubServer): small helpers to build the JSON answers
 * with the field names of the app's beans (module/bean).
 */
package stub.server;

import app.util.CryptoUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Json {
    private Json() {
    }

    /** An object from name/value pairs; values go through Gson. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], tree(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    static JsonElement tree(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return CryptoUtil.gson().toJsonTree(value);
    }

    /** {"imgUrls": [...]}, the shape of the app's photo list beans. */
    static JsonObject imgUrls(Collection<String> urls) {
        return obj("imgUrls", arr(urls));
    }
}
