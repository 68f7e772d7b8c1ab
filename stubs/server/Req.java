/*
 * Part of the back-end stand-in (see StubServer): one HTTP request with its parameters, and the replies
 * in the envelopes the app's parsers read.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {

    public final StubServer server;
    public final Store store;
    public final String method;
    /** Host the app addressed (e.g. "www.city-portal.example"), without port. */
    public final String host;
    /** Path without host and leading slash, e.g. "gov_springBoot/gov_user/loginAndMenu". */
    public final String path;
    /** Query and body parameters (form, multipart fields, top-level JSON fields); first value wins. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts, stored by Store.saveFile: field name -> public URLs. */
    public final Map<String, List<String>> files = new LinkedHashMap<>();
    /** The JSON body, or null. */
    public JsonElement body;
    private final HttpExchange exchange;

    Req(StubServer server, HttpExchange ex) {
        this.server = server;
        this.store = server.store;
        this.exchange = ex;
        this.method = ex.getRequestMethod();
        String h = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() : ex.getRequestHeaders().getFirst("Host");
        this.host = h == null ? "" : h.replaceAll(":\\d+$", "");
        this.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
    }

    /** Reads the query and the body (called once the route is known, so unrouted uploads are not kept). */
    void parse() throws IOException {
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (bytes.length > 0) {
            String text = new String(bytes, "UTF-8").trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                body = new JsonParser().parse(text);
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive() && !params.containsKey(e.getKey())) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } else {
                parseForm(text);
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    // ---- replies ----

    /** Plain JSON: a String is sent as it is, anything else through Gson. */
    public void json(Object o) throws IOException {
        reply(200, "application/json;charset=UTF-8", o instanceof String ? (String) o : Store.GSON.toJson(o));
    }

    /** DataResult_ success (RetrofitUtil_Data, BaseRetrofitUtil_): code 200, message success, msg SUCCESS. */
    public void dataResult(Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", "success");
        o.addProperty("msg", "SUCCESS");
        o.add("data", Store.GSON.toJsonTree(data));
        json(o);
    }

    /** DataResult_ failure: the app shows errorMsg. */
    public void dataError(String errorMsg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", "500");
        o.addProperty("message", "fail");
        o.addProperty("msg", "FAIL");
        o.addProperty("errorMsg", errorMsg);
        json(o);
    }

    /** BaseResponse success with a list in data (RetrofitUtil puts it in RKResponse.valList). */
    public void baseList(Object list) throws IOException {
        json(base("1", "success", "成功", "data", list));
    }

    /** BaseResponse success with result (RetrofitUtil needs a non-null result when data is empty). */
    public void baseResult(Object result) throws IOException {
        json(base("1", "success", "成功", "result", result));
    }

    /** BaseResponse failure: RetrofitUtil calls failed("-2", msgNm, null) and the app shows msgNm. */
    public void baseFail(String msgNm) throws IOException {
        json(base("0", "fail", msgNm, null, null));
    }

    /** BaseResponse_new (library.http.RetrofitUtil): success flag and data. */
    public void rkNew(boolean success, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.add("data", Store.GSON.toJsonTree(data));
        json(o);
    }

    private static JsonObject base(String message, String msg, String msgNm, String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("msg", msg);
        o.addProperty("msgNm", msgNm);
        if (key != null) {
            o.add(key, Store.GSON.toJsonTree(value));
        }
        return o;
    }

    /** Sends a stored file, or 404. */
    public void file(File f) throws IOException {
        if (f == null || !f.isFile()) {
            reply(404, "text/plain", "no such file");
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg"
                : n.endsWith(".html") ? "text/html;charset=UTF-8" : n.endsWith(".json") ? "application/json"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        reply(200, type, Files.readAllBytes(f.toPath()));
    }

    public void reply(int status, String contentType, String text) throws IOException {
        reply(status, contentType, text.getBytes("UTF-8"));
    }

    public void reply(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // ---- parsing ----

    private void parseForm(String query) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!params.containsKey(k)) {
                    params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private void parseMultipart(byte[] b, String boundary) throws IOException {
        String all = new String(b, "ISO-8859-1");
        String sep = "--" + boundary;
        for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4).replaceAll("\r\n$", "");
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String fileName = new String(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes("ISO-8859-1"), "UTF-8");
                String url = store.saveFile(fileName, content.getBytes("ISO-8859-1"));
                if (!files.containsKey(name)) {
                    files.put(name, new ArrayList<String>());
                }
                files.get(name).add(url);
            } else if (!params.containsKey(name)) {
                params.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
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
