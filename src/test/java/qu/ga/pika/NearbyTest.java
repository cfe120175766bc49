/*
 * Plays LAN and Bluetooth lobbies end to end through the Radio shadows: the app plays as Ann, and
 * each other device is a Radio made by radio(), whose connections are wrapped in Wire to send and
 * await text frames. A test opens the lobby of mode 15 (LAN) or 13 (Bluetooth) with lobby(), then
 * exchanges invi_, join_ and stol_ frames; host() or joined() deals a table of two, dealt() waits
 * for the cards and play() checks that moves cross in both directions. Radios are kept in others
 * so offTheAir() can close them and tear the activity down after every test.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;
import app.core.ActionThread;
import app.core.GameHelper;
import app.core.GameView;
import app.core.TileView;
import app.game.BluetoothGameView;
import app.game.SeatLayout;
import app.menu.DeviceListUpdater;
import app.ui.SettingsView;
import io.sentry.x2_2;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import start.Devices;
import start.Radio;

/**
 * Wi-Fi (LAN) and Bluetooth play on the radio stand-in: the app is Ann; the other devices are this test's own
 * radios (start.Radio), their lobby links Wires.
 */
@Config(shadows = {Radio.Nsd.class, Radio.Adapter.class, Radio.Device.class, Radio.Link.class, Radio.Server.class, Radio.Dialogs.class})
public class NearbyTest extends AppTest {
    static {
        // The radio directory is set once per JVM and kept if already set; a temporary directory
        // that can't be made fails class initialisation.
        try {
            if (System.getProperty("radio") == null) System.setProperty("radio", Files.createTempDirectory("radio").toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<Radio> others = new ArrayList<>();

    @After
    public void offTheAir() {
        for (Radio r : others) r.close();
        controller.pause().stop().destroy();
    }

    /**
     * LAN: Ann advertises herself and lists the others (one whose name holds hers too); she invites Anna, who
     * declines, then accepts; the table of two plays, moves going both ways.
     */
    @Test
    public void lanInviteDeclineAcceptAndPlay() throws Exception {
        Radio anna = radio("Anna");
        // Anna's lobby listens on a free loopback port with a backlog of 50; that port is
        // advertised, so the app's invitations arrive as accepts on this socket.
        ServerSocket lobbySocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        anna.advertise("durak_Anna", "_http._tcp.", lobbySocket.getLocalPort());
        app.game.GameView lobby = lobby(15);
        // The app's own service is advertised as "durak_" plus the player name, so Anna's browse
        // must see "durak_Ann".
        assertTrue(Devices.until(() -> anna.browse().stream().anyMatch(s -> s[0].equals("durak_Ann")), 5000));
        choose(lobby, "Anna");
        Wire first = new Wire(lobbySocket.accept());
        assertEquals("invi_1Ann", first.next("invi_"));
        // The trailing digit of join_ is the answer: 0 declines, as here, and 1 accepts, matching
        // the replies that answer(57) and answer(11) produce in the other tests.
        first.send("join_1Anna_0");
        assertTrue(Devices.until(() -> ShadowToast.showedToast(x2_2.b(58)), 5000));
        choose(lobby, "Anna");
        // Each invitation is a new connection, so the second one is accepted afresh.
        Wire wire = new Wire(lobbySocket.accept());
        assertEquals("invi_1Ann", wire.next("invi_"));
        wire.send("join_1Anna_1");
        // After an accept the host announces the table: stol_, the number of players, then the
        // host's and the guest's names, each followed by an underscore.
        assertEquals("stol_2_Ann_Anna_", wire.next("stol_"));
        host(lobby, wire, "Anna");
        // The host is seat 1.
        play(1, wire);
    }

    /** LAN: a call that hangs up unanswered is turned away, and discovery goes on: a device that comes later is listed. */
    @Test
    public void lanListsOnAfterACallHangsUp() throws Exception {
        Radio anna = radio("Anna");
        app.game.GameView lobby = lobby(15);
        // A call opened and closed without a frame must be turned away; after 12 s of idling a
        // later advertisement still appears in the list, its port unused since only the listing is
        // checked.
        dial(anna).close();
        Devices.idle(12000);
        anna.advertise("durak_Anna", "_http._tcp.", 1);
        assertTrue(Devices.until(() -> find(lobby.panel.list, "Anna") != null, 10000));
    }

    /** LAN: an invitation that can't be read (no name) is dropped, and the next one is shown. */
    @Test
    public void lanBadInvitationLeavesTheLobbyListening() throws Exception {
        Radio anna = radio("Anna");
        lobby(15);
        // An empty field after invi_ makes this invitation unreadable; the decline on the next
        // connection shows the lobby still listened.
        new Wire(dial(anna)).send("invi__Anna");
        Wire wire = new Wire(dial(anna));
        wire.send("invi_0Anna");
        answer(57);
        assertEquals("join_1Ann_0", wire.next("join_"));
    }

    /** LAN: Anna finds Ann's service and invites her; Ann's prompt declines, then accepts; Anna deals. */
    @Test
    public void lanInvitedDeclinesThenJoins() throws Exception {
        Radio anna = radio("Anna");
        lobby(15);
        Wire first = new Wire(dial(anna));
        first.send("invi_0Anna");
        answer(57);
        assertEquals("join_1Ann_0", first.next("join_"));
        // The declined caller's connection must end before the second call is made.
        assertTrue(Devices.until(() -> first.ended, 5000));
        Wire wire = new Wire(dial(anna));
        wire.send("invi_0Anna");
        answer(11);
        assertEquals("join_1Ann_1", wire.next("join_"));
        joined(wire, 4);
    }

    /**
     * Bluetooth: the lobby asks to be discoverable and, allowed, listens and discovers; it lists Bob, invites him,
     * and the table of two plays, moves going both ways.
     */
    @Test
    public void bluetoothDiscoverableInviteAcceptAndPlay() throws Exception {
        Radio bob = radio("Bob");
        // Bob's listening queue yields each incoming call as an array of the socket and the
        // caller's address, which call() checks.
        BlockingQueue<Object[]> calls = bob.listen(BluetoothGameView.APP_UUID);
        app.game.GameView lobby = lobby(13);
        // The lobby must have made the adapter connectable and discoverable, opened its server
        // socket and started discovery, all within 5 s.
        assertTrue(Devices.until(() -> BluetoothAdapter.getDefaultAdapter().getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE
                && BluetoothGameView.serverSocket != null && lobby.discoveryThread != null, 5000));
        // Bob's scan returns entries whose second field is the device name; the app's adapter is
        // found as Ann.
        assertEquals("Ann", bob.discover().get(0)[1]);
        choose(lobby, "Bob");
        Wire wire = call(calls);
        wire.send("join_1Bob_1");
        assertEquals("stol_2_Ann_Bob_", wire.next("stol_"));
        host(lobby, wire, "Bob");
        play(1, wire);
    }

    /** Bluetooth: Bob calls Ann, who accepts and joins his table. */
    @Test
    public void bluetoothInvitedJoins() throws Exception {
        Radio bob = radio("Bob");
        lobby(13);
        assertTrue(Devices.until(() -> BluetoothGameView.serverSocket != null, 5000));
        // Bob connects straight to the app's adapter address on the app's UUID, without a scan.
        Wire wire = new Wire(bob.connect(Radio.self().address, BluetoothGameView.APP_UUID));
        wire.send("invi_1Bob");
        answer(11);
        assertEquals("join_1Ann_1", wire.next("join_"));
        joined(wire, 1);
    }

    /** Bluetooth: the lobby, once left, no longer asks to make the device discoverable when the adapter turns on. */
    @Test
    public void bluetoothLobbyLeftAsksNoMore() throws Exception {
        lobby(13);
        assertTrue(Devices.until(() -> BluetoothGameView.serverSocket != null, 5000));
        activity.onBackPressed();
        Devices.idle(500);
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        Devices.idle(500);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Bluetooth: Ann's table fills with three guests, and a fourth who is invited after them (from the last scan;
     * the list is empty by then) is turned away.
     */
    @Test
    public void bluetoothFullTable() throws Exception {
        List<BlockingQueue<Object[]>> calls = new ArrayList<>();
        // The listening queues are kept in the order of the names, so calls.get(i) belongs to the
        // i-th guest.
        for (String name : new String[] {"Cid", "Dan", "Eve", "Fay"}) calls.add(radio(name).listen(BluetoothGameView.APP_UUID));
        app.game.GameView lobby = lobby(13);
        List<Wire> guests = new ArrayList<>();
        for (String name : new String[] {"Cid", "Dan", "Eve", "Fay"}) {
            if (guests.size() == 3) {
                // The fourth guest is chosen straight through the lobby, selecting the name and
                // sending action 11 with button 1, because the list is empty once the table is
                // full.
                lobby.selectItem(name);
                lobby.onClick(11, button(1));
            } else choose(lobby, name);
            Wire guest = call(calls.get(guests.size()));
            guest.send("join_1" + name + "_1");
            guests.add(guest);
            // Each seated guest waits for the table frame that counts it, stol_2, stol_3 and
            // stol_4; the fourth gets no table and its connection must end.
            if (guests.size() < 4) guest.next("stol_" + (guests.size() + 1));
        }
        assertTrue(Devices.until(() -> guests.get(3).ended, 5000));
        // The first character of each name field is dropped before comparing.
        assertEquals("Cid Dan Eve", lobby.opponentName.substring(1) + " " + lobby.partnerName.substring(1) + " " + lobby.spectatorName.substring(1));
        assertTrue(!guests.get(0).ended && !guests.get(2).ended);
    }

    /** Bluetooth: a found device that no longer reports a name leaves the devices after it listed. */
    @Test
    public void bluetoothListKeepsDevicesAfterANamelessOne() throws Exception {
        app.game.GameView lobby = lobby(13);
        ArrayList<BluetoothDevice> found = new ArrayList<>();
        for (String name : new String[] {"Bob", null, "Cid"}) {
            // Each device gets an address ending in its index, and the middle one reports a null
            // name.
            found.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:00:00:00:00:0" + found.size()));
            shadowOf(found.get(found.size() - 1)).setName(name);
        }
        // The updater runs synchronously here; Cid, listed after the nameless device, must still
        // appear.
        new DeviceListUpdater(lobby.panel, found, 1).run();
        assertNotNull(find(lobby.panel.list, "Cid"));
    }

    // The steps the tests share.

    private Radio radio(String name) throws Exception {
        Radio r = new Radio();
        r.name = name;
        // Discoverable until Long.MAX_VALUE, the radio stays visible for the whole test.
        r.discoverableUntil = Long.MAX_VALUE;
        others.add(r);
        return r;
    }

    /** Ann opens the lobby of this mode from the main menu. */
    private app.game.GameView lobby(int mode) throws Exception {
        // The preferences are written and committed before launch, so the app starts with the name
        // Ann and an animation duration of 70.
        RuntimeEnvironment.getApplication().getSharedPreferences("qu.ga.pika_preferences", 0).edit()
                .putString("G.name", "Ann").putInt("G.anim", 70).commit();
        SettingsView menu = start();
        while (menu.row5.mainView.type != mode) tap(menu.row5.mainView);
        menu.nameInput.inputField.setText("Ann");
        tap(button(3));
        assertTrue(Devices.until(() -> board().secondaryPanel instanceof app.game.GameView, 3000));
        return (app.game.GameView) board().secondaryPanel;
    }

    /** Taps the name in the lobby's list (a new list may replace the row meanwhile), then Invite. */
    private void choose(app.game.GameView lobby, String name) {
        // The row is looked up afresh on each poll and tapped only while Invite (button 11) is
        // absent, so a rebuilt list is retried for up to 15 s; the name is the failure message.
        assertTrue(name, Devices.until(() -> {
            TextView row = find(lobby.panel.list, name);
            if (button(11) == null && row != null) tap(row);
            return button(11) != null;
        }, 15000));
        tap(button(11));
    }

    /** The other device calls Ann's lobby, which its browse finds. */
    private static java.net.Socket dial(Radio other) throws Exception {
        String[] ann = new String[1];
        // Browse entries hold the service name at 0 and the port at 2; the assignment inside the
        // match records Ann's port for the connection below.
        assertTrue(Devices.until(() -> other.browse().stream().anyMatch(s -> s[0].equals("durak_Ann") && (ann[0] = s[2]) != null), 5000));
        return new java.net.Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(ann[0]));
    }

    /** Ann's call of a device that she invited comes in with her invitation. */
    private Wire call(BlockingQueue<Object[]> calls) throws Exception {
        Object[] c = null;
        // Polls up to 100 times with a 50 ms wait and 50 ms of idling each, about 10 s in all.
        for (int i = 0; i < 100 && c == null; i++) {
            c = calls.poll(50, TimeUnit.MILLISECONDS);
            Devices.idle(50);
        }
        // The call must come from the app's own address and open with its invitation.
        assertEquals(Radio.self().address, c[1]);
        Wire wire = new Wire((java.net.Socket) c[0]);
        assertEquals("invi_1Ann", wire.next("invi_"));
        return wire;
    }

    /** Ann, host of a table of two, presses Start and Play: the guest gets seat 3 and answers; both are dealt. */
    private void host(app.game.GameView lobby, Wire guest, String name) {
        // The lobby must reach state 6 and show Start (button 2); Play (button 3) follows.
        assertTrue(Devices.until(() -> lobby.state == 6 && button(2) != null, 5000));
        tap(button(2));
        assertTrue(Devices.until(() -> button(3) != null, 3000));
        tap(button(3));
        // Splitting with -1 keeps the trailing empty fields; fields 1, 6 and 8 must be the guest's
        // seat 3, the host's "1Ann" and the guest's "1" plus its name.
        String[] deal = guest.next("play_").split("_", -1);
        assertEquals("3 1Ann 1" + name, deal[1] + " " + deal[6] + " " + deal[8]);
        guest.send("over");
        // After the guest's over, seats 1 and 3 must hold their cards, the app's seat 1 first.
        dealt(1, 3);
    }

    /** Ann joined a table of two: the host deals her seat 3; she answers over. */
    private void joined(Wire host, int mode) {
        StringBuilder deck = new StringBuilder();
        // The deck lists the 36 cards from 35 down to 0 as two-digit numbers, 3534…0100, 72
        // characters in all.
        for (int card = 35; card >= 0; card--) deck.append(card < 10 ? "0" : "").append(card);
        // Splitting this frame gives field 1 = 3, the app's seat, field 6 = 0Host and field 8 =
        // 1Ann, the same layout host() checks.
        host.send("play_3_0_0_2_" + deck + "_0Host__1Ann__");
        assertEquals("over", host.next("over"));
        dealt(3, 1);
        // mode is the game mode the join is expected to set: 4 over LAN and 1 over Bluetooth.
        assertEquals(mode, GameHelper.gameMode);
        play(3, host);
    }

    /** The table is dealt (six cards for each seat given, the first is this device's). */
    private static void dealt(int... seats) {
        // The table counts as dealt once the board is a SeatLayout, each given seat holds 6 cards,
        // nothing is processing and the first pile holds the rest: two seats leave 36 − 12 = 24.
        assertTrue(Devices.until(() -> {
            if (!(board() instanceof SeatLayout)) return false;
            for (int seat : seats) if (GameHelper.getStack(seat).getCount() != 6) return false;
            return !board().isProcessing && GameHelper.firstPile.countEntries() == 36 - 6 * seats.length;
        }, 20000));
        // The first seat given must be the app's, held in hintIndex.
        assertEquals(seats[0], GameHelper.hintIndex);
    }

    /** One attack, taken, the attacker done: each move made on one device lands on the other (me: Ann's seat). */
    private static void play(int me, Wire other) {
        GameView board = board();
        // The attacker's and defender's seats are read from deckSize and handSize at the start of
        // play.
        int attacker = GameHelper.deckSize, defender = GameHelper.handSize;
        TileView card = GameHelper.getStack(attacker).getItem(0);
        // The attacker's first card is played; whoever holds that seat, its slot goes across as
        // move_<seat>_<slot>, and the app must then show the card on the second pile.
        make(me, other, attacker, "move_" + attacker + "_" + card.slot, () -> new ActionThread(1, card).start());
        assertTrue(Devices.until(() -> GameHelper.secondPile.getEntry(0) == card, 10000));
        // The defender takes with action 74; trumpIndex rising above 0 shows the take landed.
        make(me, other, defender, "take_" + defender + "_0", () -> board.onAction(74));
        assertTrue(Devices.until(() -> GameHelper.trumpIndex > 0, 10000));
        // The attacker ends with action 76, after which the played card must be among the
        // defender's cached cards.
        make(me, other, attacker, "nadd_" + attacker + "_0", () -> board.onAction(76));
        assertTrue(Devices.until(() -> GameHelper.getStack(defender).cache.contains(card), 10000));
    }

    // For another device's seat the other end sends the frame; for the app's own seat, ann makes
    // the move and the next frame with the same first five characters, such as move_, must be the
    // whole text.
    private static void make(int me, Wire other, int seat, String text, Runnable ann) {
        if (seat != me) other.send(text);
        else {
            ann.run();
            assertEquals(text, other.next(text.substring(0, 5)));
        }
    }
}
