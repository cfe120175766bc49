// Stand-in for the game server: the HTTP log/statistics endpoint /durak/log.aspx (this part) and the TCP game
// protocol on ports 16760 and 17760 (Tables). It runs on loopback (127.0.0.1) only and keeps everything in memory.
// The TCP ports are fixed by the app, so only one server of the machine can hold them: the shared server opens them,
// a private one (start) only when asked (openTables), so that tests of the HTTP part don't hold them.
//
// Run it as its own process (it stays up until killed):
//   javac -d /tmp/srv-out $(find stubs/server -name '*.java')
//   java -cp /tmp/srv-out [-Dserver.http=PORT] server.GameServer
// It prints the HTTP port, writes it to /tmp/pika-server.port (so a start in another process finds it) and prints
// every log line it receives as "log: ...". Point the app at it with the host settings G.servDs = 127.0.0.1 and
// G.server = 127.0.0.1:PORT.
//
// In-process use (the start, tests): GameServer.startShared() returns {httpPort} of the one server of the machine
// (started here if none runs yet); GameServer.start(port) / openTables() / stop() run a private one.
//
// Settings, read on every statistics request (a setter wins over the system property):
//   server.network  the ad-network token of the reply (default "": the app keeps its own default)
//   server.version  the build token "1" + 6 digits (default "1000000": never newer than the app, no update notice)
//   server.message  the server message shown at start (default "": none)
// and, read at start, server.ping: the ms between the pings to every TCP link (default 20000).
//
// A player's id on the TCP links is the app's user id (us=) of the statistics upload that carries the player's name
// (the app's name_ frame names the player only; the app uploads them at start and before each lookup of the TCP
// server); a link whose id isn't known yet takes it from its first invi_ or frie_. Two players of one name share the
// id of the later upload.
//
// The JDK's com.sun.net.httpserver is not used: it rejects the app's statistics request with 400, because the
// player name and the '^' separators are sent without URL encoding and java.net.URI refuses them. So this reads the
// HTTP request line itself.
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {
    public static final String HOST = "127.0.0.1";
    public static final File PORT_FILE = new File("/tmp/pika-server.port");

    private static GameServer shared;
    private static int[] sharedPorts;
    /** Player name -> the user id of its last statistics upload, for every server of this JVM. */
    private static final Map<String, String> IDS = new java.util.concurrent.ConcurrentHashMap<>();

    private final ServerSocket http;
    private Tables tables;
    private final List<String> logLines = new ArrayList<>();
    // Name -> the 8 win percentages c1 c2 c3 cM p1 p2 p3 pM, in the order they arrived.
    private final Map<String, int[]> stats = new LinkedHashMap<>();
    private volatile String network, version, message;

    private GameServer(ServerSocket http) {
        this.http = http;
    }

    /** Starts the machine's one server, or finds the one another process runs. Returns {httpPort}. */
    public static synchronized int[] startShared() {
        if (sharedPorts != null) return sharedPorts.clone();
        int running = runningPort();
        if (running > 0) {
            sharedPorts = new int[]{running};
            return sharedPorts.clone();
        }
        try {
            GameServer server = start(Integer.getInteger("server.http", 0));
            if (!server.openTables()) {
                // Another start opened the TCP ports a moment ago: its server is the machine's one.
                for (int i = 0; i < 50 && (running = runningPort()) == 0; i++) Thread.sleep(100);
                if (running > 0) {
                    server.stop();
                    sharedPorts = new int[]{running};
                    return sharedPorts.clone();
                }
            }
            shared = server;
            sharedPorts = new int[]{shared.httpPort()};
            Files.write(PORT_FILE.toPath(), (sharedPorts[0] + "\n").getBytes(StandardCharsets.US_ASCII));
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("game server: " + e.getMessage(), e);
        }
        return sharedPorts.clone();
    }

    /** The HTTP port in the port file if a server answers there, else 0. */
    private static int runningPort() {
        try {
            int port = Integer.parseInt(new String(Files.readAllBytes(PORT_FILE.toPath()), StandardCharsets.US_ASCII).trim());
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(HOST, port), 1000);
            }
            return port;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Starts a server on loopback; port 0 takes a free one. */
    public static GameServer start(int httpPort) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getByName(HOST), httpPort), 50);
        GameServer server = new GameServer(socket);
        Thread accept = new Thread(server::acceptLoop, "server-http-" + socket.getLocalPort());
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** Opens the TCP part on 16760 and 17760; false when another server holds either port. */
    public synchronized boolean openTables() {
        if (tables == null) tables = Tables.start();
        return tables.open();
    }

    public void stop() {
        try {
            http.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            if (tables != null) tables.stop();
        }
        synchronized (GameServer.class) {
            if (shared == this) {
                shared = null;
                sharedPorts = null;
                PORT_FILE.delete();
            }
        }
    }

    public int httpPort() {
        return http.getLocalPort();
    }

    public List<String> logLines() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    /** The percentages last received from this player, "c1^c2^c3^cM^p1^p2^p3^pM", or null. */
    public String statistics(String name) {
        synchronized (stats) {
            int[] p = stats.get(name);
            if (p == null) return null;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < p.length; i++) sb.append(i > 0 ? "^" : "").append(p[i]);
            return sb.toString();
        }
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private void acceptLoop() {
        while (!http.isClosed()) {
            try {
                Socket s = http.accept();
                Thread t = new Thread(() -> serve(s), "server-http-request");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // Closed by stop(), or a failed accept: the loop condition decides.
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(20000);
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            while (!readLine(in).isEmpty()) {
                // Headers are not needed; a GET has no body.
            }
            // "GET <target> HTTP/1.1"; the target may hold spaces (an unencoded player name).
            int first = requestLine.indexOf(' '), last = requestLine.lastIndexOf(' ');
            String target = (first >= 0 && last > first) ? requestLine.substring(first + 1, last) : "";
            int q = target.indexOf('?');
            String path = q >= 0 ? target.substring(0, q) : target;
            if (!path.equals("/durak/log.aspx")) {
                reply(socket.getOutputStream(), 404, "Not Found");
                return;
            }
            reply(socket.getOutputStream(), 200, handleLog(query(q >= 0 ? target.substring(q + 1) : "")));
        } catch (IOException ignored) {
        }
    }

    /** One log.aspx request: a statistics upload gets the configuration reply, anything else is kept and gets OK. */
    private String handleLog(Map<String, String> p) {
        String a0 = p.getOrDefault("a0", ""), a1 = p.getOrDefault("a1", ""), a2 = p.getOrDefault("a2", "");
        if (a0.equals("log") && a1.equals("a1")) {
            String[] f = a2.split("\\^", -1);
            int[] percents = new int[8];
            for (int i = 0; i < 8; i++) percents[i] = i + 1 < f.length ? toInt(f[i + 1]) : 0;
            synchronized (stats) {
                stats.put(f[0], percents);
            }
            String us = p.getOrDefault("us", "");
            if (!us.isEmpty() && !us.equals("user")) IDS.put(f[0], us);
            System.out.println("stats: " + f[0] + " " + statistics(f[0]));
            return "OK|" + HOST + "|" + HOST + ":" + httpPort() + "|" + setting(network, "server.network", "") + "|"
                    + setting(version, "server.version", "1000000") + "|" + setting(message, "server.message", "")
                    + "|" + best() + "|0|0";
        }
        String line = a0 + " " + a1 + ": " + a2 + " (us=" + p.getOrDefault("us", "") + ")";
        synchronized (logLines) {
            logLines.add(line);
        }
        System.out.println("log: " + line);
        return "OK";
    }

    /**
     * The "best" token as StatsView reads it: 8 '^'-separated pairs <name>^<percent> in the upload's order (classic
     * levels 1-3, classic multiplayer, transfer levels 1-3, transfer multiplayer), 16 fields. Each pair is the
     * highest percentage held (the first to reach it wins a tie); "^0" when no player has one above 0.
     */
    private String best() {
        String[] names = new String[8];
        int[] best = new int[8];
        synchronized (stats) {
            for (Map.Entry<String, int[]> e : stats.entrySet()) {
                for (int i = 0; i < 8; i++) {
                    if (e.getValue()[i] > best[i]) {
                        best[i] = e.getValue()[i];
                        names[i] = e.getKey();
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            String name = names[i] == null ? "" : names[i].replace("|", "").replace("^", "");
            sb.append(i > 0 ? "^" : "").append(name).append('^').append(best[i]);
        }
        return sb.toString();
    }

    /** The user id of the player of this name (without the gender flag), or null. */
    static String idOf(String name) {
        return IDS.get(name);
    }

    private static String setting(String set, String property, String def) {
        return set != null ? set : System.getProperty(property, def);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) params.put(part.substring(0, eq), decode(part.substring(eq + 1)));
        }
        return params;
    }

    /** Percent-decoding as UTF-8 with '+' as space; a malformed escape stays as it is. */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '+') {
                out.write(' ');
            } else if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(OutputStream out, int code, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: text/plain; charset=utf-8"
                + "\r\nContent-Length: " + data.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.flush();
    }

    public static void main(String[] args) throws InterruptedException {
        int[] ports = startShared();
        if (shared == null) {
            System.out.println("game server already runs: http " + HOST + ":" + ports[0]);
            return;
        }
        System.out.println("game server: http " + HOST + ":" + ports[0] + ", tcp " + Tables.ONLINE + " and " + Tables.FRIENDS);
        Runtime.getRuntime().addShutdownHook(new Thread(shared::stop));
        Thread.currentThread().join();
    }
}
