package cn.elbefen.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A server on the loopback address that the tenant host points at: it answers each path ending in
 * a registered key with that key's data in the usual envelope (code 0), and keeps every request.
 */
class StandInServer {

    final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    StandInServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + readAll(exchange.getRequestBody()));
            String data = "null";
            for (Map.Entry<String, String> answer : answers.entrySet()) {
                if (path.endsWith(answer.getKey())) {
                    data = answer.getValue();
                }
            }
            byte[] body = ("{\"code\":0,\"msg\":\"success\",\"errmsg\":\"\",\"head\":{\"errCode\":0},\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String host = InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        NetConst.PROTOCOL = "http://";
        NetConst.TENANT_POOL_DOMAIN_NAME = host;
        PreferencesUtil.putPreferences("hosturl", host);
    }

    void stop() {
        server.stop(0);
    }

    /** The requests whose path contains the given part, each as "path body". */
    List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        for (String request : requests) {
            if (request.contains(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
