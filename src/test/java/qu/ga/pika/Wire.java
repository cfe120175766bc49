/*
 * Plays the other device's end of a lobby socket: a daemon reader thread splits frames ending in
 * "<X>", answers ping, queues the rest as strings and sets ended when the stream closes. The test
 * thread sends frames and takes queued ones by prefix, sharing the frame list with the reader.
 */
package qu.ga.pika;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import start.Devices;

/**
 * The other device's end of a lobby link (a LAN socket, or an RFCOMM one over the radio stand-in), speaking the
 * lobby's frames: it answers ping, keeps every frame it gets, sends what the test says and tells when the link ends.
 */
final class Wire {
    private final Socket socket;
    private final List<String> frames = new ArrayList<>();
    /**
     * Volatile so that the test thread sees the flag set by the reader thread once the stream ends
     * or fails.
     */
    volatile boolean ended;

    Wire(Socket socket) {
        this.socket = socket;
        Thread reader = new Thread(this::read);
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            for (int c; (c = in.read()) != -1; ) {
                frame.write(c);
                byte[] b = frame.toByteArray();
                int n = b.length;
                if (c != '>' || n < 3 || b[n - 2] != 'X' || b[n - 3] != '<') continue;
                frame.reset();
                // ISO-8859-1 maps each byte to one char, so a frame never fails to decode.
                String text = new String(b, 0, n - 3, StandardCharsets.ISO_8859_1);
                if (text.equals("ping")) send("pong");
                else synchronized (frames) {
                    frames.add(text);
                }
            }
        } catch (Exception ignored) {
        }
        // This runs after both a normal end of stream and a read error, so any end of the link is
        // reported.
        ended = true;
    }

    void send(String text) {
        try {
            OutputStream out = socket.getOutputStream();
            synchronized (this) {
                // Text and terminator go out in one locked write, so a pong from the reader cannot
                // interleave with them.
                out.write((text + "<X>").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the first frame that starts with prefix (the app's main looper runs meanwhile); fails after 15 s. */
    String next(String prefix) {
        String[] found = new String[1];
        Devices.until(() -> {
            synchronized (frames) {
                for (String f : frames)
                    if (f.startsWith(prefix)) {
                        frames.remove(f);
                        found[0] = f;
                        return true;
                    }
            }
            return false;
        }, 15000);
        // The failure message lists the first 40 characters of each queued frame, to show what
        // arrived instead.
        if (found[0] == null) throw new AssertionError("no " + prefix + " in " + frames.stream().map(f -> f.substring(0, Math.min(f.length(), 40))).toList());
        return found[0];
    }
}
