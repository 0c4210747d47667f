/*
 * Stand-in for the app's backend HTTP API (the server behind app/api/ApiService.java), which can't
 * be had here. Plain JDK HTTP on 127.0.0.1 speaking the app's transport: the encrypted "data"
 * header and the encrypted "data" query parameter / form field / JSON member in (as
 * app/di/module/EncryptInterceptor sends them), the encoded HttpResponse envelope
 * {"code","message","data"} out (as app/di/module/GsonResponseBodyConverter decodes it), both
 * through app.util.CryptoUtil. State is in memory, seeded from stubs/stub/server/seed.json.
 * It also accepts the OSS uploads the app makes with the token it hands out (/oss/...), and serves
 * the seed's sounds (/media/...: voice trends, background music) as a tone it encodes itself.
 *
 * Start: java -cp <classes>:<deps> stub.server.StubServer <port>; tests: StubServer.start(port).
 * The app reaches it through its stored "url" preference (MsApplication.baseUrl), e.g.
 * http://127.0.0.1:<port>/
 */
package stub.server;

import app.util.CryptoUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.sound.sampled.AudioFormat;

public final class StubServer {

    /** Envelope code of a successful call (the app compares getCode() with 0). */
    public static final int OK = 0;

    /** A 48x48 plain PNG served for every /web/img/ picture. */
    private static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQ0AAAgEoItoHMMaxhbOBxsB"
            + "yFS/EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwvC2cTTPwiqDwAAAABJRU5ErkJggg==";

    private final HttpServer http;
    private final StubState state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> raw = new HashMap<>();
    private byte[] tone;

    /** One endpoint: computes the envelope's data from the call, or throws ApiError. */
    public interface Route {
        Object handle(Call call);
    }

    private StubServer(HttpServer http, StubState state) {
        this.http = http;
        this.state = state;
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        RelationRoutes.register(this);
        TrendRoutes.register(this);
        WalletRoutes.register(this);
        CallRoutes.register(this);
        MineRoutes.register(this);
        ShareRoutes.register(this);
        TrendExtraRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with a fresh seeded state. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, StubState.seeded("http://127.0.0.1:" + http.getAddress().getPort() + "/"));
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        StubServer server = start(port);
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value to store as the app's "url" preference. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The in-memory state, for tests (e.g. to mark a recharge order paid). */
    public StubState state() {
        return state;
    }

    /** A header of the latest request that reached the server (e.g. "x-network"), or "". */
    public String lastHeader(String name) {
        JsonObject h = lastHeader;
        return h == null || !h.has(name) || h.get(name).isJsonNull() ? "" : h.get(name).getAsString();
    }

    private volatile JsonObject lastHeader;

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/oss/")) {
                serveUpload(exchange, path);
                return;
            }
            if (path.startsWith("/web/img/")) {
                // the image host's stand-in: every picture it names (poster, avatars) is one plain PNG
                send(exchange, 200, "image/png", java.util.Base64.getDecoder().decode(PICTURE));
                return;
            }
            if (path.startsWith("/media/")) {
                // the media host's stand-in: every sound it names (voice trends, background music) is one tone
                send(exchange, 200, "audio/mpeg", tone());
                return;
            }
            String key = URLDecoder.decode(path, "UTF-8").replaceAll("^/+", "").trim();
            JsonObject envelope = new JsonObject();
            Route route = routes.get(key);
            if (route == null) {
                envelope.addProperty("code", 404);
                envelope.addProperty("message", "no such endpoint: " + key);
                envelope.add("data", JsonNull.INSTANCE);
            } else {
                try {
                    Call call = readCall(exchange, key);
                    Object data;
                    synchronized (state) {
                        data = route.handle(call);
                    }
                    envelope.addProperty("code", OK);
                    envelope.addProperty("message", call.message);
                    envelope.add("data", data == null ? new JsonObject() : Json.tree(data));
                } catch (ApiError e) {
                    envelope.addProperty("code", e.code);
                    envelope.addProperty("message", e.getMessage());
                    envelope.add("data", JsonNull.INSTANCE);
                }
            }
            String body = CryptoUtil.responseCodec().encrypt(CryptoUtil.gson().toJson(envelope));
            send(exchange, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain; charset=utf-8",
                    String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * A 15 s 440 Hz tone as MP3 (16 kHz mono, 128 kbit/s: 240 KB, enough for PlayerService, which
     * starts playing after 50 KB), encoded once through jump3r, the LAME port the app's MP3
     * replacement (com.common.utils.mp3) hands on to.
     */
    private synchronized byte[] tone() {
        if (tone == null) {
            int rate = 16000;
            byte[] pcm = new byte[rate * 2 * 15];
            for (int i = 0; i < pcm.length / 2; i++) {
                short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
                pcm[2 * i] = (byte) sample;
                pcm[2 * i + 1] = (byte) (sample >> 8);
            }
            LameEncoder encoder = new LameEncoder(new AudioFormat(rate, 16, 1, true, false), 128,
                    LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
            ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
            byte[] buffer = new byte[encoder.getMP3BufferSize()];
            for (int from = 0; from < pcm.length; from += encoder.getPCMBufferSize()) {
                int length = Math.min(encoder.getPCMBufferSize(), pcm.length - from);
                mp3.write(buffer, 0, encoder.encodeBuffer(pcm, from, length, buffer));
            }
            mp3.write(buffer, 0, encoder.encodeFinish(buffer));
            encoder.close();
            tone = mp3.toByteArray();
        }
        return tone;
    }

    /** Decodes the transport: header "data", then the query / form / JSON "data" value. */
    private Call readCall(HttpExchange exchange, String path) throws IOException {
        JsonObject header = new JsonObject();
        String encodedHeader = exchange.getRequestHeaders().getFirst("data");
        if (encodedHeader != null && !encodedHeader.isEmpty()) {
            header = JsonParser.parseString(CryptoUtil.requestCodec().decrypt(encodedHeader)).getAsJsonObject();
        }
        JsonElement params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        String encoded = formValue(query, "data");
        byte[] raw = readAll(exchange.getRequestBody());
        if ("POST".equals(exchange.getRequestMethod()) && raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json")) {
                encoded = JsonParser.parseString(text).getAsJsonObject().get("data").getAsString();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                encoded = formValue(text, "data");
            } else {
                encoded = text;
            }
        }
        synchronized (this.raw) {
            this.raw.put(path, query + " " + new String(raw, StandardCharsets.UTF_8));
        }
        if (encoded != null && !encoded.isEmpty()) {
            params = JsonParser.parseString(CryptoUtil.requestCodec().decrypt(encoded));
        }
        lastHeader = header;
        String token = header.has("x-access-token") ? header.get("x-access-token").getAsString() : "";
        return new Call(path, params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(), header,
                state.userByToken(token), state, baseUrl());
    }

    private static String formValue(String form, String name) throws IOException {
        if (form == null) {
            return null;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(k, "UTF-8").equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** OSS stand-in: PUT/POST stores the object under its path, GET returns it. */
    private void serveUpload(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method) || "POST".equals(method)) {
            byte[] bytes = readAll(exchange.getRequestBody());
            synchronized (uploads) {
                uploads.put(path, bytes);
            }
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"");
            exchange.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
            send(exchange, 200, "application/xml", new byte[0]);
        } else {
            byte[] bytes;
            synchronized (uploads) {
                bytes = uploads.get(path);
            }
            if (bytes == null) {
                send(exchange, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/octet-stream", bytes);
            }
        }
    }

    /** Serves bytes for download under an object path such as "/oss/apk/new.apk"; returns its URL. */
    public String publish(String path, byte[] bytes) {
        synchronized (uploads) {
            uploads.put(path, bytes);
        }
        return baseUrl() + path.substring(1);
    }

    /** The raw query and body of the last request to an endpoint, as they came over the wire. */
    public String rawRequest(String path) {
        synchronized (raw) {
            return raw.get(path);
        }
    }

    /** The bytes uploaded under an object path such as "/oss/fentian/head/x.jpg", or null. */
    public byte[] uploaded(String path) {
        synchronized (uploads) {
            return uploads.get(path);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
