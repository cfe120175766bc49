package start;

import android.content.Context;

/** Starts the game server's stand-in (stubs/server) for the start and points the app's host settings at it. */
public final class Devices {
    static int httpPort;

    private Devices() { }

    /** Starts the stand-in on loopback, or finds the one that another start already runs; returns its ports. */
    public static int[] startServer() throws Exception {
        int[] ports = (int[]) Class.forName("server.GameServer").getMethod("startShared").invoke(null);
        httpPort = ports[0];
        return ports;
    }

    /** G.servDs (the TCP host) and G.server (the HTTP host and port) name this machine's stand-in. */
    public static void pointAtServer(Context context) {
        if (httpPort == 0) return;
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit()
                .putString("G.servDs", "127.0.0.1").putString("G.server", "127.0.0.1:" + httpPort).commit();
    }
}
