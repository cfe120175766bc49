/*
 * Plays one other device against the local test server for the tests: it registers over HTTP, then
 * holds one TCP socket. A background daemon thread splits the incoming bytes into frames ending in
 * "<X>", answers coun and ping itself and queues everything else. The test thread sends frames and
 * takes queued ones by prefix, so the two threads share the frame list and the socket's output
 * stream.
 */
package qu.ga.pika;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import start.Devices;

/**
 * Another device, as a plain TCP client of the server stand-in speaking the app's protocol: it uploads its
 * statistics (which tell the server its id) and registers as the app does, answers coun and ping, keeps every
 * frame it gets and sends what the test says.
 */
final class Peer implements Closeable {
    /**
     * The id is "qu.ga.pika." plus the name written twice, for example qu.ga.pika.BobBob, the same
     * form the stored friends use.
     */
    final String id, name;
    private final Socket socket;
    /**
     * Frames are kept as raw bytes because photo frames are binary and would not survive a round
     * trip through a String.
     */
    private final List<byte[]> frames = new ArrayList<>();

    Peer(final int httpPort, final int port, final String name) throws Exception {
        this.name = name;
        id = "qu.ga.pika." + name + name;
        // This HTTP statistics upload must come before the socket connects, since it is what lets
        // the server map the socket's name to this id.
        new URL("http://127.0.0.1:" + httpPort + "/durak/log.aspx?a0=log&a1=a1&a2=" + name + "^0^0^0^0^0^0^0^0^&us=" + id)
                .openStream().close();
        socket = new Socket("127.0.0.1", port);
        send("name_1" + name);
        final Thread reader = new Thread(this::read);
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        try {
            final InputStream in = new BufferedInputStream(socket.getInputStream());
            final ByteArrayOutputStream frame = new ByteArrayOutputStream();
            for (int c; (c = in.read()) != -1; ) {
                frame.write(c);
                final byte[] b = frame.toByteArray();
                final int n = b.length;
                // A frame ends only when its last three bytes are '<', 'X', '>'; until then the
                // buffer keeps growing.
                if (c != '>' || n < 3 || b[n - 2] != 'X' || b[n - 3] != '<') continue;
                frame.reset();
                final String text = new String(b, 0, n - 3, StandardCharsets.UTF_8);
                // The reader answers coun and ping at once, so these frames never reach the queue
                // and the server keeps the link alive.
                if (text.equals("coun")) send("coun_Testland");
                else if (text.equals("ping")) send("pong");
                else synchronized (frames) {
                    frames.add(java.util.Arrays.copyOf(b, n - 3));
                }
            }
        } catch (final Exception ignored) {
        }
    }

    void send(final String text) {
        send(text.getBytes(StandardCharsets.UTF_8));
    }

    void send(final byte[] payload) {
        try {
            final OutputStream out = socket.getOutputStream();
            // Payload and terminator are written under one lock, so a pong from the reader thread
            // can never slip between them.
            synchronized (this) {
                out.write(payload);
                out.write("<X>".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the first frame that starts with prefix (the app's main looper runs meanwhile); fails after 15 s. */
    byte[] nextBytes(final String prefix) {
        final byte[][] found = new byte[1][];
        // Devices.until runs the app's looper while it polls; its result is ignored because a null
        // match is checked just after.
        Devices.until(() -> {
            synchronized (frames) {
                for (final byte[] f : frames) {
                    // Only the first prefix-length bytes are decoded, so binary payloads after the
                    // prefix do not matter.
                    if (new String(f, 0, Math.min(f.length, prefix.length()), StandardCharsets.UTF_8).equals(prefix)) {
                        // Removing during the for-each is allowed here because the method returns
                        // at once, before the iterator moves on.
                        frames.remove(f);
                        found[0] = f;
                        return true;
                    }
                }
            }
            return false;
        }, 15000);
        // The failure message lists the first 60 characters of each queued frame, to show what
        // came instead.
        if (found[0] == null) throw new AssertionError(name + " got no " + prefix + " in " + texts());
        return found[0];
    }

    String next(final String prefix) {
        return new String(nextBytes(prefix), StandardCharsets.UTF_8);
    }

    private List<String> texts() {
        final List<String> all = new ArrayList<>();
        synchronized (frames) {
            for (final byte[] f : frames) all.add(new String(f, 0, Math.min(f.length, 60), StandardCharsets.UTF_8));
        }
        return all;
    }

    @Override
    public void close() {
        try {
            // Closing the socket also ends the reader thread, whose exception is swallowed, and
            // the server sees the device leave.
            socket.close();
        } catch (final Exception ignored) {
        }
    }
}
