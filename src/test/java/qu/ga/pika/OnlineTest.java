/*
 * Drives the app as Ann against peers connected over TCP to a local test server, covering
 * invitations, friend records, dealing, relayed moves, photos, voice messages, a player leaving
 * and an invitation that arrives while the activity is gone. Each test opens the server tables
 * first, then builds peers, which register before Ann's lobby lists them, and then goes through
 * the shared steps in a fixed order: lobby, then choose or invite, then play, then dealt, then
 * move. Peers queue every frame they receive, and each check takes the first frame with a given
 * prefix, so frames that arrive out of order still match.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;
import app.core.ActionThread;
import app.core.GameHelper;
import app.core.GameView;
import app.core.PagedLayout;
import app.core.TileView;
import app.game.SeatLayout;
import app.ui.SettingsView;
import io.sentry.x2_2;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import start.Devices;

/** Online and friends play through the server stand-in: the app is Ann, the other devices are Peers. */
public class OnlineTest extends AppTest {
    /**
     * Ann's device id, written into the preferences by lobby() and expected as sender or receiver
     * in every invi, join and frie frame.
     */
    static final String ANN = "qu.ga.pika.AnnAnn";

    @Before
    public void openTables() {
        // Both table ports must be free before any peer connects; otherwise the peers' sockets or
        // registrations would fail.
        assertTrue("the ports 16760 and 17760 are free (no other server stand-in runs)", server.openTables());
    }

    /**
     * The online list; invitations declined and accepted both ways (the app's prompt answers Bob's); a guest swaps
     * friend records with the host before the deal.
     */
    @Test
    public void onlineListInvitationsAndFriendRecords() throws Exception {
        // The peer registers its statistics and name before Ann opens the lobby, so Bob can
        // already appear in her online list.
        Peer bob = peer(16760, "Bob");
        app.game.GameView lobby = lobby(14);
        choose(lobby, "Bob");
        // Invitation frames carry the sender id, then "1" and the sender's name, then the receiver
        // id.
        assertEquals("invi_" + ANN + "_1Ann_" + bob.id, bob.next("invi_"));
        // Bob answers with 0 and so declines; Ann should show a toast and leave the lobby in state
        // 5.
        bob.send("join_" + ANN + "_0_" + bob.id);
        assertTrue(Devices.until(() -> ShadowToast.showedToast(x2_2.b(58)), 5000));
        assertEquals(5, lobby.state);
        // Now Bob invites Ann twice: the first prompt answer gives join with 0 and the second
        // gives join with 1, which seats Ann at Bob's table.
        bob.send("invi_" + bob.id + "_1Bob_" + ANN);
        answer(57);
        assertEquals("join_" + bob.id + "_0_" + ANN, bob.next("join_"));
        bob.send("invi_" + bob.id + "_1Bob_" + ANN);
        answer(11);
        assertEquals("join_" + bob.id + "_1_" + ANN, bob.next("join_"));
        assertEquals("stol_2_Bob_Ann_", bob.next("stol_"));
        assertTrue(Devices.until(() -> "Bob\nAnn".equals(lobby.bottomLabel.getText().toString()), 5000));
        // As a guest, Ann answers Bob's friend record with her own; the record is then stored in
        // frie.txt with a CRLF line end.
        bob.send("frie_1Bob||" + bob.id + "|");
        assertEquals("frie_1Ann||" + ANN + "|", bob.next("frie_"));
        bob.send("play_0_0_2");
        assertTrue(Devices.until(() -> board() instanceof SeatLayout, 10000));
        // Ann is a guest, so her seat 3 comes first and Bob's seat 1 follows.
        dealt(3, 1);
        String friends = new String(Files.readAllBytes(new File(activity.getFilesDir(), "frie.txt").toPath()));
        assertEquals("1Bob||" + bob.id + "|\r\n", friends);
    }

    /** A game of two: the photos cross, the moves go both ways and apply on the board. */
    @Test
    public void gameOfTwoRelaysMovesAndPhotos() throws Exception {
        // A saved photo gives Ann something to send to Bob once the deal starts.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto.png"))) {
            Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Peer bob = peer(16760, "Bob");
        app.game.GameView lobby = lobby(14);
        invite(lobby, bob);
        play(lobby, bob);
        // The -1 limit keeps trailing empty fields, so indices 7 and 9 exist even when they are
        // empty.
        String[] deal = bob.next("play_").split("_", -1);
        assertEquals(Arrays.asList("3", "2", "1Ann", "", "1Bob", ""), Arrays.asList(deal[1], deal[4], deal[6], deal[7], deal[8], deal[9]));
        GameView board = dealt(1, 3);
        // A move of a seat that isn't there is dropped; the next ones still apply at once.
        bob.send("move_9_0");
        // Ann's photo reaches Bob; Bob's (a frame whose end straddles the app's 4096-byte reads) shows on his seat.
        byte[] photo = bob.nextBytes("foto_1_");
        // The payload has its PNG signature right after the 7-byte "foto_1_" prefix, so bytes 8 to
        // 10 read "PNG".
        assertEquals("PNG", new String(photo, 8, 3));
        // The current bitmap is kept so the wait below can tell when Bob's photo replaces it.
        Bitmap shown = board.pile3Label.iconImage.bitmap;
        // 4094 payload bytes plus the 3-byte terminator make 4097 bytes, so the frame ends one
        // byte past a 4096-byte read.
        bob.send(photoFrame('3', 4094));
        assertTrue(Devices.until(() -> board.pile3Label.iconImage.bitmap != shown, 10000));
        // The array index is the seat: Bob is at 3, Ann is at 1 and acts on her own board.
        move(board, new Peer[] {null, null, null, bob, null});
    }

    /** A table of three; a player leaves: the others are told, and the host deals again to the two left. */
    @Test
    public void tableOfThreePlaysOnWhenAPlayerLeaves() throws Exception {
        Peer bob = peer(16760, "Bob"), cid = peer(16760, "Cid");
        app.game.GameView lobby = lobby(14);
        invite(lobby, bob);
        invite(lobby, cid);
        // Both invitations were accepted, so the table list holds all three names in seating
        // order.
        assertEquals("stol_3_Ann_Bob_Cid_", bob.next("stol_3"));
        play(lobby, bob, cid);
        // In Bob's deal frame, the part from offset 85 lists the names at the table, each followed
        // by an empty field.
        assertEquals("_1Ann__1Bob_1Cid_", bob.next("play_3_").substring(85));
        // Cid's deal frame carries 4 where Bob's carries 3, matching the seats checked in dealt(1,
        // 3, 4).
        assertEquals("4", cid.next("play_").substring(5, 6));
        GameView board = dealt(1, 3, 4);
        assertFalse(GameHelper.stackTwo.loaded);
        move(board, new Peer[] {null, null, null, bob, cid});
        // A voice message addressed to seat 4 is relayed unchanged to Cid.
        bob.send("audi_3_4_voice");
        assertEquals("audi_3_4_voice", cid.next("audi_"));
        // A voice message to this seat is saved and played, unless the sound is off.
        java.io.File voice = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "auin.caf");
        // The media info has to be registered before playback, because the shadow player can only
        // prepare a data source it knows.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(voice.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        // With sound muted, the message to Ann's seat 1 must still be written to auin.caf, but no
        // source is given to the player.
        GameHelper.soundMuted = true;
        bob.send("audi_3_1_muted");
        assertTrue(Devices.until(() -> voice.exists(), 5000));
        assertEquals(null, org.robolectric.Shadows.shadowOf(kotlin.jvm.internal.SoundPlayer.voicePlayer).getDataSource());
        GameHelper.soundMuted = false;
        bob.send("audi_3_1_voice");
        assertTrue(Devices.until(() -> org.robolectric.Shadows.shadowOf(kotlin.jvm.internal.SoundPlayer.voicePlayer).getDataSource() != null, 5000));
        assertEquals("voice", new String(Files.readAllBytes(voice.toPath())));
        // Closing Cid's socket makes the server send fish to the rest; Ann shows two toasts and,
        // as host, deals a new frame in which Cid's fields are empty.
        cid.close();
        assertEquals("fish", bob.next("fish"));
        assertTrue(Devices.until(() -> ShadowToast.showedToast(x2_2.b(51)) && ShadowToast.showedToast(x2_2.b(52)), 5000));
        assertEquals("_1Ann__1Bob__", bob.next("play_3_").substring(85));
        // Waiting for a different SeatLayout instance proves the board was rebuilt and is not the
        // old table.
        assertTrue(Devices.until(() -> board() != board && board() instanceof SeatLayout, 10000));
        dealt(1, 3);
    }

    /** The friends lobby lists the saved friends; an invitation while the app is away shows and is accepted. */
    @Test
    public void friendsLobbyAndInvitationWhileAway() throws Exception {
        // The stored friends: the line starting with 1 (Bob) is expected to be tappable, and the
        // line starting with 0 (Eve) must have no click listener.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "frie.txt").toPath(),
                ("1Bob||qu.ga.pika.BobBob|\r\n0Eve||qu.ga.pika.EveEve|\r\n").getBytes());
        // This peer uses the second port, the one the friends lobby (mode 16) talks to.
        Peer bob = peer(17760, "Bob");
        app.game.GameView lobby = lobby(16);
        row(lobby, "Bob");
        assertFalse(row(lobby, "Eve").hasOnClickListeners());
        choose(lobby, "Bob");
        assertEquals("invi_" + ANN + "_1Ann_" + bob.id, bob.next("invi_"));
        // Away: the activity stops and ends, the invitation service keeps the link.
        controller.pause().stop().destroy();
        Intent started = null;
        // The loop drains the started services and keeps the last intent, which then starts the
        // invitation service as if the system did.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) started = i;
        ServiceController<InvSer> service = Robolectric.buildService(InvSer.class, started).create().startCommand(0, 1);
        // The service announces Ann once more on its own link; the wait lasts until a list frame
        // naming her reaches Bob.
        assertTrue(Devices.until(() -> bob.next("list_").contains(ANN), 15000));
        bob.send("invi_" + bob.id + "_1Bob_" + ANN);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The invitation must show as notification 123, with Bob's name and the invitation text as
        // its body.
        assertTrue(Devices.until(() -> shadowOf(manager).getNotification(123) != null && shadowOf(manager).getNotification(123)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("Bob  " + x2_2.b(56)), 10000));
        // The notification's pending intent carries the raw invi frame; launching that intent
        // accepts at once, with no prompt.
        Intent open = shadowOf(shadowOf(manager).getNotification(123).contentIntent).getSavedIntent();
        assertEquals("invi_" + bob.id + "_1Bob_" + ANN, open.getStringExtra("invi"));
        controller = Devices.launch(open);
        assertEquals("join_" + bob.id + "_1_" + ANN, bob.next("join_"));
        assertEquals("stol_2_Bob_Ann_", bob.next("stol_"));
        bob.send("play_0_0_4");
        assertTrue(Devices.until(() -> board() instanceof SeatLayout, 10000));
        assertEquals(2, GameHelper.gameMode);
        dealt(3, 1);
        // The service keeps its own link, so it is destroyed explicitly once the game is checked.
        service.destroy();
    }

    // The steps the tests share.

    /** A peer of this port whose statistics and name reached the server. */
    private Peer peer(int port, String name) throws Exception {
        // Peers always register over the server's HTTP port, whatever table port they then connect
        // to.
        return new Peer(server.httpPort(), port, name);
    }

    /** Ann (whose statistics tell the server her id) opens the lobby of this mode from the main menu. */
    private app.game.GameView lobby(int mode) throws Exception {
        // The preferences must be written before start() so that the loaded settings give Ann's
        // name, her device id and a short animation time.
        RuntimeEnvironment.getApplication().getSharedPreferences("qu.ga.pika_preferences", 0).edit()
                .putString("G.name", "Ann").putString("G.devId", ANN).putInt("G.anim", 70).commit();
        SettingsView menu = start();
        // The server has to hold Ann's statistics first, because only then can it tie her socket
        // to her id.
        assertTrue(Devices.until(() -> server.statistics("Ann") != null, 5000));
        while (menu.row5.mainView.type != mode) tap(menu.row5.mainView);
        menu.nameInput.inputField.setText("Ann");
        tap(button(3));
        assertTrue(Devices.until(() -> board().secondaryPanel instanceof app.game.GameView, 3000));
        return (app.game.GameView) board().secondaryPanel;
    }

    /** The row of the lobby's list that shows this name. */
    private static TextView row(app.game.GameView lobby, String name) {
        // A one-element array carries the match out of the polling lambda, which can only capture
        // effectively final locals.
        TextView[] found = new TextView[1];
        assertTrue(name, Devices.until(() -> (found[0] = find(lobby.panel.list, name)) != null, 10000));
        return found[0];
    }

    /** Taps the name in the list (a new list may replace the row meanwhile), then Invite. */
    private void choose(app.game.GameView lobby, String name) {
        // A list refresh can replace the tapped row and drop the Invite button, so the row is
        // tapped again whenever button 11 is missing.
        assertTrue(Devices.until(() -> {
            if (button(11) == null) tap(row(lobby, name));
            return button(11) != null;
        }, 5000));
        tap(button(11));
    }

    /** Ann invites the peer from the list and the peer accepts: Ann's table gets the Start button. */
    private void invite(app.game.GameView lobby, Peer peer) {
        choose(lobby, peer.name);
        // The peer takes Ann's invitation and accepts it with 1; the lobby should then reach state
        // 6, show the Start button, and send the peer a game_0_0 frame.
        peer.next("invi_" + ANN);
        peer.send("join_" + ANN + "_1_" + peer.id);
        assertTrue(Devices.until(() -> lobby.state == 6 && button(2) != null, 5000));
        assertEquals("game_0_0", peer.next("game_"));
    }

    /** Start, then Play: the friend records go round, and the server deals. */
    private void play(app.game.GameView lobby, Peer... guests) {
        // Start is tapped only after the host counts every seat, for example 3 with two guests.
        assertTrue(Devices.until(() -> GameHelper.pendingIndex == guests.length + 1, 5000));
        tap(button(2));
        assertTrue(Devices.until(() -> button(3) != null, 3000));
        tap(button(3));
        // Friend records go guest by guest: each one first receives Ann's record and then sends
        // its own, which keeps the receive/send order the host expects.
        for (Peer guest : guests) {
            assertEquals("frie_1Ann||" + ANN + "|", guest.next("frie_"));
            guest.send("frie_1" + guest.name + "||" + guest.id + "|");
        }
        assertTrue(Devices.until(() -> board() instanceof SeatLayout, 20000));
        assertEquals(3, GameHelper.gameMode);
    }

    /** The table is dealt (six cards for each seat given, the first is this device's) and the first attacker is up. */
    private static GameView dealt(int... seats) {
        // The board is captured before the wait, so the returned view is the one on which the deal
        // was checked.
        GameView board = board();
        assertTrue(Devices.until(() -> {
            for (int seat : seats) if (GameHelper.getStack(seat).getCount() != 6) return false;
            // Of the 36 cards, 6 go to each given seat, so two seats leave 24 in the first pile
            // and three seats leave 18.
            return !board.isProcessing && GameHelper.firstPile.countEntries() == 36 - 6 * seats.length;
        }, 20000));
        assertEquals(seats[0], GameHelper.hintIndex);
        return board;
    }

    /**
     * One attack, its take and the throwers done: each move reaches the other devices and lands on Ann's board (at:
     * the peer at each seat, Ann at 1). Only the attacker's first card moves, into the defender's hand.
     */
    private static void move(GameView board, Peer[] at) {
        // deckSize and handSize hold the current attacker's and defender's seats; the attacker's
        // first card is what moves.
        int attacker = GameHelper.deckSize, defender = GameHelper.handSize;
        TileView card = GameHelper.getStack(attacker).getItem(0);
        make(at, attacker, "move_" + attacker + "_" + card.slot, () -> new ActionThread(1, card).start());
        assertTrue(Devices.until(() -> GameHelper.secondPile.getEntry(0) == card, 10000));
        make(at, defender, "take_" + defender + "_0", () -> board.onAction(74));
        // A trumpIndex above 0 marks the take as done, so the throwers are up.
        assertTrue(Devices.until(() -> GameHelper.trumpIndex > 0, 10000));
        // Each pass lets the current thrower (deckSize) pass, then waits until the card has
        // reached the defender's hand or another thrower is up.
        while (!GameHelper.getStack(defender).cache.contains(card)) {
            int thrower = GameHelper.deckSize;
            make(at, thrower, "nadd_" + thrower + "_0", () -> board.onAction(76));
            assertTrue(Devices.until(() -> GameHelper.getStack(defender).cache.contains(card)
                    || GameHelper.deckSize != thrower && GameHelper.trumpIndex > 0, 10000));
        }
    }

    /** The seat's player makes the move: Ann on her board, a peer by sending it; every other peer gets it. */
    private static void make(Peer[] at, int seat, String text, Runnable ann) {
        // Ann is always seat 1 and acts on her board; any other seat must have a peer in at, or
        // the send fails with a NullPointerException.
        if (seat == 1) ann.run();
        else at[seat].send(text);
        // Each other peer in seats 2 to 4 must get the identical frame; the 5-character prefix
        // (such as "move_") picks it out of the queue.
        for (int s = 2; s <= 4; s++) if (s != seat && at[s] != null) assertEquals(text, at[s].next(text.substring(0, 5)));
    }

    /** foto_<seat>_ and a PNG, padded with zeros to this payload length. */
    private static byte[] photoFrame(char seat, int length) {
        // A 16x16 image differs from the 12x12 photo Ann saved, so a change in the seat's bitmap
        // comes from this frame.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The prefix is 7 bytes ("foto_" plus the seat char plus "_"), so the PNG is copied in at
        // offset 7 and the rest stays zero up to the given length.
        byte[] frame = Arrays.copyOf(("foto_" + seat + "_").getBytes(), length);
        System.arraycopy(png.toByteArray(), 0, frame, 7, png.size());
        return frame;
    }
}
