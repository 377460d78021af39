// Stand-in for the app's backend (which can't be had here): a loopback HTTP server answering the paths the app calls.
package stub.backend;

import com.evvotro.xzqb.util.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: a loopback HTTP server on the ports
 * the app's URLs name (stubs/hosts points their hosts at 127.0.0.1). It routes on the request
 * path. A path listed in stubs/backend/data/*.json answers that file's reply; the *Routes classes
 * answer the paths whose reply depends on the request or on what an earlier call stored. Every
 * reply is wrapped as {"data":"<encrypted>"} with the app's own cipher and key, as the server does.
 */
public final class Backend {

    /** Answers one call: the request's JSON body (or form fields) in, the inner reply out. */
    public interface Route {
        JSONObject answer(JSONObject request) throws Exception;
    }

    public static final int[] PORTS = {9088, 8088, 7788};
    private static Backend instance;

    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    /** What earlier calls stored and later ones read back (users, cards, orders ...). */
    public final Map<String, Object> state = new ConcurrentHashMap<String, Object>();
    /** The paths called, in order; tests read them. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private static final String STOP = "stub.backend.stop";
    private final Runnable stopper = () -> {
        for (HttpServer server : servers) server.stop(0);
    };

    /** Starts the server once per JVM and returns it with its stored state cleared. */
    public static synchronized Backend start() throws Exception {
        // A test class with another Robolectric set-up loads this class anew: whichever class
        // loader starts last takes the ports, and the earlier server gives them up first.
        if (instance == null || System.getProperties().get(STOP) != instance.stopper) {
            Object earlier = System.getProperties().get(STOP);
            if (earlier instanceof Runnable) ((Runnable) earlier).run();
            instance = new Backend();
            for (int port : PORTS) {
                // Binds where the hosts file points the app's hosts (127.0.0.1 in stubs/hosts).
                HttpServer server = HttpServer.create(new InetSocketAddress(
                        java.net.InetAddress.getByName("app.wallet.example"), port), 0);
                server.createContext("/", instance::handle);
                server.start();
                instance.servers.add(server);
            }
            System.getProperties().put(STOP, instance.stopper);
        }
        instance.reset();
        settleEarlierReplies();
        return instance;
    }

    /**
     * Replies to an earlier test's requests that were still on their way reach the main looper
     * now, before this test opens windows: run late, they would close the earlier test's
     * windows while this test's are open, and Robolectric's fresh queue can give both the same
     * layout-barrier token.
     */
    private static void settleEarlierReplies() throws InterruptedException {
        Thread.sleep(200);
        try {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (RuntimeException earlierTestsWindowIsGone) {
            // the earlier test's screen is gone; nothing of this test ran
        }
    }

    /** Clears what calls stored and reloads the data files and the routes. */
    public synchronized void reset() throws Exception {
        state.clear();
        calls.clear();
        routes.clear();
        replies.clear();
        File[] files = new File(System.getProperty("user.dir"), "stubs/backend/data").listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().endsWith(".json")) continue;
                JSONObject all = new JSONObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
                for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                    String path = it.next();
                    replies.put(path, all.getJSONObject(path).toString());
                }
            }
        }
        StartRoutes.register(this);
        HomeTabsRoutes.register(this);
        LoginRegisterRoutes.register(this);
        ProductRoutes.register(this);
        MyAssetsRoutes.register(this);
        MoreRoutes.register(this);
        LoanRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A copy of the data file's reply for a path, for routes that fill in request values. */
    public JSONObject reply(String path) throws Exception {
        String r = replies.get(path);
        return r == null ? null : new JSONObject(r);
    }

    /** A reply {"data":{"code":code,"msg":msg}}. */
    public static JSONObject result(String code, String msg) throws Exception {
        return new JSONObject().put("data", new JSONObject().put("code", code).put("msg", msg));
    }

    public static String envelope(JSONObject inner) throws Exception {
        return new JSONObject().put("data", CryptoUtil.encrypt(inner.toString(), CryptoUtil.DATA_KEY)).toString();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            calls.add(path);
            JSONObject request = parse(read(ex.getRequestBody()));
            if (ex.getRequestURI().getRawQuery() != null) fill(request, ex.getRequestURI().getRawQuery());
            JSONObject inner = null;
            Route route = routes.get(path);
            if (route != null) inner = route.answer(request);
            else if (replies.containsKey(path)) inner = reply(path);
            if (inner == null) {
                send(ex, 404, "{}");
            } else {
                send(ex, 200, envelope(inner));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "{}");
            } catch (Exception ignored) {
            }
        }
    }

    private static JSONObject parse(String body) throws Exception {
        body = body.trim();
        if (body.startsWith("{")) return new JSONObject(body);
        JSONObject form = new JSONObject();
        fill(form, body);
        return form;
    }

    private static void fill(JSONObject into, String form) throws Exception {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange ex, int status, String body) throws Exception {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
