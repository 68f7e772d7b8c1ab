/*
 * Stand-in for the app's back-end servers (city portal, air, grid, data platform, video, update RPC), which
 * cannot be had: one small JDK HTTP server answering the endpoints the app calls from a JSON store.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP on 127.0.0.1:47180 (also reached as the JVM's HTTP proxy, so the app's *.example base URLs arrive
 * here with their host) and the PCService RPC on 127.0.0.1:47181. Routes are paths without the host;
 * a route ending in "*" matches every path that starts with it.
 */
public final class StubServer {

    public static final int HTTP_PORT = 47180;
    public static final int RPC_PORT = 47181;
    public static final String BASE = "http://127.0.0.1:" + HTTP_PORT + "/";

    /** An HTTP endpoint. */
    public interface Route {
        void handle(Req req) throws Exception;
    }

    /** An RPC method: gets the request's attributes, returns the reply's data (JSON text or null). */
    public interface Rpc {
        String call(Map<String, String> attrs) throws Exception;
    }

    private static StubServer instance;
    /**
     * JVM-wide mark of the running server: Robolectric loads this class once per sandbox, so a start()
     * in another class loader closes the Owner handler found here, which stops that loader's server.
     */
    private static final Logger OWNERS = Logger.getLogger("stub-server.owner");

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Rpc> rpcs = new HashMap<>();
    private HttpServer http;
    private ExecutorService worker;
    private ServerSocket rpcSocket;
    private Thread rpcThread;

    private StubServer(Store store) {
        this.store = store;
    }

    /** Starts the server once per JVM and returns it; later calls return the same instance. */
    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        for (Handler other : OWNERS.getHandlers()) {
            OWNERS.removeHandler(other);
            other.close();
        }
        try {
            StubServer s = new StubServer(new Store());
            StartApi.register(s);
            AccountApi.register(s);
            GovServiceApi.register(s);
            HomeApi.register(s);
            EnvApi.register(s);
            InspectionApi.register(s);
            YcjcApi.register(s);
            LampblackApi.register(s);
            VideoApi.register(s);
            ProjectApi.register(s);
            NoteKnowledgeContactsApi.register(s);
            MyUpdateApi.register(s);
            PushApi.register(s);
            OtherScreensApi.register(s);
            s.listen();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(HTTP_PORT));
            instance = s;
            OWNERS.addHandler(new Owner());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start", e);
        }
    }

    public static synchronized void stop() {
        if (instance == null) {
            return;
        }
        instance.http.stop(0);
        instance.worker.shutdown();
        try {
            instance.rpcSocket.close();
            // the port stays taken until the thread blocked in accept() has left it
            instance.rpcThread.join(5000);
        } catch (IOException | InterruptedException ignored) {
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        instance = null;
        for (Handler h : OWNERS.getHandlers()) {
            if (h instanceof Owner) {
                OWNERS.removeHandler(h);
            }
        }
    }

    private static final class Owner extends Handler {
        @Override
        public void publish(LogRecord record) {
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            stop();
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server: http " + BASE + " (also as proxy), rpc 127.0.0.1:" + RPC_PORT);
    }

    /** Registers an endpoint for any host, e.g. route("gov_springBoot/gov_user/loginAndMenu", ...); returns the one it replaces. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    /** Registers an endpoint for one host only, where two hosts share a path. */
    public void route(String host, String path, Route route) {
        routes.put(host + "|" + path, route);
    }

    /** Registers an RPC method, e.g. rpc("web://WebAppService", "checkVersion", ...). */
    public void rpc(String service, String rmi, Rpc call) {
        rpcs.put(service + "#" + rmi, call);
    }

    Route find(String host, String path) {
        Route r = routes.get(host + "|" + path);
        if (r == null) {
            r = routes.get(path);
        }
        if (r != null) {
            return r;
        }
        String best = null;
        for (String key : routes.keySet()) {
            int bar = key.indexOf('|');
            String p = key.substring(bar + 1);
            if (p.endsWith("*") && path.startsWith(p.substring(0, p.length() - 1))
                    && (bar < 0 || key.substring(0, bar).equals(host)) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 50);
        worker = Executors.newSingleThreadExecutor(daemon("stub-http"));
        http.setExecutor(worker);
        http.createContext("/", exchange -> {
            try {
                Req req = new Req(this, exchange);
                Route route = find(req.host, req.path);
                if (route == null) {
                    System.err.println("[stub-server] no route: " + req.method + " " + req.host + "/" + req.path);
                    req.reply(404, "application/json;charset=UTF-8", "{\"message\":\"0\",\"msg\":\"not found\"}");
                } else {
                    req.parse();
                    route.handle(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
                byte[] b = String.valueOf(e).getBytes("UTF-8");
                exchange.sendResponseHeaders(500, b.length);
                exchange.getResponseBody().write(b);
            } finally {
                exchange.close();
            }
        });
        http.start();
        rpcSocket = new ServerSocket();
        try {
            rpcSocket.bind(new InetSocketAddress("127.0.0.1", RPC_PORT));
        } catch (IOException e) {
            http.stop(0);
            worker.shutdown();
            throw e;
        }
        rpcThread = daemon("stub-rpc").newThread(() -> {
            while (!rpcSocket.isClosed()) {
                try (Socket socket = rpcSocket.accept()) {
                    serveRpc(socket);
                } catch (Exception e) {
                    if (!rpcSocket.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rpcThread.start();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    // ---- PCService RPC: one connection per call; each message is one URL-encoded line ----

    private static final Pattern HEADER = Pattern.compile("<name>(.*?)</name>\\s*<value>(.*?)</value>", Pattern.DOTALL);
    private static final Pattern ENTRY = Pattern.compile(
            "<entry>\\s*<string>(.*?)</string>\\s*(?:<string>(.*?)</string>\\s*)?</entry>", Pattern.DOTALL);

    private void serveRpc(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        String header = readLine(in);
        if (header == null) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        Matcher m = HEADER.matcher(header);
        while (m.find()) {
            headers.put(m.group(1), unescape(m.group(2)));
        }
        String service = headers.get("request_service_name");
        boolean known = false;
        for (String key : rpcs.keySet()) {
            known |= service != null && key.startsWith(service + "#");
        }
        writeLine(out, service == null ? "status=400" : known ? "status=200" : "status=404");
        if (!known) {
            return;
        }
        String payload = readLine(in);
        Map<String, String> attrs = new HashMap<>();
        m = ENTRY.matcher(payload == null ? "" : payload);
        while (m.find()) {
            attrs.put(unescape(m.group(1)), m.group(2) == null ? null : unescape(m.group(2)));
        }
        Rpc rpc = rpcs.get(service + "#" + attrs.get("rmi"));
        String message = "1";
        String data;
        try {
            if (rpc == null) {
                throw new IllegalArgumentException("unknown rmi " + attrs.get("rmi"));
            }
            data = rpc.call(attrs);
        } catch (Exception e) {
            message = "0";
            data = e.getMessage();
        }
        StringBuilder xml = new StringBuilder("<map>\n");
        xml.append("<entry>\n<string>message</string>\n<string>").append(message).append("</string>\n</entry>\n");
        if (data != null) {
            data = data.replace("&nbsp;", "`blank`").replace("%", "`percent`");
            xml.append("<entry>\n<string>data</string>\n<string>").append(escape(data)).append("</string>\n</entry>\n");
        }
        writeLine(out, xml.append("</map>\n").toString());
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                buf.write(c);
            }
        }
        return c == -1 && buf.size() == 0 ? null : URLDecoder.decode(buf.toString("UTF-8"), "UTF-8");
    }

    private static void writeLine(OutputStream out, String text) throws IOException {
        out.write((URLEncoder.encode(text, "UTF-8") + "\n").getBytes("UTF-8"));
        out.flush();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
