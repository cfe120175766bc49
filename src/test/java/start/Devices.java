/*
 * Static helpers shared by the scripted start and the tests. startServer or useServer records an
 * HTTP port in httpPort. launch writes that port into the app's default preferences and then
 * builds MainActivity. idle and until advance the main looper in step with wall-clock time, so
 * work that background threads post gets run. Call startServer or useServer before launch; while
 * the port is 0 the preferences are left as they are.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the start and the tests share: the game server's stand-in (stubs/server) with the app's host settings
 * pointed at it, the app's start through its real lifecycle, and time that passes for both the main looper and
 * the app's threads.
 */
public final class Devices {
    /**
     * Shared by every launch in this JVM; it stays 0 until startServer or useServer records a
     * port.
     */
    static int httpPort;

    private Devices() { }

    /** Starts the stand-in on loopback, or finds the one that another start already runs; returns its ports. */
    public static int[] startServer() throws Exception {
        // Invoked by name through reflection; element 0 of the returned array is taken as the HTTP
        // port.
        int[] ports = (int[]) Class.forName("server.GameServer").getMethod("startShared").invoke(null);
        httpPort = ports[0];
        return ports;
    }

    /** Points the next launches at a test's own stand-in (GameServer.start) on this HTTP port. */
    public static void useServer(int port) {
        httpPort = port;
    }

    /** G.servDs (the TCP host) and G.server (the HTTP host and port) name this machine's stand-in. */
    public static void pointAtServer(Context context) {
        if (httpPort == 0) return;
        // commit finishes writing before it returns, so the values are stored before launch builds
        // the activity that reads them.
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit()
                .putString("G.servDs", "127.0.0.1").putString("G.server", "127.0.0.1:" + httpPort).commit();
    }

    /** MainActivity through onCreate, onStart and onResume, as the launcher starts it. */
    public static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        pointAtServer(RuntimeEnvironment.getApplication());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName("qu.ga.pika.MainActivity").asSubclass(Activity.class), intent);
        return controller.setup();
    }

    /** Lets ms pass: the main looper runs what the app's threads post while they run in real time. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Each pass sleeps 20 ms of real time, then moves the main looper on by 20 ms and runs
        // what falls due. The do-while gives even ms = 0 one pass, and idle(50) takes three
        // passes, about 60 ms.
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds, at most ms; tells whether it held. */
    public static boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition is tried before any idling, so one that already holds returns true at
        // once. The deadline is checked only between 50 ms idles, so false can come about 60 ms
        // after ms has passed.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle(50);
        }
        return true;
    }
}
