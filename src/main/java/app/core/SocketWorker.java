/*
 * Runs one TCP conversation with a peer on its own thread, with the kind chosen by mode. Mode 0
 * serves the InvSer invite link, and mode 1 answers list, play and stol requests from
 * MainActivity.pendingInvite. Mode 2 drives a HostScreen, and any other mode drives a ClientScreen
 * through connectAndServe. Each kind connects to address and port, stores the socket in a static
 * GameHelper field and sends a "name_" frame. It then loops on GameSession.readMessage, splitting
 * each payload on '_' and dispatching on the first field. Four-byte payloads are control words
 * such as ping and coun.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.game.ClientScreen;
import app.game.GameSession;
import app.game.HostScreen;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Locale;

import org.zaldetra.dtexchange.impl.ScreenStep;

import qu.ga.pika.InvSer;
import qu.ga.pika.MainActivity;

public final class SocketWorker extends Thread {

    /**
     * Picks the conversation run performs: 0, 1, 2, or any other value for connectAndServe.
     */
    public final int mode;
    /**
     * Used only in mode 2, where it is cast to HostScreen, and in the default mode, where it is
     * cast to ClientScreen; modes 0 and 1 ignore it.
     */
    public final PortCallback host;
    /**
     * Remote endpoint that every mode connects to, together with port.
     */
    public final InetAddress address;
    public final int port;

    /**
     * Only stores the arguments; nothing connects until the thread is started and run executes.
     */
    public SocketWorker(PortCallback host, InetAddress address, int port, int mode) {
        this.mode = mode;
        this.host = host;
        this.address = address;
        this.port = port;
    }

    /**
     * Each case opens its own socket and streams. A failure to connect or to get a stream is
     * logged and ends the thread, except in mode 0, where a connect failure first starts a
     * SyncTask.
     */
    @Override
    public final void run() {
        // Each mode keeps its socket in a shared GameHelper field: socket for mode 0, hostLink
        // for the rest. The loops test that field before every read, so clearing it elsewhere ends
        // a loop once the current read returns.
        switch (mode) {
            case 0:
                // invite service connection; the socket is closed when this block is left
                serve:
                {
                    Socket s4;
                    try {
                        // The new socket goes into GameHelper.socket at once, so the loop
                        // condition and the close step below both see it.
                        s4 = GameHelper.socket = new Socket(address, port);
                    } catch (Throwable t2) {
                        try {
                            // A failed connect starts a SyncTask with mode 2 and returns. The
                            // break to the close step runs only if starting that task throws.
                            new SyncTask(InvSer.instance, 2).start();
                            return;
                        } catch (Throwable t) {
                            GameHelper.logSerial("is_Read", t.getMessage());
                        }
                        break serve;
                    }
                    InputStream in3;
                    try {
                        in3 = s4.getInputStream();
                    } catch (Throwable t3) {
                        try {
                            // A stream failure is logged and the thread returns. The break below
                            // is reached only if the logging call itself throws.
                            GameHelper.logSerial("is_Read4", t3.getMessage());
                            return;
                        } catch (Throwable t) {
                            GameHelper.logSerial("is_Read", t.getMessage());
                        }
                        break serve;
                    }
                    OutputStream out3;
                    try {
                        out3 = GameHelper.socket.getOutputStream();
                    } catch (Throwable t4) {
                        try {
                            GameHelper.logSerial("is_Read5", t4.getMessage());
                            return;
                        } catch (Throwable t) {
                            GameHelper.logSerial("is_Read", t.getMessage());
                        }
                        break serve;
                    }
                    try {
                        if (in3 != null && out3 != null) {
                            // The first frame announces this side as "name_", then '1' or '0' from
                            // isMale, then playerName. For example, isMale true with
                            // playerName "abc" gives "name_1abc".
                            String str = "name_" + (GameHelper.isMale ? '1' : '0') + GameHelper.playerName;
                            GameSession.writeFrame(out3, str.getBytes());

                            // Each pass blocks in readMessage until a frame arrives, and the loop
                            // continues only while InvSer.instance has a session and
                            // GameHelper.socket is set.
                            while (InvSer.instance.session != null && GameHelper.socket != null) {
                                byte[] readB = GameSession.readMessage(in3);

                                // the last 3 bytes of a frame are not part of the message
                                if (readB.length - 3 < 4) {
                                    // A payload shorter than 4 bytes ends the loop and starts a
                                    // SyncTask with mode 2. For example, a 6-byte frame leaves a
                                    // 3-byte payload and takes this branch.
                                    new SyncTask(InvSer.instance, 2).start();
                                    break;
                                }
                                String statusMessage = new String(readB, 0, readB.length - 3);
                                // Split with limit -1 keeps trailing empty fields, so "invi_a_b_"
                                // yields four fields, with params[3] empty.
                                String[] params = statusMessage.split("_", -1);
                                // A payload of exactly 4 bytes is a control word. "ping" is
                                // answered with "pong", "coun" with the device locale's country
                                // name in English, such as "United States" for en_US, or "country"
                                // when that name is empty. Any other 4-byte word is skipped.
                                if (readB.length - 3 == 4) {
                                    if ("ping".compareTo(params[0]) == 0) {
                                        String pong = "pong";
                                        GameSession.writeFrame(out3, pong.getBytes());
                                    }
                                    if ("coun".compareTo(params[0]) == 0) {
                                        Locale loc = Locale.getDefault();
                                        String country = loc.getDisplayCountry(Locale.US);
                                        if (country.isEmpty())
                                            country = "country";
                                        GameSession.writeFrame(out3, ("coun_" + country).getBytes());
                                    }
                                    continue;
                                }
                                // An "invi" frame needs at least four fields. params[3] is
                                // compared with deviceId, and a match notifies InvSer. With fewer
                                // fields the index throws, the catch logs it and the close step
                                // runs.
                                if ("invi".compareTo(params[0]) == 0) {
                                    if (params[3].compareTo(GameHelper.deviceId) == 0) {
                                        InvSer.instance.notifyInvite(true, params);
                                    }
                                    InvSer invSe2 = InvSer.instance;
                                    // A DispatchThread with mode 1, InvSer.instance and the params
                                    // is started for every invi frame, whether or not the device
                                    // id matched.
                                    com.facebook.ads.internal.dynamicloading.DispatchThread thr =
                                            new com.facebook.ads.internal.dynamicloading.DispatchThread(1, invSe2, params);
                                    thr.start();
                                }
                            } // while
                        } else {
                            // When a stream is null, the socket is closed and cleared here and a
                            // SyncTask is started. This path returns, so it never reaches the
                            // close step after the block.
                            if (GameHelper.socket != null) {
                                try {
                                    GameHelper.socket.close();
                                } catch (Throwable ignored) {
                                }
                                GameHelper.socket = null;
                            }
                            new SyncTask(InvSer.instance, 2).start();
                            return;
                        }
                    } catch (Throwable t5) {
                        // Any exception in the exchange, such as a read error or a too-short
                        // params array, is logged, and control falls through to the close step.
                        GameHelper.logSerial("is_Read", t5.getMessage());
                    }
                }
                // Reached after break serve, a loop exit or a logged exception. It closes and
                // clears GameHelper.socket, so later checks of that field see no link.
                if (GameHelper.socket != null) {
                    try {
                        GameHelper.socket.close();
                    } catch (Throwable ignored) {
                    }
                    GameHelper.socket = null;
                }
                return;
            // Mode 1 is the link for a pending invite; its replies are built from
            // MainActivity.pendingInvite.
            case 1:
                // wait before connecting
                try {
                    // The connect is delayed by 2 seconds. An interrupt only cuts the wait short,
                    // and the connect still follows.
                    sleep(2000);
                } catch (Throwable ignored) {
                }
                Socket socket;
                try {
                    // GameHelper.hostLink holds the Socket itself, and later code casts it back
                    // to Socket. BackgroundTask mode 1 writes "stop" through it.
                    GameHelper.hostLink = (socket = new Socket(address, port));
                } catch (Throwable t2) {
                    try {
                        GameHelper.logDebug("a_r2", t2.getMessage());
                    } catch (Throwable t) {
                        GameHelper.logDebug("a_r", t.getMessage());
                    }
                    // A connect failure only logs and ends the thread; unlike mode 0, no SyncTask
                    // is started.
                    return;
                }
                InputStream in;
                try {
                    in = socket.getInputStream();
                } catch (Throwable t3) {
                    try {
                        GameHelper.logSerial("a_r4", t3.getMessage());
                    } catch (Throwable t) {
                        GameHelper.logDebug("a_r", t.getMessage());
                    }
                    return;
                }
                OutputStream out;
                try {
                    // The output stream is taken through GameHelper.hostLink rather than the local
                    // socket, so it relies on that field still holding the socket assigned just
                    // above.
                    out = ((Socket) GameHelper.hostLink).getOutputStream();
                } catch (Throwable t4) {
                    try {
                        GameHelper.logSerial("a_r5", t4.getMessage());
                    } catch (Throwable t) {
                        GameHelper.logDebug("a_r", t.getMessage());
                    }
                    return;
                }
                try {
                    if (in != null && out != null) {
                        // Game mode 2 and team play off are set before the name frame is sent.
                        GameHelper.gameMode = 2;
                        GameHelper.teamPlay = false;
                        String str = "name_" + (GameHelper.isMale ? '1' : '0') + GameHelper.playerName;
                        byte[] bb = str.getBytes();

                        GameSession.writeFrame(out, bb);
                        // Runs while MainActivity.instance and GameHelper.hostLink are set.
                        // This mode never closes the socket itself.
                        while (MainActivity.instance != null && GameHelper.hostLink != null) {
                            byte[] readB = GameSession.readMessage(in);

                            // A payload under 4 bytes ends the loop; the socket stays in hostLink
                            // and is not closed here.
                            if (readB.length - 3 < 4) {
                                break;
                            }
                            String[] params = (new String(readB, 0, readB.length - 3)).split(
                                    "_", -1);
                            if (readB.length - 3 == 4) {
                                if ("ping".compareTo(params[0]) == 0) {
                                    GameSession.writeFrame(out, "pong".getBytes());
                                }
                                // In this mode "coun" sends the country name as it is, with no
                                // fallback when it is empty.
                                if ("coun".compareTo(params[0]) == 0) {
                                    Locale loc = Locale.getDefault();
                                    String country = loc.getDisplayCountry(Locale.US);
                                    str = "coun_" + country;
                                    GameSession.writeFrame(out, str.getBytes());
                                    continue;
                                }
                                // "stol" finishes the activity behind GameHelper.hostContext and
                                // stops reading. Other 4-byte words, including ping after its
                                // pong, reach the continue below.
                                if ("stol".compareTo(params[0]) == 0) {
                                    android.app.Activity a = (android.app.Activity) GameHelper.hostContext.getContext();
                                    a.finish();
                                    break;
                                }
                                continue;
                            }
                            // list friends
                            if ("list".compareTo(params[0]) == 0) {
                                // The reply to "list" is built from MainActivity.pendingInvite fields
                                // 1 and 3. For example, "invi_7_x_bob" gives "join_7_1_bob". With
                                // fewer than 4 fields nothing is sent.
                                String statusMessage = MainActivity.pendingInvite;
                                String[] pString2 = statusMessage.split("_", -1);
                                if (pString2.length < 4)
                                    continue;
                                // send join request
                                str = "join_" + pString2[1] + "_1_" + pString2[3];
                                GameSession.writeFrame(out, str.getBytes());
                                continue;
                            }
                            // "play" is acknowledged with "over". A UiJob of kind 4 carrying the
                            // params is posted to the activity's main looper, and reading stops.
                            if ("play".compareTo(params[0]) == 0) {
                                GameSession.writeFrame(out, "over".getBytes());
                                final Activity context = (Activity) GameHelper.hostContext.getContext();
                                Handler h = new Handler(context.getMainLooper());
                                h.post(new org.zaldetra.sdk.ads.interstitial.UiJob(4, params, context));
                                break;
                            }
                        } // while
                    }
                } catch (Throwable t5) {
                    // Any exception in the exchange is logged and ends the thread.
                    GameHelper.logDebug("a_r", t5.getMessage());
                    return;
                }
                break;
            // Mode 2 is the host-screen session, and every use of host below casts it to
            // HostScreen.
            case 2:
                PortCallback host = this.host;
                Socket socket1;
                try {
                    GameHelper.hostLink = (socket1 = new Socket(address, port));
                } catch (Throwable t2) {
                    try {
                        GameHelper.logDebug("djf_r2", t2.getMessage());
                        ((HostScreen) host).postVisibility(false);
                        GameHelper.postStatusMessage(29, 1);
                    } catch (Throwable t) {
                        GameHelper.logDebug("djf_r", t.getMessage());
                    }
                    return;
                }
                InputStream in1;
                try {
                    in1 = socket1.getInputStream();
                } catch (Throwable t3) {
                    try {
                        GameHelper.logSerial("djf_r4", t3.getMessage());
                    } catch (Throwable t) {
                        GameHelper.logDebug("djf_r", t.getMessage());
                    }
                    return;
                }
                OutputStream out1;
                try {
                    out1 = ((Socket) GameHelper.hostLink).getOutputStream();
                } catch (Throwable t4) {
                    try {
                        GameHelper.logSerial("djf_r5", t4.getMessage());
                    } catch (Throwable t) {
                        GameHelper.logDebug("djf_r", t.getMessage());
                    }
                    return;
                }
                try {
                    if (in1 != null && out1 != null) {
                        String str = "name_" + (GameHelper.isMale ? '1' : '0') + GameHelper.playerName;
                        // The name frame and control replies here go through
                        // GameSession.postStatus rather than out1. Only the "over" reply writes to
                        // out1 directly.
                        GameSession.postStatus(str);

                        // The loop ends when the screen clears hostThread or
                        // GameHelper.hostLink is cleared.
                        while (((HostScreen) host).hostThread != null && GameHelper.hostLink != null) {
                            // Blocks until the next frame. A longer frame whose first field
                            // matches none of the branches below is skipped.
                            byte[] readB = GameSession.readMessage(in1);
                            // A short payload refreshes the panel and ends the loop. Status 29 is
                            // posted only if the screen still has its hostThread set.
                            if (readB.length - 3 < 4) {
                                ((HostScreen) host).panel.refresh();
                                if (((HostScreen) host).hostThread != null) {
                                    GameHelper.postStatusMessage(29, 1);
                                }
                                break;
                            }
                            String[] params = new String(readB, 0, readB.length - 3).split("_", -1);
                            // 4-byte control words here are ping, coun with the "country"
                            // fallback, and stol, which restarts the game on the host screen.
                            if (readB.length - 3 == 4) {
                                if ("ping".compareTo(params[0]) == 0) {
                                    GameSession.postStatus("pong");
                                } else if ("coun".compareTo(params[0]) == 0)
                                {
                                    Locale loc = Locale.getDefault();
                                    String country = loc.getDisplayCountry(Locale.US);
                                    if (country.isEmpty())
                                        country = "country";
                                    GameSession.postStatus("coun_" + country);
                                } else if ("stol".compareTo(params[0]) == 0) {
                                    ((HostScreen) host).restartGame();
                                }
                                continue;
                            }
                            // list friends
                            if ("list".compareTo(params[0]) == 0) {
                                View xView = ((HostScreen) host).panel;

                                // The screen's friend list is read first and passed to ScreenStep
                                // together with the inviters.
                                ArrayList<String> list = HostScreen.readFriends((HostScreen) host);
                                // bind list to screen view
                                String[] inviters = (new String(readB, 5, readB.length - 3 - 5)).split("\\|", -1);
                                Handler h = new Handler(xView.getContext().getMainLooper());
                                // The binding must run on the panel's main looper, so a ScreenStep
                                // of kind 4 is posted instead of touching the view from this
                                // socket thread.
                                h.post(new ScreenStep(xView, inviters, list, 4));
                                continue;
                            }
                            if ("invi".compareTo(params[0]) == 0) {
                                // The full invite text is stored in statusText before
                                // handleCommand receives the split fields.
                                String statusMessage = new String(readB, 0, readB.length - 3);
                                ((HostScreen) host).statusText = statusMessage;
                                ((HostScreen) host).handleCommand(params);
                                continue;
                            }
                            // "join", a stol frame longer than 4 bytes, and "game" are each handed
                            // to their screen method with the split fields, and reading continues.
                            if ("join".compareTo(params[0]) == 0) {
                                HostScreen.handleJoinReply((HostScreen) host, params);
                                continue;
                            }
                            if ("stol".compareTo(params[0]) == 0) {
                                ((HostScreen) host).postMessageRemote(params);
                                continue;
                            }
                            if ("game".compareTo(params[0]) == 0) {
                                ((HostScreen) host).postMessageToHost(params);
                                continue;
                            }
                            // "play" is logged with its full text, acknowledged with "over" and
                            // passed to postMessageLocal, and then the loop ends without closing
                            // the socket.
                            if ("play".compareTo(params[0]) == 0) {
                                GameHelper.sendLog("invPlay", "djf_r", new String(readB, 0, readB.length - 3));
                                GameSession.writeFrame(out1, "over".getBytes());
                                ((HostScreen) host).postMessageLocal(params);
                                break;
                            }
                        } // while
                    }
                } catch (Throwable t5) {
                    GameHelper.logDebug("djf_r", t5.getMessage());
                    return;
                }
                break;
            // Any mode other than 0, 1 or 2 runs the client-screen session.
            default:
                connectAndServe();
                return;
        }
    }

    /**
     * Works like mode 2, with these differences: host is cast to ClientScreen, ping gets no reply,
     * and list binding posts a UiJob of kind 7 without a friend list. It also handles the "frie"
     * exchange.
     */
    private void connectAndServe() {
        PortCallback host = this.host;
        final Socket socket;
        try {
            socket = new Socket(this.address, this.port);
            // Storing the socket in hostLink lets other code end the loop by clearing the field,
            // or write "stop" through it.
            GameHelper.hostLink = socket;
        } catch (Throwable t2) {
            try {
                GameHelper.logDebug("djo_r2", t2.getMessage());
                ((ClientScreen) host).postVisibility(false);
                GameHelper.postStatusMessage(29, 1);
            } catch (Throwable t) {
                GameHelper.logDebug("djor", t.getMessage());
            }
            return;
        }
        InputStream in;
        try {
            in = socket.getInputStream();
        } catch (Throwable t3) {
            try {
                GameHelper.logSerial("djo_r4", t3.getMessage());
            } catch (Throwable t) {
                GameHelper.logDebug("djor", t.getMessage());
            }
            return;
        }
        OutputStream out;
        try {
            out = ((Socket) GameHelper.hostLink).getOutputStream();
        } catch (Throwable t4) {
            try {
                GameHelper.logSerial("djo_r5", t4.getMessage());
            } catch (Throwable t) {
                GameHelper.logDebug("djor", t.getMessage());
            }
            return;
        }
        try {
            if (in != null && out != null) {
                String str = "name_" + (GameHelper.isMale ? '1' : '0') + GameHelper.playerName;
                GameSession.postStatus(str);

                // Reads continue while the client screen keeps hostThread set and hostLink has not
                // been cleared.
                while (((ClientScreen)host).hostThread != null && GameHelper.hostLink != null) {
                    byte[] readB = GameSession.readMessage(in);

                    if (readB.length - 3 < 4) {
                        ((ClientScreen)host).panel.refresh();
                        if (((ClientScreen)host).hostThread != null) {
                            GameHelper.postStatusMessage(29, 1);
                        }
                        break;
                    }

                    String[] params = (new String(readB, 0, readB.length - 3)).split("_", -1);
                    // 4-byte control words here are coun, with the "country" fallback, and stol,
                    // which restarts the game; ping is skipped.
                    if (readB.length - 3 == 4) {
                        if ("coun".compareTo(params[0]) == 0) {
                            Locale loc = Locale.getDefault();
                            String country = loc.getDisplayCountry(Locale.US);
                            if (country.isEmpty())
                                country = "country";
                            GameSession.postStatus("coun_" + country);
                        } else if ("stol".compareTo(params[0]) == 0) {
                            ((ClientScreen)host).restartGame();
                        }
                        continue;
                    }

                    // list friends
                    if ("list".compareTo(params[0]) == 0) {
                        View xView = ((ClientScreen)host).panel;

                        // bind list to screen view
                        String[] inviters = (new String(readB, 5, readB.length - 3 - 5)).split("\\|", -1);
                        Handler h = new Handler(xView.getContext().getMainLooper());
                        // A UiJob of kind 7 with the panel and inviters is posted to the main
                        // looper, because view work cannot run on this thread.
                        h.post(new org.zaldetra.sdk.ads.interstitial.UiJob(7, xView, inviters));
                        continue;
                    }

                    if ("invi".compareTo(params[0]) == 0) {
                        String statusMessage = new String(readB, 0, readB.length - 3);
                        ((ClientScreen)host).statusText = statusMessage;
                        ((ClientScreen)host).handleCommand(params);
                        continue;
                    }

                    if ("join".compareTo(params[0]) == 0) {
                        ClientScreen.handleJoinReply((ClientScreen)host, params);
                        continue;
                    }

                    if ("stol".compareTo(params[0]) == 0) {
                        ((ClientScreen)host).postMessageRemote(params);
                        continue;
                    }

                    if ("game".compareTo(params[0]) == 0) {
                        ((ClientScreen)host).postMessageToHost(params);
                        continue;
                    }

                    if ("play".compareTo(params[0]) == 0) {
                        GameSession.writeFrame(out, "over".getBytes());
                        ((ClientScreen)host).postMessageLocal(params);
                        break;
                    }

                    // In state 8 "frie" is confirmed with "conf" and pendingIndex is decremented.
                    // Otherwise this side's own frie record is sent. In both cases the received
                    // text is stored through saveFriend.
                    if ("frie".compareTo(params[0]) == 0) {
                        if (((ClientScreen)host).state == 8) {
                            String confirmed = "conf";
                            GameSession.postStatus(confirmed);
                            GameHelper.pendingIndex--;
                        } else {
                            // For example, isMale false, playerName "x" and deviceId "ann" give
                            // "frie_0x||ann|".
                            String p1Friend = "frie_" + (GameHelper.isMale ? '1' : '0') + GameHelper.playerName + "||" + GameHelper.deviceId + "|";
                            GameSession.postStatus(p1Friend);
                        }
                        // The whole received frie text, not this side's reply, is passed to
                        // saveFriend.
                        String s = new String(readB, 0, readB.length - 3);
                        ((ClientScreen)host).saveFriend(s);
                    }
                } // while
            }
        } catch (Throwable t5) {
            // An exception is logged and the session ends, and hostLink keeps its socket.
            GameHelper.logDebug("djor", t5.getMessage());
        }
    }
}
