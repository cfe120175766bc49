/*
 * Carries the lobby's blocking network work so the main thread never waits on a link. A reader
 * takes its link from the GameHelper field once, at start. It keeps reading only while the lobby's
 * thread field for its mode still holds this thread, and that is checked between messages, so
 * setting the field to another value stops the reader. Each message is split into text fields and
 * handed to the owner's post methods.
 */
package app.game;

import android.bluetooth.BluetoothSocket;

import app.core.GameHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Lobby work off the main thread. Mode 0: a server lobby closes (stop to the server, links closed, the invitation
 * service back on). Mode 1: Play was pressed. Modes 2 to 5 read one link of a Bluetooth or Wi-Fi lobby until the
 * game starts or the link is lost: 2 (hostThread) the host's link of a player who joined (hostLink), 3
 * (clientThread) seat2Link, 4 (opponentThread) seat3Link and 5 (partnerThread) seat4Link, the host's links to them.
 */
public final class GameViewThread extends Thread {
    public final GameView owner;
    public final int mode;

    public GameViewThread(final GameView owner, final int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                try {
                    // The stop frame goes only over a connected TCP host link; a Bluetooth link or
                    // an unconnected socket goes straight to closing.
                    if (GameHelper.hostLink instanceof Socket && ((Socket) GameHelper.hostLink).isConnected()) {
                        GameSession.writeFrame(((Socket) GameHelper.hostLink).getOutputStream(), "stop".getBytes());
                    }
                    GameSession.disconnectAll();
                    // A throw while sending or closing skips this restart of the service.
                    GameHelper.startSyncService();
                } catch (final Throwable t) {
                    GameHelper.logException("djvs", t);
                }
                return;
            case 1:
                owner.onPlayRequested();
                return;
            default:
                readLink();
        }
    }

    /** The thread field of the lobby that this reader stands for; a reader whose field changed stops. */
    private boolean isCurrent() {
        switch (mode) {
            case 2: return owner.hostThread == this;
            case 3: return owner.clientThread == this;
            case 4: return owner.opponentThread == this;
            default: return owner.partnerThread == this;
        }
    }

    private void readLink() {
        final Object link;
        switch (mode) {
            case 2: link = GameHelper.hostLink; break;
            case 3: link = GameHelper.seat2Link; break;
            case 4: link = GameHelper.seat3Link; break;
            default: link = GameHelper.seat4Link;
        }
        try {
            if (link == null) return;
            final InputStream in;
            final OutputStream out;
            if (link instanceof BluetoothSocket) {
                in = ((BluetoothSocket) link).getInputStream();
                out = ((BluetoothSocket) link).getOutputStream();
            } else {
                in = ((Socket) link).getInputStream();
                out = ((Socket) link).getOutputStream();
            }
            while (isCurrent()) {
                final byte[] raw = GameSession.readMessage(in);
                // The last three bytes of each message are left out of the text, and what remains
                // must hold at least a four-letter command. An empty read gives -3 and is taken as
                // a lost link.
                final int len = raw.length - 3;
                if (len < 4) {
                    // Only a reader that is still current reports the loss, so a replaced reader
                    // ends quietly.
                    if (isCurrent()) linkLost(link);
                    return;
                }
                // Limit -1 keeps trailing empty fields, so positions stay fixed: stol_2_a_b_ gives
                // five fields, the last one empty.
                final String[] parts = new String(raw, 0, len).split("_", -1);
                if (mode != 2) {
                    // The host waits for each player's answer to play; the game's readers take the link after it.
                    if (len == 4 && "over".equals(parts[0])) {
                        // The reader returns without closing the link. Any other message on a seat
                        // link is read and dropped.
                        GameHelper.addPending(-1);
                        return;
                    }
                } else if ("game".equals(parts[0])) {
                    owner.postMessageToHost(parts);
                } else if ("stol".equals(parts[0]) && len > 4) {
                    owner.postMessageRemote(parts);
                } else if ("play".equals(parts[0])) {
                    // over is written back before the table is shown here, and this reader then
                    // ends with the link still open.
                    GameSession.writeFrame(out, "over".getBytes());
                    owner.postMessageLocal(parts);
                    return;
                }
            }
        } catch (final Throwable t) {
            // A read or write error is only logged: the reader ends without linkLost, so the lobby
            // is not reset.
            GameHelper.logException("djvr" + mode, t);
        }
    }

    /** A player who joined goes back to the lobby; a host goes on with the others, or back to the lobby when none is left. */
    private void linkLost(final Object link) {
        GameSession.closeConnection(link);
        if (mode != 2 && (GameHelper.seat3Link != null || GameHelper.seat4Link != null || GameHelper.seat2Link != null)) {
            owner.sendSummary();
            // Discovery is turned back on only in state 6.
            if (owner.state == 6) owner.setDiscovering(true);
            return;
        }
        owner.restartGame();
    }
}
