/*
 * Called on the probing thread, not the main thread, once per lookup.
 */
package app.core;

import java.net.InetAddress;

/** Told where the game server listens; a port of 0 means the lookup failed. */
public interface PortCallback {
    void onPortFound(InetAddress host, int port);
}
