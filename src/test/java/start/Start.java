/*
 * Drives the app from a script in one JUnit test. run reads the step lines, launches MainActivity
 * through Devices and passes each step to a helper that works on root(): the top dialog, or else
 * the activity window. After every step it idles, which also plays the system's part for services.
 * Then report prints the new toasts, dialogs, notifications, outgoing intents and tagged logs,
 * using counters and a set so that each is printed once. After the activity finishes, only wait
 * and notification steps act; notification relaunches from the last notification's intent.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (no test): runs MainActivity through its real lifecycle in Robolectric on a landscape phone screen,
 * plays the steps of the file given as -Dsteps, prints every toast and dialog that shows, and stops the app
 * through onPause/onStop. With -Dserver=true the game server's stand-in is started first on loopback and the host
 * settings point at it. It does the device's part too: it runs each service that the app starts, and prints each
 * notification posted, each intent that leaves the app and each sound that plays. Steps, one a line ('#' starts a
 * comment): tap X Y | press CODE | drag CARD to X Y | swipe X1 Y1 X2 Y2 | text STRING | back | allow | photo FILE |
 * notification | wait MS | shot NAME | state | finish
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {Microphone.class, Speaker.class, Gallery.class,
        Gallery.Files.class, Radio.Nsd.class, Radio.Adapter.class, Radio.Device.class, Radio.Link.class,
        Radio.Server.class, Radio.Dialogs.class})
public class Start {
    // Replaced by notification(), which launches a new one with the notification's intent.
    private ActivityController<? extends Activity> controller;
    /** The activity on the screen; null while the app is away (finished). */
    private Activity activity;
    // How many toasts and shown dialogs report has already printed; Robolectric's lists only grow,
    // so printing resumes at these indexes.
    private int toasts, dialogs;
    // Running services keyed by class name, in order of first start; an entry lives from that
    // start until a stop, a stopSelf or the end of run.
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    // One counter for all services, so every startCommand gets a larger start id than the one
    // before it.
    private int startIds;
    // Notifications already printed; lastPosted is the newest of them and is the one a
    // notification step taps.
    private final Set<Notification> posted = new HashSet<>();
    private StatusBarNotification lastPosted;

    @Test
    public void run() throws Exception {
        // Without -Dsteps, or with a value that starts with "$", the script is a default one that
        // waits three seconds and finishes.
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() || steps.startsWith("$") ? List.of("wait 3000", "finish")
                : Files.readAllLines(new File(steps).toPath());
        if ("true".equals(System.getProperty("server"))) {
            int[] ports = Devices.startServer();
            System.out.println("server stand-in on 127.0.0.1, http " + ports[0]);
        }
        controller = Devices.launch(new Intent());
        activity = controller.get();
        report();
        for (String line : lines) {
            // Splits once, at the first run of whitespace: "swipe 10 20 300 20" gives the command
            // "swipe" and the argument "10 20 300 20".
            String[] w = line.trim().split("\\s+", 2);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            String arg = w.length > 1 ? w[1] : "";
            // With the activity gone, steps that need it are reported and skipped; wait still
            // passes time, and notification can bring the app back.
            if (activity == null && !w[0].equals("wait") && !w[0].equals("notification")) {
                System.out.println("the app is away");
                continue;
            }
            switch (w[0]) {
                case "tap": { String[] xy = arg.split("\\s+"); tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break; }
                case "press": press(Integer.parseInt(arg.trim())); break;
                case "drag": drag(arg); break;
                case "swipe": {
                    String[] p = arg.split("\\s+");
                    float x0 = Float.parseFloat(p[0]), y0 = Float.parseFloat(p[1]);
                    // The 200 ms hold ends the swipe with the finger at rest, so it scrolls by
                    // distance rather than flinging.
                    stroke(x0, y0, Float.parseFloat(p[2]), Float.parseFloat(p[3]), 200);
                    break;
                }
                case "text": text(arg); break;
                case "back": {
                    // A dialog on top takes the back press, as on a device.
                    List<Dialog> shown = ShadowDialog.getShownDialogs();
                    Dialog top = shown.isEmpty() ? null : shown.get(shown.size() - 1);
                    if (top != null && top.isShowing()) top.onBackPressed();
                    else activity.onBackPressed();
                    break;
                }
                case "wait": idle(Long.parseLong(arg.trim())); break;
                case "shot": shot(arg.trim()); break;
                case "finish": activity.finish(); break;
                case "state": state(); break;
                case "allow": allow(); break;
                case "photo": photo(arg.trim()); break;
                case "notification": notification(); break;
                default: System.out.println("unknown step: " + line);
            }
            // Gives posted work 100 ms to run before report prints what the step caused.
            idle(100);
            report();
            // Checked after every step, not only after finish, since a back press or the app's own
            // code can finish the activity too.
            if (activity != null && activity.isFinishing()) {
                // The app goes away as the system ends it; its services run on.
                controller.pause().stop().destroy();
                activity = null;
                idle(200);
                report();
            }
        }
        if (activity != null) {
            controller.pause().stop();
            idle(200);
            report();
            if (!activity.isFinishing()) controller.destroy();
        }
        // Each service still held gets onDestroy here, after the activity's lifecycle has ended.
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        System.out.println("stopped");
    }

    /** Lets ms pass; meanwhile each service that the app starts or stops runs through its lifecycle. */
    private void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            // Slices of at most 100 ms, with services checked after each. The loop stops only on a
            // slice boundary, so idle(250) runs three slices, about 300 ms.
            Devices.idle(Math.min(ms, 100));
            services();
        } while (System.currentTimeMillis() < end);
    }

    /** As the system would: a service started is created once, then gets each start; a stopped one is destroyed. */
    private void services() throws Exception {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Start intents are taken in the order the app sent them. The first one for a class
        // creates its service, and every one, the first included, is delivered by startCommand
        // with flags 0.
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
                services.put(name, s);
            }
            s.withIntent(i).startCommand(0, ++startIds);
        }
        for (Intent i; (i = app.getNextStoppedService()) != null; ) {
            // A stop for a service that is not held here is ignored.
            ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        // Iterates over a copy because services that called stopSelf are removed while the loop
        // runs.
        for (String name : List.copyOf(services.keySet()))
            if (Shadows.shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
    }

    // Index of the first log item under the tag "xyz" that report has not yet handled.
    private int logs;

    private void report() {
        List<org.robolectric.shadows.ShadowLog.LogItem> items = org.robolectric.shadows.ShadowLog.getLogsForTag("xyz");
        for (; logs < items.size(); logs++)
            if ("true".equals(System.getProperty("log"))) System.out.println("log: " + items.get(logs).msg);
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> shown = Shadows.shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++)
            System.out.println("toast: " + toastText(shown.get(toasts)));
        // Each started-activity intent is taken off Robolectric's queue, so it prints once; no
        // activity is actually launched for it.
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; )
            System.out.println("opens: " + i.getAction() + " " + i.getDataString());
        // The active notifications are listed again on every report. The posted set keeps each
        // Notification from printing twice, and lastPosted becomes the latest new one.
        for (StatusBarNotification n : Shadows.shadowOf(notifications()).getActiveNotifications())
            if (posted.add(n.getNotification())) {
                lastPosted = n;
                Bundle extras = n.getNotification().extras;
                System.out.println("notification: " + extras.getCharSequence(Notification.EXTRA_TITLE) + " "
                        + extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        List<Dialog> ds = ShadowDialog.getShownDialogs();
        for (; dialogs < ds.size(); dialogs++) {
            Dialog d = ds.get(dialogs);
            StringBuilder b = new StringBuilder("dialog:");
            // Only AlertDialogs list their texts; any other dialog prints a bare "dialog:".
            if (d instanceof android.app.AlertDialog)
                texts(d.getWindow().getDecorView(), b);
            System.out.println(b);
        }
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static CharSequence toastText(Toast t) {
        try {
            // Reads the shadow's private text field by reflection; if that fails it falls back to
            // the latest toast's text, which matches only the newest toast.
            Object shadow = org.robolectric.shadow.api.Shadow.extract(t);
            Field f = shadow.getClass().getDeclaredField("text");
            f.setAccessible(true);
            return (CharSequence) f.get(shadow);
        } catch (ReflectiveOperationException e) {
            return ShadowToast.getTextOfLatestToast();
        }
    }

    // Depth-first, so texts come in child order; buttons are TextViews and are printed too.
    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
            b.append(" [").append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    private View root() {
        List<Dialog> ds = ShadowDialog.getShownDialogs();
        Dialog d = ds.isEmpty() ? null : ds.get(ds.size() - 1);
        // Steps go to the newest dialog while it shows, else to the activity's window, so step
        // coordinates are in that window.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private void touch(View target, int action, float x, float y, long down) {
        // Every event of one gesture passes the same down time; x and y are in target's own
        // coordinates, with no meta keys.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(float x, float y) throws Exception {
        View r = root();
        long down = SystemClock.uptimeMillis();
        touch(r, MotionEvent.ACTION_DOWN, x, y, down);
        // Idling the 60 ms between down and up lets posted work run while keeping the touch short.
        idle(60);
        touch(r, MotionEvent.ACTION_UP, x, y, down);
    }

    /** Clicks the shown button whose code ("type", the index of its caption) is the one given. */
    private void press(int code) {
        // Looks the button up by its int field "type" through find.
        View v = find(root(), "type", code);
        if (v == null) { System.out.println("no button " + code + " shows"); return; }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        System.out.println("button " + code + " at " + at[0] + " " + at[1]);
        // A view with an OnClickListener is clicked directly; otherwise a down and an up at its
        // centre, in its own coordinates, go to its touch handling.
        if (v.hasOnClickListeners()) { v.performClick(); return; }
        long down = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, down);
        touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, down);
    }

    private static View find(View v, String field, int value) {
        if (v.isShown()) {
            // Walks the class chain below View. The first class that declares the field decides,
            // and only an int field equal to value matches.
            for (Class<?> c = v.getClass(); c != View.class && c != null; c = c.getSuperclass())
                try {
                    Field f = c.getDeclaredField(field);
                    f.setAccessible(true);
                    if (f.getType() == int.class && f.getInt(v) == value) return v;
                    break;
                } catch (NoSuchFieldException e) { } catch (IllegalAccessException e) { break; }
            if (v instanceof ViewGroup)
                for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                    View f = find(((ViewGroup) v).getChildAt(i), field, value);
                    if (f != null) return f;
                }
        }
        return null;
    }

    /** drag CARD to X Y: CARD is the card's index in GameHelper.cards (0..35), dragged to window point X Y. */
    private void drag(String arg) throws Exception {
        String[] w = arg.split("\\s+");
        // Reads the static cards array of app.core.GameHelper by reflection; the index must lie
        // within that array.
        View card = (View) ((Object[]) Class.forName("app.core.GameHelper").getField("cards").get(null))[Integer.parseInt(w[0])];
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x0 = at[0] + card.getWidth() / 2f, y0 = at[1] + card.getHeight() / 2f;
        // The last two words are the target, so "drag 5 to 300 200" runs from card 5's centre to
        // 300 200; hold is 0, so the drop follows the last move at once.
        stroke(x0, y0, Float.parseFloat(w[w.length - 2]), Float.parseFloat(w[w.length - 1]), 0);
    }

    /**
     * A finger down at x0 y0, moved to x1 y1, held there for hold ms (a held finger flings nothing) and lifted: drags
     * what it holds, scrolls what it crosses.
     */
    private void stroke(float x0, float y0, float x1, float y1, long hold) throws Exception {
        View r = root();
        long down = SystemClock.uptimeMillis();
        touch(r, MotionEvent.ACTION_DOWN, x0, y0, down);
        // Ten moves 20 ms apart; for "swipe 0 0 100 50" the fifth move is at 50 25.
        for (int i = 1; i <= 10; i++) {
            idle(20);
            touch(r, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, down);
        }
        if (hold > 0) {
            idle(hold);
            // The move repeated after the hold gives the gesture a last sample at the end point,
            // later than all the moves.
            touch(r, MotionEvent.ACTION_MOVE, x1, y1, down);
        }
        touch(r, MotionEvent.ACTION_UP, x1, y1, down);
    }

    /** allow: the user taps Allow on the app's last permission request; the activity gets the result. */
    private void allow() {
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (asked == null) { System.out.println("no permission request"); return; }
        // The permissions are granted in the app's shadow first, so checks that the activity makes
        // in its callback see them as granted.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // Every result is 0, PERMISSION_GRANTED.
        int[] granted = new int[asked.requestedPermissions.length];
        // The callback is called directly on the activity, with the request's own code and
        // permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        System.out.println("allowed: " + String.join(" ", asked.requestedPermissions));
    }

    /** photo FILE: the picker that the app opened last (the gallery) answers with this image file. */
    private void photo(String file) {
        ShadowActivity.IntentForResult picker = null;
        // Drains every activity started for a result and keeps the last one that is not a
        // permission request; drained requests leave the queue for good.
        for (ShadowActivity.IntentForResult r; (r = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null; )
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) picker = r;
        if (picker == null) { System.out.println("no picker is open"); return; }
        Intent picked = new Intent().setData(Uri.fromFile(new File(file)));
        // Answers with RESULT_OK and a file Uri; the app's getBitmap then goes through Gallery,
        // which decodes the file's stream.
        Shadows.shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    /** notification: the user taps the last notification posted; its intent starts the app as the launcher does. */
    private void notification() throws Exception {
        if (lastPosted == null) { System.out.println("no notification"); return; }
        // The intent that Robolectric's PendingIntent shadow saved when the app built the
        // notification's content intent.
        Intent open = Shadows.shadowOf(lastPosted.getNotification().contentIntent).getSavedIntent();
        // The user's tap takes an auto-cancel notification away.
        if ((lastPosted.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0)
            notifications().cancel(lastPosted.getId());
        // The old activity is paused and stopped but not destroyed, and its controller is replaced
        // by the new launch.
        if (activity != null) controller.pause().stop();
        controller = Devices.launch(open);
        activity = controller.get();
    }

    /** Types into the focused text field, else the first shown one. */
    private void text(String s) {
        View f = root().findFocus();
        EditText e = f instanceof EditText ? (EditText) f : firstEdit(root());
        if (e == null) { System.out.println("no text field shows"); return; }
        // setText replaces the whole content at once; no key events are sent.
        e.setText(s);
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /** state: the attacker, the defender, the trump suit, each hand's cards and the table (card numbers). */
    private void state() throws Exception {
        Class<?> helper = Class.forName("app.core.GameHelper");
        // Reads the static fields deckSize, handSize and emptyKey of app.core.GameHelper and
        // prints them under the labels written here.
        StringBuilder b = new StringBuilder("state: attacker " + helper.getField("deckSize").get(null) + " defender "
                + helper.getField("handSize").get(null) + " trump suit " + helper.getField("emptyKey").get(null));
        for (int seat = 1; seat <= 4; seat++) {
            // Stacks for seats 1 to 4 come from getStack; each card in a stack's cache list prints
            // its slot field.
            Object hand = helper.getMethod("getStack", int.class).invoke(null, seat);
            b.append(" | hand ").append(seat).append(':');
            for (Object card : (List<?>) hand.getClass().getField("cache").get(hand))
                b.append(' ').append(card.getClass().getField("slot").get(card));
        }
        Object table = helper.getField("secondPile").get(null);
        b.append(" | table:");
        // Twelve table entries are read with getEntry; an empty one prints "-".
        for (int i = 0; i < 12; i++) {
            Object card = table.getClass().getMethod("getEntry", int.class).invoke(table, i);
            b.append(' ').append(card == null ? "-" : card.getClass().getField("slot").get(card));
        }
        System.out.println(b);
    }

    private void shot(String name) throws Exception {
        View v = root();
        // Width and height are at least 1, since createBitmap rejects 0, as for a view that is not
        // laid out. The PNG goes to -Dshots (default "shots"), with ".png" added when the name
        // lacks it.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File dir = new File(System.getProperty("shots", "shots"));
        dir.mkdirs();
        File out = new File(dir, name.endsWith(".png") ? name : name + ".png");
        try (FileOutputStream o = new FileOutputStream(out)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("shot: " + out);
    }
}
