// Test-side stand-in of the device's radio, for the start and the tests: NSD (registration, discovery, resolve) and
// Bluetooth (the adapter, already on; the system's "make discoverable" request, allowed; discovery; insecure RFCOMM
// sockets) on Robolectric's shadows, with what they lack bridged over loopback, so that two starts at once (two JVMs)
// see each other. Each device is a small server on 127.0.0.1 whose port is a file in one directory (-Dradio, else
// radio-stand-in in the temp directory); its Bluetooth address is made from that port. The app runs unchanged on it.
package start;

import android.app.Activity;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNsdManager;

/** One device's radio: its NSD services, its Bluetooth name and discoverability, its RFCOMM listeners. */
public final class Radio implements AutoCloseable {
    /**
     * Marks a listener as closed. unlisten puts it last in the queue; Server.accept compares by
     * identity, fails on it and puts it back, so every later accept fails too. Its zero length
     * keeps unlisten's drain from treating it as a socket.
     */
    private static final Object[] CLOSED = {};
    /**
     * This JVM's own device, made on first use by self() and kept for the JVM's life;
     * Adapter.reset clears its state but keeps its server and file.
     */
    private static Radio self;

    /**
     * Built from the server port: port 50000, hex C350, gives "02:00:00:00:C3:50", and connect
     * reads the port back from the last two groups.
     */
    public final String address;
    /**
     * Empty until Adapter.setName sets it; sent with this device's discovery answer and as the
     * caller's name on each RFCOMM connection it opens.
     */
    public volatile String name = "";
    /** Until when (System.currentTimeMillis) discovery finds this device. */
    public volatile long discoverableUntil;
    /** NSD services: name to "type\tport". */
    final Map<String, String> services = new ConcurrentHashMap<>();
    /**
     * One queue per service UUID. Listening again on a UUID replaces the queue in the map, and
     * take hands each incoming connection to whichever queue the map holds at that moment.
     */
    private final Map<UUID, BlockingQueue<Object[]>> listening = new ConcurrentHashMap<>();
    /**
     * Bound to loopback on a port the system picks; that port is this device's identity on the
     * radio.
     */
    private final ServerSocket server;
    /**
     * An empty file named after the port in the shared directory. ask finds devices by listing
     * that directory, so deleting the file takes the device off the air.
     */
    private final File entry;

    /** A new device on the radio (the tests' other devices are these). */
    public Radio() throws IOException {
        // Port 0 lets the system choose; the backlog of 50 queues connections while serve starts a
        // thread for each one.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        int port = server.getLocalPort();
        address = String.format("02:00:00:00:%02X:%02X", port >> 8, port & 255);
        File dir = new File(System.getProperty("radio", new File(System.getProperty("java.io.tmpdir"), "radio-stand-in").getPath()));
        // mkdirs does no harm when another JVM already made the directory.
        dir.mkdirs();
        entry = new File(dir, String.valueOf(port));
        entry.createNewFile();
        // The file goes when the JVM exits normally; one left after a crash is deleted by the
        // first ask that cannot connect to its port.
        entry.deleteOnExit();
        // A daemon thread, so serving never keeps the JVM alive.
        Thread t = new Thread(this::serve, "radio " + port);
        t.setDaemon(true);
        t.start();
    }

    /** This JVM's device, the app's. */
    public static synchronized Radio self() {
        // synchronized, so first calls that come at the same time from radio threads and the main
        // thread still make only one device.
        if (self == null)
            try {
                self = new Radio();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        return self;
    }

    /** Off the air: no longer found, nothing accepted. */
    @Override
    public void close() {
        // The file goes first so that no one finds the device any more; closing the server then
        // ends serve's loop, since isClosed turns true.
        entry.delete();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        clear();
    }

    private void clear() {
        services.clear();
        name = "";
        discoverableUntil = 0;
        // Iterates over a copy of the keys because unlisten removes entries while the loop runs.
        for (UUID uuid : new ArrayList<>(listening.keySet())) unlisten(uuid, listening.get(uuid));
    }

    /** Advertises an NSD service of this device. */
    public void advertise(String name, String type, int port) {
        // Keyed by service name, so advertising a name again replaces it; stored as "type\tport",
        // so answer sends "name\ttype\tport" and browse gets three fields.
        services.put(name, type + "\t" + port);
    }

    /** Takes RFCOMM connections for this service: each comes as {Socket, caller's address, caller's name}. */
    public BlockingQueue<Object[]> listen(UUID uuid) {
        BlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();
        listening.put(uuid, queue);
        return queue;
    }

    void unlisten(UUID uuid, BlockingQueue<Object[]> queue) {
        if (queue == null) return;
        // The two-argument remove only removes if the map still holds this very queue, so closing
        // an older server socket cannot drop a newer listener on the same UUID.
        listening.remove(uuid, queue);
        // Connections that were taken but never accepted are closed, so their callers see the
        // stream end; the CLOSED marker is skipped by its zero length.
        for (Object[] c; (c = queue.poll()) != null; )
            if (c.length > 0) close((Socket) c[0]);
        // Added last, after the drain, so an accept blocked on this queue wakes up and fails.
        queue.offer(CLOSED);
    }

    /** The NSD services of every device on the radio (this one's too): {name, type, port}. */
    public List<String[]> browse() {
        List<String[]> found = new ArrayList<>();
        // Includes this device's own services, which ask answers in-process; each line is split on
        // every tab.
        for (String line : ask("nsd")) found.add(line.split("\t"));
        return found;
    }

    /** The other devices that discovery finds now: {address, name}. */
    public List<String[]> discover() {
        List<String[]> found = new ArrayList<>();
        for (String line : ask("bt")) {
            // Split in two at most, so a name containing a tab stays whole; this device's own
            // answer is dropped by its address.
            String[] d = line.split("\t", 2);
            if (!d[0].equals(address)) found.add(d);
        }
        return found;
    }

    /** An RFCOMM connection to the device with this address, to a service that it listens on. */
    public Socket connect(String to, UUID uuid) throws IOException {
        String[] b = to.split(":");
        // Reverses the address: groups "C3" and "50" join to C350, port 50000. An address that is
        // not in this form throws NumberFormatException.
        int port = Integer.parseInt(b[4] + b[5], 16);
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 2000);
            // One request line of four tab-separated fields, which take checks before it answers.
            s.getOutputStream().write(("rfcomm\t" + uuid + "\t" + address + "\t" + name + "\n").getBytes(StandardCharsets.UTF_8));
            // Reading byte by byte stops right after "ok", so everything after it on the socket is
            // the app's own data. A device with no listener for the UUID sends nothing and closes,
            // so line gives null and connect throws below.
            if ("ok".equals(line(s.getInputStream()))) return s;
        } catch (IOException e) {
            close(s);
            throw e;
        }
        close(s);
        throw new IOException("read failed, socket might closed or timeout");
    }

    /** What each device (this one too) answers to the request; devices that are gone lose their file. */
    private List<String> ask(String request) {
        List<String> lines = new ArrayList<>();
        // listFiles gives null when the directory is missing, which counts as no devices; file
        // names that are not numbers are skipped.
        File[] all = entry.getParentFile().listFiles();
        for (File f : all == null ? new File[0] : all) {
            int port;
            try {
                port = Integer.parseInt(f.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            // This device is answered without a socket, so it is always included, even while its
            // server is busy.
            if (port == server.getLocalPort()) {
                lines.addAll(answer(request));
                continue;
            }
            try (Socket s = new Socket()) {
                // The 500 ms connect timeout and the 2 s read timeout keep one stalled device from
                // holding up the whole request. The peer closes after its answer, which ends the
                // read loop.
                s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
                s.setSoTimeout(2000);
                s.getOutputStream().write((request + "\n").getBytes(StandardCharsets.UTF_8));
                for (String l; (l = line(s.getInputStream())) != null; ) if (!l.isEmpty()) lines.add(l);
            } catch (java.net.ConnectException e) {
                f.delete();
            } catch (IOException ignored) {
            }
        }
        return lines;
    }

    private List<String> answer(String request) {
        List<String> lines = new ArrayList<>();
        // "nsd" answers every service; "bt" answers this device's address and name, and only
        // before discoverableUntil; any other request gets no lines.
        if (request.equals("nsd"))
            for (Map.Entry<String, String> e : services.entrySet()) lines.add(e.getKey() + "\t" + e.getValue());
        else if (request.equals("bt") && System.currentTimeMillis() < discoverableUntil)
            lines.add(address + "\t" + name);
        return lines;
    }

    private void serve() {
        // Each connection gets its own daemon thread, so a slow peer cannot hold up others. Once
        // close has run, accept throws and the loop ends on isClosed.
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> take(s));
                t.setDaemon(true);
                t.start();
            } catch (IOException ignored) {
            }
        }
    }

    private void take(Socket s) {
        try {
            // String.valueOf turns a connection closed without a line into "null", which is
            // answered with nothing. Splitting with -1 keeps a trailing empty field, so an empty
            // caller name still gives four fields.
            String[] request = String.valueOf(line(s.getInputStream())).split("\t", -1);
            OutputStream out = s.getOutputStream();
            if (request[0].equals("rfcomm") && request.length == 4) {
                BlockingQueue<Object[]> queue = listening.get(UUID.fromString(request[1]));
                if (queue != null) {
                    // "ok" goes out before the socket is queued, and the return skips close: the
                    // socket now belongs to the queue, and then to the Link that Server.accept
                    // makes.
                    out.write("ok\n".getBytes(StandardCharsets.UTF_8));
                    queue.offer(new Object[] {s, request[2], request[3]});
                    return;
                }
            }
            // Requests other than RFCOMM get answer's lines. RFCOMM for a UUID nobody listens on
            // gets nothing. A malformed UUID is swallowed the same way. In each case the socket is
            // then closed.
            for (String l : answer(request[0])) out.write((l + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException ignored) {
        }
        close(s);
    }

    /** One line, read byte by byte so that what follows stays in the stream; null at the end. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            // At the end of the stream a partial line is still returned ("ab" without its newline
            // gives "ab"); null comes only when nothing was read.
            if (c < 0) return b.size() == 0 ? null : b.toString("UTF-8");
            b.write(c);
        }
        return b.toString("UTF-8");
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static void later(Runnable r) {
        // Posts to the main looper, so the task runs when the test idles that looper, which is
        // where the app expects broadcasts and activity results.
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "radio");
        t.setDaemon(true);
        t.start();
    }

    /** NSD: services live in the devices' radios; callbacks come on the radio's threads, as NsdManager's do. */
    @Implements(NsdManager.class)
    public static class Nsd extends ShadowNsdManager {
        /**
         * Static, so every NsdManager in the JVM shares the registered listeners; reset clears
         * them between tests.
         */
        private static final Map<NsdManager.RegistrationListener, NsdServiceInfo> registered = new ConcurrentHashMap<>();
        /**
         * Each discovery's polling thread. The thread keeps going only while the map still maps
         * its listener to that thread, so removing the entry alone stops it.
         */
        private static final Map<NsdManager.DiscoveryListener, Thread> browsing = new ConcurrentHashMap<>();

        @Resetter
        public static void reset() {
            // Clearing browsing also ends any polling thread at its next check.
            ShadowNsdManager.reset();
            registered.clear();
            browsing.clear();
        }

        @Implementation
        protected void registerService(NsdServiceInfo info, int protocol, NsdManager.RegistrationListener listener) {
            // The same listener twice is rejected, as NsdManager does; the callback comes on a new
            // thread, not the caller's.
            if (listener == null || registered.containsKey(listener)) throw new IllegalArgumentException("listener already in use");
            registered.put(listener, info);
            self().advertise(info.getServiceName(), info.getServiceType(), info.getPort());
            thread(() -> listener.onServiceRegistered(info));
        }

        @Implementation
        protected void unregisterService(NsdManager.RegistrationListener listener) {
            // The entry is removed first, so a second unregister of the same listener throws.
            NsdServiceInfo info = listener == null ? null : registered.remove(listener);
            if (info == null) throw new IllegalArgumentException("listener not registered");
            self().services.remove(info.getServiceName());
            thread(() -> listener.onServiceUnregistered(info));
        }

        @Implementation
        protected void discoverServices(String type, int protocol, NsdManager.DiscoveryListener listener) {
            if (listener == null || browsing.containsKey(listener)) throw new IllegalArgumentException("listener already in use");
            Thread t = new Thread(() -> browse(type, listener), "radio nsd");
            t.setDaemon(true);
            // Put in the map before the thread starts, so the thread's first check finds itself.
            browsing.put(listener, t);
            t.start();
        }

        private static void browse(String type, NsdManager.DiscoveryListener listener) {
            listener.onDiscoveryStarted(type);
            Set<String> seen = new HashSet<>();
            // Polls every 500 ms, matching the type exactly. A name is found once and lost when a
            // poll misses it: polls giving {a, b}, then {b}, then {a, b} report a and b found,
            // then a lost, then a found again.
            while (browsing.get(listener) == Thread.currentThread()) {
                Set<String> now = new HashSet<>();
                for (String[] s : self().browse()) {
                    if (s.length < 3 || !s[1].equals(type)) continue;
                    now.add(s[0]);
                    if (seen.add(s[0])) listener.onServiceFound(info(s[0], type));
                }
                for (String gone : new ArrayList<>(seen))
                    if (!now.contains(gone)) {
                        seen.remove(gone);
                        listener.onServiceLost(info(gone, type));
                    }
                // An interrupt from stopServiceDiscovery cuts the sleep short; either way the loop
                // ends and onDiscoveryStopped comes once.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    break;
                }
            }
            listener.onDiscoveryStopped(type);
        }

        /**
         * Carries only name and type; host and port are filled in by resolveService.
         */
        private static NsdServiceInfo info(String name, String type) {
            NsdServiceInfo info = new NsdServiceInfo();
            info.setServiceName(name);
            info.setServiceType(type);
            return info;
        }

        @Implementation
        protected void stopServiceDiscovery(NsdManager.DiscoveryListener listener) {
            // Removing before interrupting stops the loop even when the interrupt lands outside
            // the sleep.
            Thread t = listener == null ? null : browsing.remove(listener);
            if (t == null) throw new IllegalArgumentException("listener not registered");
            t.interrupt();
        }

        @Implementation
        protected void resolveService(NsdServiceInfo service, NsdManager.ResolveListener listener) {
            // On a radio thread, matches by name alone over a fresh browse and takes the first
            // match in directory order. The host is always loopback; the port comes from the
            // advertised entry.
            thread(() -> {
                for (String[] s : self().browse())
                    if (s.length == 3 && s[0].equals(service.getServiceName())) {
                        NsdServiceInfo info = info(s[0], s[1]);
                        info.setHost(InetAddress.getLoopbackAddress());
                        info.setPort(Integer.parseInt(s[2]));
                        listener.onServiceResolved(info);
                        return;
                    }
                // When no device advertises the name, the result is FAILURE_INTERNAL_ERROR.
                listener.onResolveFailed(service, NsdManager.FAILURE_INTERNAL_ERROR);
            });
        }
    }

    /** The adapter: on, named as the app sets it, found while discoverable; discovery asks the other devices. */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        /**
         * Scan generation. Each startDiscovery takes a new value, and cancelDiscovery and reset
         * move it on, so an older scan thread stops sending results and does not finish.
         */
        private static volatile int scan;

        /**
         * Every adapter starts on, with this JVM's radio address; that also creates the radio on
         * first use.
         */
        public Adapter() {
            setState(BluetoothAdapter.STATE_ON);
            setAddress(self().address);
        }

        @Resetter
        public static void reset() {
            // Also moves the scan generation on and clears the device's name, services,
            // discoverability and listeners, keeping its server and file.
            ShadowBluetoothAdapter.reset();
            scan++;
            if (self != null) self.clear();
        }

        @Implementation
        protected boolean setName(String name) {
            // Copied into the radio, so other devices' discovery and the caller name on RFCOMM
            // connections use it.
            self().name = name;
            return super.setName(name);
        }

        @Implementation
        protected boolean startDiscovery() {
            if (!isEnabled()) return false;
            super.startDiscovery();
            // Taken after super.startDiscovery has marked the adapter as discovering.
            int mine = ++scan;
            thread(() -> {
                // One query to the other devices. Each answer becomes a remote device with its
                // name and an ACTION_FOUND broadcast, posted to the main looper only while this
                // scan is still current.
                for (String[] d : self().discover()) {
                    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(d[0]);
                    ((ShadowBluetoothDevice) Shadow.extract(device)).setName(d[1]);
                    Intent found = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                            .putExtra(BluetoothDevice.EXTRA_NAME, d[1]);
                    if (scan == mine) later(() -> RuntimeEnvironment.getApplication().sendBroadcast(found));
                }
                // About 3 s of waiting in 100 ms steps, so a cancel is noticed soon, before the
                // scan ends with ACTION_DISCOVERY_FINISHED.
                for (int i = 0; i < 30 && scan == mine; i++)
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                if (scan == mine) finish();
            });
            return true;
        }

        @Implementation
        protected boolean cancelDiscovery() {
            scan++;
            // The finished broadcast goes out only when a scan was running.
            if (isDiscovering()) finish();
            return true;
        }

        private void finish() {
            // super's cancelDiscovery clears the discovering flag; the broadcast is posted to the
            // main looper like the found ones.
            super.cancelDiscovery();
            later(() -> RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)));
        }

        @Implementation
        protected BluetoothServerSocket listenUsingInsecureRfcommWithServiceRecord(String name, UUID uuid) {
            // The socket is made without running its constructor, and its Server shadow is filled
            // in; the service name is not used.
            BluetoothServerSocket socket = Shadow.newInstanceOf(BluetoothServerSocket.class);
            Server server = Shadow.extract(socket);
            server.uuid = uuid;
            server.queue = self().listen(uuid);
            return socket;
        }
    }

    /** A remote device: its RFCOMM sockets go over the radio. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject private BluetoothDevice device;

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
            // Returns a socket with no loopback connection yet; Link.connect makes one.
            return Link.of(device, uuid, null);
        }
    }

    /** An RFCOMM socket: a loopback socket to the other device's radio. */
    @Implements(BluetoothSocket.class)
    public static class Link {
        /**
         * device and uuid are set by of; socket stays null until connect, or comes already
         * connected from Server.accept; closed is set by close.
         */
        private BluetoothDevice device;
        private UUID uuid;
        private volatile Socket socket;
        private volatile boolean closed;

        static BluetoothSocket of(BluetoothDevice device, UUID uuid, Socket socket) {
            BluetoothSocket s = Shadow.newInstanceOf(BluetoothSocket.class);
            Link link = Shadow.extract(s);
            link.device = device;
            link.uuid = uuid;
            link.socket = socket;
            return s;
        }

        @Implementation
        protected void connect() throws IOException {
            // A socket closed before connecting cannot connect; Radio.connect's IOException
            // reaches the app as a failed connect.
            if (closed) throw new IOException("socket closed");
            socket = self().connect(device.getAddress(), uuid);
        }

        private Socket socket() throws IOException {
            // Asking for streams before connect throws IOException, not NullPointerException.
            if (socket == null) throw new IOException("socket not connected");
            return socket;
        }

        @Implementation
        protected InputStream getInputStream() throws IOException {
            return socket().getInputStream();
        }

        @Implementation
        protected OutputStream getOutputStream() throws IOException {
            return socket().getOutputStream();
        }

        @Implementation
        protected boolean isConnected() {
            return socket != null && !closed;
        }

        @Implementation
        protected void close() throws IOException {
            // Marks the socket closed even when it never connected, so isConnected is false from
            // then on and connect refuses.
            closed = true;
            if (socket != null) socket.close();
        }
    }

    /** A listening RFCOMM socket: accepts what the radio takes for its service. */
    @Implements(BluetoothServerSocket.class)
    public static class Server {
        private UUID uuid;
        private BlockingQueue<Object[]> queue;

        @Implementation
        protected BluetoothSocket accept(int timeout) throws IOException {
            Object[] c;
            try {
                // A negative timeout blocks until a connection or CLOSED arrives; otherwise a wait
                // that runs out gives null and throws "Try again".
                c = timeout < 0 ? queue.take() : queue.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            if (c == null) throw new IOException("Try again");
            if (c == CLOSED) {
                // Put back so that every later accept on this queue fails too.
                queue.offer(CLOSED);
                throw new IOException("bt socket closed, read return: -1");
            }
            // The caller's address and name come from its request line, so the app sees which
            // device connected.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice((String) c[1]);
            ((ShadowBluetoothDevice) Shadow.extract(device)).setName((String) c[2]);
            return Link.of(device, uuid, (Socket) c[0]);
        }

        @Implementation
        protected void close() {
            // Stops listening on the UUID and wakes a blocked accept with CLOSED.
            self().unlisten(uuid, queue);
        }
    }

    /** The system's "make discoverable" request: allowed at once, it answers the duration asked for. */
    @Implements(Instrumentation.class)
    public static class Dialogs extends ShadowInstrumentation {
        @Override
        @Implementation
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            Instrumentation.ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            // Acts only on ACTION_REQUEST_DISCOVERABLE requests that an activity started for a
            // result; other intents go through the shadow unchanged.
            if (target != null && requestCode >= 0 && BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE.equals(intent.getAction())) {
                // 120 s when the intent names no duration.
                int seconds = intent.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120);
                later(() -> {
                    Adapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
                    adapter.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
                    // seconds * 1000L is computed as a long, so 300 s gives now + 300000 ms
                    // without int overflow.
                    self().discoverableUntil = System.currentTimeMillis() + seconds * 1000L;
                    System.out.println("radio: discoverable for " + seconds + " s (the system's request, allowed)");
                    // The result code is the duration in seconds, as Android reports an allowed
                    // discoverable request; a 0 would read as RESULT_CANCELED.
                    Shadows.shadowOf(target).receiveResult(intent, seconds, null);
                });
            }
            return result;
        }
    }
}
