/*
 * Runs one lookup on its own thread and always ends with exactly one callback call, whatever
 * failed before it.
 */
package app.core;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import qu.ga.pika.MainActivity;

/**
 * Looks up the game server: uploads the statistics (they tell the server the player's name with the player's id,
 * which the TCP links don't carry, and the answer names the TCP host), resolves GameHelper.primaryHost and tries
 * the port within timeoutMs, then tells the callback the host and port, or port 0 when either fails.
 */
public final class PortProbeThread extends Thread {
    public final PortCallback callback;
    public final int port;
    public final int timeoutMs;

    public PortProbeThread(final PortCallback callback, final int port, final int timeoutMs) {
        this.callback = callback;
        this.port = port;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        InetAddress host = null;
        // Stays 0 unless the connect succeeds, so any failure on the way reports port 0.
        int found = 0;
        try {
            if (!GameHelper.playerName.isEmpty()) MainActivity.sendStatistics();
            host = InetAddress.getByName(GameHelper.primaryHost);
            try (Socket probe = new Socket()) {
                // The timeout is raised to at least 100 ms, since 0 would make Socket.connect wait
                // without limit.
                probe.connect(new InetSocketAddress(host, port), Math.max(timeoutMs, 100));
                found = port;
            }
        } catch (final Throwable t) {
            // host may already be resolved here when only the connect failed, so the callback can
            // get a host together with port 0.
            GameHelper.logSerial("pp_" + port, t.getMessage());
        }
        try {
            callback.onPortFound(host, found);
        } catch (final Throwable t) {
            GameHelper.logException("pp_c", t);
        }
    }
}
