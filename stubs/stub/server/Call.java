/*
 * Part of the backend stand-in (stub.server.StubServer): one decoded request, i.e. the plain
 * parameters (query/form/JSON body) and the plain header map EncryptInterceptor sent, and the
 * account its x-access-token belongs to.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Call {
    final String path;
    final JsonObject params;
    final JsonObject header;
    final StubState.User user;
    final StubState state;
    final String baseUrl;
    /** The envelope's message on success; a route may set what the app shows. */
    String message = "success";

    Call(String path, JsonObject params, JsonObject header, StubState.User user, StubState state, String baseUrl) {
        this.path = path;
        this.params = params;
        this.header = header;
        this.user = user;
        this.state = state;
        this.baseUrl = baseUrl;
    }

    /** The logged-in caller; a call without a valid token is refused. */
    StubState.User me() {
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        if (user.banned != null) {
            throw new ApiError(ApiError.BLOCKED, user.banned);
        }
        return user;
    }

    boolean has(String name) {
        JsonElement e = params.get(name);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    String str(String name) {
        return has(name) ? asText(params.get(name)) : "";
    }

    String required(String name) {
        if (!has(name)) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 " + name);
        }
        return str(name);
    }

    int integer(String name, int fallback) {
        if (!has(name)) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JsonElement element(String name) {
        return params.get(name);
    }

    String header(String name) {
        JsonElement e = header.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user named by a customer-id parameter. */
    StubState.User target(String name) {
        StubState.User u = state.user(integer(name, -1));
        if (u == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return u;
    }

    private static String asText(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
