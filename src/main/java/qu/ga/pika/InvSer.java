/*
 * Runs a started, sticky service that shows a foreground notification and, from onStartCommand,
 * starts a SyncTask whose result arrives in onPortFound. onPortFound either opens a SocketWorker
 * in mode 0 to the found host and port or, on port 0 or a cleared session, starts another
 * SyncTask. The static instance set in onCreate backs getNotificationManager, so notifications go
 * out only while a service object exists. notifyInvite stores an invitation in notificationHolder
 * and reposts the notification under the foreground id 123, which changes its text and tap target.
 */
package qu.ga.pika;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.net.InetAddress;

import app.core.GameHelper;
import app.core.PortCallback;
import app.core.SocketWorker;
import app.core.SyncTask;
import io.sentry.x2_2;

/**
 * The background service that keeps the link to the game server while the app is away (SocketWorker mode 0),
 * so that an invitation to this player shows as a notification; opening it starts MainActivity with the
 * invitation as extra "invi".
 */
public class InvSer extends Service implements PortCallback {
    /**
     * Read by getNotificationManager; it is null before onCreate and after onDestroy.
     */
    public static InvSer instance;
    public static volatile boolean active;
    /** A lookup or link is under way. */
    public static volatile boolean busy;

    /** Set while the link should run. */
    public volatile Object session;
    public final NotificationHolder notificationHolder = new NotificationHolder();

    /** The notification the service shows: the plain one, or the invitation it holds. */
    public final class NotificationHolder {
        /**
         * Null for the plain notification; an array of four or more parts sets the text and the
         * tap intent.
         */
        public String[] invite;

        public Notification createNotification() {
            final Intent open = new Intent(InvSer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String text = x2_2.b(78);
            if (invite != null && invite.length >= 4) {
                // Drops the first character of the third part, so "-abc" shows "abc"; an empty
                // part stays empty because min caps the cut at its length.
                text = invite[2].substring(Math.min(1, invite[2].length())) + "  " + x2_2.b(56);
                // Joins every part with underscores, so {"a","b","c","d"} becomes "a_b_c_d" in the
                // extra.
                open.putExtra("invi", String.join("_", invite));
            }
            // Every post reuses request code 0, and FLAG_UPDATE_CURRENT replaces the extras of the
            // pending intent already held, so a tap opens the newest invitation.
            final PendingIntent tap = PendingIntent.getActivity(InvSer.this, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(InvSer.this, CHANNEL) : new Notification.Builder(InvSer.this);
            // Auto-cancel is on only when an invitation is held, so the plain notification stays
            // after a tap.
            return builder.setSmallIcon(GameHelper.getModeIconId()).setContentTitle(getString(R.string.app_name))
                    .setContentText(text).setContentIntent(tap).setAutoCancel(invite != null).build();
        }
    }

    private static final String CHANNEL = "invi";

    public static NotificationManager getNotificationManager() {
        // Reads the static once, so a concurrent onDestroy cannot null it between the check and
        // the call.
        final InvSer service = instance;
        return service == null ? null : (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getNotificationManager below, which reads instance and would otherwise
        // return null.
        instance = this;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                getNotificationManager().createNotificationChannel(
                        new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                // Below API 26 the service is not put in the foreground; the channel is created
                // first so the notification can be posted on it.
                startForeground(123, notificationHolder.createNotification());
            }
        } catch (final Throwable t) {
            // A failure here is only logged, and the service keeps running without a foreground
            // notification.
            GameHelper.logSerial("is_c", t.getMessage());
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        active = true;
        // Created only once, so repeated start commands keep the same session object.
        if (session == null) session = new Object();
        // Starts a lookup only when none is under way and a player name is set.
        if (!busy && !GameHelper.playerName.isEmpty()) new SyncTask(this, 1).start();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        active = false;
        session = null;
        // Cleared only while it still points at this object, so an instance from a later onCreate
        // stays in place.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /** An invitation to this player (show) or its end (no invitation). */
    public void updateState(final boolean show, final String[] invite) {
        // When show is false the invitation is cleared, whatever array is passed.
        notificationHolder.invite = show ? invite : null;
    }

    public void notifyInvite(final boolean show, final String[] invite) {
        try {
            updateState(show, invite);
            final NotificationManager manager = getNotificationManager();
            // Uses the same id as startForeground, so the shown notification is replaced rather
            // than added.
            if (manager != null) manager.notify(123, notificationHolder.createNotification());
        } catch (final Throwable t) {
            GameHelper.logSerial("is_n", t.getMessage());
        }
    }

    @Override
    public void onPortFound(final InetAddress host, final int port) {
        // With no port or a stopped session no socket is opened; a SyncTask in mode 2 is started
        // instead.
        if (port == 0 || session == null) {
            new SyncTask(this, 2).start();
            return;
        }
        new SocketWorker(this, host, port, 0).start();
    }
}
