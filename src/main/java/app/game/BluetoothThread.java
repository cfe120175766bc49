/*
 * Does the blocking Bluetooth work of the lobby on a background thread, chosen by mode. Mode 0
 * accepts connections on the static server socket of BluetoothGameView, reads one invitation from
 * each, asks the player through handleCommand, waits for onResult and answers with a join message;
 * an accepted socket becomes GameHelper.hostLink and ends the loop. Any other mode starts
 * discovery over and over, waiting each time for the receiver to report the end of the scan. Mode
 * 0 stops once the owner clears listenThread or the server socket, and the other mode stops once
 * discoveryThread no longer refers to this thread.
 */
package app.game;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import app.core.GameHelper;

public final class BluetoothThread
        extends Thread {
    public final int mode;
    public final BluetoothGameView owner;

    public BluetoothThread(BluetoothGameView owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                while (true) {
                    BluetoothServerSocket serverSocket;
                    try {
                        // setListening(false) clears both fields, so either check ends the loop.
                        if (owner.listenThread == null) {
                            break;
                        }
                        serverSocket = BluetoothGameView.serverSocket;
                        if (serverSocket == null) {
                            break;
                        }
                    } catch (Throwable throwable) {
                        GameHelper.logException("djba", throwable);
                        break;
                    }
                    BluetoothSocket socket;
                    try {
                        // Blocks until a peer connects; closing the socket from elsewhere makes it
                        // throw, which ends the loop.
                        socket = serverSocket.accept();
                    } catch (Throwable throwable) {
                        break;
                    }
                    try {
                        // Checked again because setListening may have closed the socket while
                        // accept was blocked; the connection just accepted is closed then.
                        if (BluetoothGameView.serverSocket == null) {
                            socket.close();
                            break;
                        }
                        // Scanning pauses while an invitation is handled; each rejected or
                        // declined connection turns it back on.
                        owner.setDiscovering(false);
                        byte[] answer = GameSession.readMessage(socket.getInputStream());
                        // The last three bytes of the message are left out of the text: a 12-byte
                        // message yields 9 characters, and messages under 10 bytes are dropped.
                        int length = answer.length - 3;
                        if (length < 7) {
                            try {
                                socket.close();
                            } catch (Throwable ignored) {
                            }
                            owner.setDiscovering(true);
                            continue;
                        }
                        final String message = new String(answer, 0, length);
                        if (!message.startsWith("invi_")) {
                            try {
                                socket.close();
                            } catch (Throwable ignored) {
                            }
                            owner.setDiscovering(true);
                            continue;
                        }
                        // Reset so that, with invitePanel set and no prompt shown, the invitation is
                        // declined.
                        owner.accepted = false;
                        owner.handled = false;
                        // With no panel open, handleCommand shows the invitation and this thread
                        // polls every 500 ms, with no time limit, until onResult sets handled.
                        if (GameHelper.hostContext.invitePanel == null) {
                            owner.handleCommand(message.split("_", -1));
                            while (!owner.handled) {
                                try {
                                    Thread.sleep(500L);
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        // The reply is join_<running><playerName>_<answer>. Running, log "P" and
                        // accepted give "join_1P_1".
                        final String reply = "join_" + (GameHelper.isMale ? "1" : "0") + GameHelper.playerName;
                        if (owner.accepted) {
                            // On accept, the socket stays open as GameHelper.hostLink; only
                            // declined sockets are closed.
                            GameHelper.hostLink = socket;
                            // The host worker takes over the link, and the acceptance goes out
                            // through GameSession.postStatus rather than straight to the socket.
                            owner.toggleHostThread(true);
                            GameSession.postStatus(reply + "_1");
                            // This closes the server socket and interrupts this same thread, which
                            // is leaving the loop anyway.
                            owner.setListening(false);
                            break;
                        }
                        // A decline, ending in _0, is written to the socket directly just before
                        // the socket is closed.
                        GameSession.writeFrame(socket.getOutputStream(), (reply + "_0").getBytes());
                        try {
                            socket.close();
                        } catch (Throwable ignored) {
                        }
                        owner.setDiscovering(true);
                    } catch (Throwable throwable) {
                        // A failed invitation drops its own connection only; accepting goes on.
                        GameHelper.logException("djba", throwable);
                        try {
                            socket.close();
                            owner.setDiscovering(true);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Clearing the field on exit keeps setListening(true) from returning early because
                // of a finished listener.
                owner.listenThread = null;
                return;
            }
            default: {
                // Each round starts a scan and polls until DISCOVERY_FINISHED clears discovering
                // or discoveryThread is dropped or replaced. Interrupts are swallowed, so the
                // thread ends only through that field.
                while (owner.discoveryThread == this && owner.receiver != null) {
                    owner.discovering = true;
                    try {
                        // discovering is set before the scan starts, so a DISCOVERY_FINISHED that
                        // clears it cannot arrive first and be overwritten, which would leave the
                        // inner loop waiting forever.
                        owner.adapter.startDiscovery();
                    } catch (SecurityException ex) {
                        GameHelper.logException("djbd", ex);
                    }
                    while (owner.discovering && owner.discoveryThread == this) {
                        try {
                            Thread.sleep(500L);
                        } catch (Throwable throwable) {
                        }
                    }
                }
                // A thread that setDiscovering replaced leaves the new one's field alone.
                if (owner.discoveryThread == this) {
                    owner.discoveryThread = null;
                }
                return;
            }
        }
    }
}
