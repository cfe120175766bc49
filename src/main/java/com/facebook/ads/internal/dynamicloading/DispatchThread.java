/*
 * Runs one blocking job on its own thread, chosen by kind. The jobs are: posting a
 * caught-exception report as JSON over HTTP (0); updating a notification and sending a join_ frame
 * after a delay (1); saving a bitmap as foto.png (2); sending play_ frames to the seated peers and
 * then starting a kind-4 thread (3); scheduling two main-thread tasks (4); and inviting a player
 * over Bluetooth (5) or over TCP to a discovered service (any other kind). Job 5 and the default
 * share one handshake: write an invi_ frame, read and check the reply, then seat the socket in the
 * first free GameHelper link slot and update the screen held in d.
 */
package com.facebook.ads.internal.dynamicloading;

import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.util.Log;

import app.core.GameHelper;
import app.dispatch2.StartupTaskDispatcher;
import app.game.BluetoothGameView;
import app.game.GameSession;
import app.game.LobbyScreen;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import qu.ga.pika.InvSer;

/**
 * Runs one of several jobs on its own thread, picked by kind. What c and d hold depends on the job,
 * so each case casts them to its own types.
 */
public final class DispatchThread extends Thread {
    public static final int f = 0;

    // Task selector for run()
    public final int kind;
    // Task arguments; their meaning depends on the task
    public final Object d;
    /**
     * c holds a Context (job 0), a String[] (1), a Bitmap (2), a GameSession (3), the parts
     * String[] (4), a BluetoothDevice (5) or an NsdServiceInfo (default). d holds the stack-trace
     * String (0), the play_ suffix (3), the GameSession (4), or the screen to update (5 and
     * default).
     */
    public final Object c;

    /**
     * Stores payload in d and target in c. A String[] third argument lands here, since it is not a
     * String.
     */
    public DispatchThread(int kind, Object payload, Object target) {
        this.kind = kind;
        this.d = payload;
        this.c = target;
    }

    /**
     * Sets the same fields as the other constructor, but takes the target before the payload.
     */
    public DispatchThread(int kind, Object target, String payload) {
        // Chosen only when the third argument's static type is String. c and d end up with the
        // same roles as with the first constructor.
        this.kind = kind;
        this.c = target;
        this.d = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The Thread was built without a Runnable, so this call does nothing.
                super.run();
                HttpURLConnection connection = null;
                DataOutputStream outputStream = null;
                InputStream inputStream = null;

                try {
                    connection = (HttpURLConnection) new URL("https://www.facebook.com/adnw_logging/").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setRequestProperty("Accept-Charset", "UTF-8");
                    connection.setRequestProperty("user-agent", "[FBAN/AudienceNetworkForAndroid;FBSN/Android]");

                    // doOutput lets the request carry the form body written below, and doInput
                    // lets the response be read.
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    // The connection is made before the JSON is built, so an unreachable server
                    // fails here and goes straight to logging and cleanup.
                    connection.connect();

                    String sessionId = UUID.randomUUID().toString();

                    JSONObject requestData = new JSONObject();
                    // Every value goes in as a string, attempt included, so the report carries "0"
                    // rather than a number.
                    requestData.put("attempt", "0");
                    // requestData and eventData are both filled in by the reporter with the same
                    // session id, so the event and its envelope share one session.
                    DexLoadErrorReporter.a((Context) c, requestData, sessionId);

                    JSONObject eventData = new JSONObject();
                    eventData.put("subtype", "generic");
                    eventData.put("subtype_code", "1320");
                    eventData.put("caught_exception", "1");
                    // d must be the stack-trace String. Any other type throws ClassCastException,
                    // which is caught below as a failed send.
                    eventData.put("stacktrace", (String) d);

                    JSONObject event = new JSONObject();
                    // The event's own id is a second random UUID, distinct from the session id.
                    event.put("id", UUID.randomUUID().toString());
                    event.put("type", "debug");
                    // Both times are whole seconds since the epoch. They are read separately, so
                    // they can differ by one if a second boundary falls between them.
                    event.put("session_time", "" + System.currentTimeMillis() / 1000);
                    event.put("time", "" + System.currentTimeMillis() / 1000);
                    event.put("session_id", sessionId);
                    event.put("data", eventData);
                    event.put("attempt", "0");
                    DexLoadErrorReporter.a((Context) c, eventData, sessionId);

                    JSONArray events = new JSONArray();
                    // Each report carries exactly one event in this array.
                    events.put(event);

                    JSONObject root = new JSONObject();
                    // The finished document has the shape {"data": requestData, "events":
                    // [event]}.
                    root.put("data", requestData);
                    root.put("events", events);

                    String json = root.toString();
                    outputStream = new DataOutputStream(connection.getOutputStream());
                    // The body is form-encoded, with the whole JSON document URL-encoded into the
                    // single field "payload".
                    outputStream.writeBytes("payload=" + URLEncoder.encode(json, "UTF-8"));
                    // flush pushes the body out before the response is requested.
                    outputStream.flush();

                    // The response is read to the end and then discarded. Only sending the report
                    // matters.
                    int read;
                    // The 16 KB buffer only bounds each read; the whole response still collects in
                    // baos.
                    byte[] buffer = new byte[16384];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // An HTTP error status makes getInputStream throw, which the catch logs as a
                    // failed send.
                    inputStream = connection.getInputStream();
                    while ((read = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, read);
                    }
                    baos.flush();
                } catch (Throwable e) {
                    Log.e("FBAudienceNetwork", "Can't send error.", e);
                } finally {
                    // Each resource is closed in its own try, so a failing close still lets the
                    // other stream close and the connection disconnect.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", e);
                        }
                    }

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", e);
                        }
                    }

                    if (connection != null) {
                        // disconnect runs last, after both streams, and also runs when the failure
                        // came before anything was sent.
                        connection.disconnect();
                    }
                }
            }
            // The return stops the switch from falling through into the next job.
            return;
            case 1: {
                try {
                    // The 20-second wait runs before anything else in this job. An interrupt just
                    // ends the wait early.
                    Thread.sleep(20_000);
                } catch (Throwable e1) {
                    // Ignore
                }

                try {
                    InvSer.instance.updateState(false, null);
                    NotificationManager manager = InvSer.getNotificationManager();
                    if (manager != null) {
                        // Reusing id 123 replaces the earlier notification instead of adding a new
                        // one.
                        manager.notify(123, InvSer.instance.notificationHolder.createNotification());
                    } else {
                        // Without a notification manager, a status message is posted instead.
                        GameHelper.postStatusMessage(44, (byte) 1);
                    }

                    // For example, c = {"a", "b", "c", "d"} sends "join_b_0_d". A null socket
                    // sends nothing, but the notification above has already gone out.
                    if (GameHelper.socket != null) {
                        // c must be a String[] with at least four elements, because indexes 1 and
                        // 3 are read. The field between them is always '0'.
                        GameSession.writeFrame(GameHelper.socket.getOutputStream(), ("join_" + ((String[]) c)[1] + "_" + '0' + "_" + ((String[]) c)[3]).getBytes());
                    }
                } catch (Throwable e) {
                    // Any failure in this job, including a bad c, is only logged as "is_rej".
                    GameHelper.logSerial("is_rej", e.getMessage());
                }
            }
            return;
            case 2: {
                FileOutputStream fos = null;
                try {
                    // The image always goes to "foto.png" and replaces any earlier file. PNG is
                    // lossless, so the quality value 90 has no effect.
                    File file = new File(GameHelper.hostContext.getContext().getFilesDir(), "foto.png");
                    // Opening the stream truncates any earlier foto.png, so a compress that fails
                    // midway can leave a partial file.
                    fos = new FileOutputStream(file);
                    ((Bitmap) c).compress(Bitmap.CompressFormat.PNG, 90, fos);
                } catch (Throwable e2) {
                    // If logging the failure throws too, the stream is closed here and the job
                    // returns. Otherwise it falls through to the close below.
                    try {
                        GameHelper.logDebug("tpn_opp2", e2.getMessage());
                    } catch (Throwable e4) {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Throwable e3) {
                            // Ignore
                        }
                        // The exception thrown by the logging call itself is recorded here as
                        // tpn_opp3, through logException rather than logDebug.
                        GameHelper.logException("tpn_opp3", e4);
                        // This return ends the job early. The break after this case ends the
                        // switch in the same way the other cases' returns do.
                        return;
                    }
                }
                try {
                    // This close runs after a success and after a failure that was logged
                    // normally.
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Throwable e3) {
                    // Ignore
                }
            }
            break;
            case 3: {
                try {
                    // The three peers get the same suffix with tags 2, 3 and 4, in that order. A
                    // slot that is null is skipped.
                    if (GameHelper.seat2Link != null) {
                        // For example, d = "x" sends "play_2_x" to this seat.
                        GameSession.sendToSocket(("play_2_" + (String) d).getBytes(), GameHelper.seat2Link);
                    }

                    // Each seat is checked on its own, so a table with only seat 3 filled gets a
                    // single frame.
                    if (GameHelper.seat3Link != null) {
                        GameSession.sendToSocket(("play_3_" + (String) d).getBytes(), GameHelper.seat3Link);
                    }

                    if (GameHelper.seat4Link != null) {
                        GameSession.sendToSocket(("play_4_" + (String) d).getBytes(), GameHelper.seat4Link);
                    }

                    // Polls for at most about 10 seconds and stops early once pendingIndex is 1 or
                    // less. The loops below are stopped either way.
                    for (int i = 0; i < 10; i++) {
                        // pendingIndex is read only here, once per second, so the loop can notice
                        // a drop up to a second late.
                        if (GameHelper.pendingIndex <= 1) {
                            break;
                        }
                        try {
                            // An interrupt only cuts one sleep short. The loop still counts
                            // passes, so it still makes at most 10.
                            Thread.sleep(1000);
                        } catch (Throwable e) {
                            // Ignore
                        }
                    }

                    ((GameSession) c).setHostReaderRunning(false);
                    ((GameSession) c).setSeat2ReaderRunning(false);
                    ((GameSession) c).setSeat3ReaderRunning(false);
                    ((GameSession) c).setSeat4ReaderRunning(false);
                    // The limit of -1 keeps trailing empty fields. "play_1_" gives two fields plus
                    // one more per underscore in d, so d needs at least six underscores. For
                    // example, "a_b_c_d_e_f_g" gives exactly 9 parts.
                    String[] parts = ("play_1_" + (String) d).split("_", -1);
                    // A short d such as "a_b" gives "play_1_a_b", only 4 parts, so the error is
                    // logged and no kind-4 thread starts.
                    if (parts.length < 9) {
                        GameHelper.logError("gomp", "ar");
                    } else {
                        // The parts array is passed as a String[], so the first constructor takes
                        // it and it ends up in c, with the session in d.
                        new DispatchThread(4, c, parts).start();
                    }
                } catch (Throwable e) {
                    // A non-String d or a non-GameSession c also ends here. The second fails only
                    // after the play_ frames have gone out.
                    GameHelper.logException("gotn2", e);
                }
            }
            return;
            // In this job d is the GameSession and c is the String[] of parts, because job 3
            // passes a String[] and so reaches the first constructor.
            case 4: {
                try {
                    new Handler(((GameSession) d).getContext().getMainLooper()).postDelayed(new StartupTaskDispatcher(11), 1000);

                    try {
                        // This sleep runs 500 ms past the 1000 ms delay above. The dispatcher task
                        // is normally due on the main looper before the post below is queued.
                        Thread.sleep(1500);
                    } catch (Throwable e) {
                        // Ignore
                    }

                    // The UiJob gets this thread and the parts array, so the main thread receives
                    // the 9 or more fields checked in job 3.
                    new Handler(((GameSession) d).getContext().getMainLooper()).post(new org.zaldetra.sdk.ads.interstitial.UiJob(10, this, (String[]) c));
                } catch (Throwable e) {
                    // Job 3 logs its short-array error under the same tag, gomp.
                    GameHelper.logException("gomp", e);
                }
            }
            return;
            case 5: {
                // Declared outside the try so the outer catch can close it. It is still null if
                // that catch fires before creation.
                BluetoothSocket socket = null;
                try {
                    // A SecurityException, which Android raises when the Bluetooth permission is
                    // missing, resets the game without logging.
                    try {
                        // Insecure RFCOMM opens the channel without pairing authentication. Every
                        // failure path below closes the socket before resetGame, so no half-open
                        // socket is left.
                        socket = ((BluetoothDevice) c).createInsecureRfcommSocketToServiceRecord(BluetoothGameView.APP_UUID);
                    } catch (SecurityException e) {
                        ((BluetoothGameView) d).resetGame();
                        return;
                    }

                    // A null socket resets the game and then reaches the return at the end of the
                    // case.
                    if (socket == null) {
                        ((BluetoothGameView) d).resetGame();
                    } else {
                        try {
                            // connect blocks this worker thread until the link is up or fails.
                            socket.connect();
                        } catch (SecurityException e2) {
                            try {
                                socket.close();
                            } catch (Throwable e3) {
                                // Ignore
                            }
                            ((BluetoothGameView) d).resetGame();
                            return;
                        } catch (Throwable e4) {
                            try {
                                socket.close();
                            } catch (Throwable e15) {
                                // Ignore
                            }
                            ((BluetoothGameView) d).resetGame();
                            return;
                        }

                        // The running flag comes right after "invi_" with no separator, followed
                        // directly by playerName.
                        if (!GameSession.writeFrame(socket.getOutputStream(), ("invi_" + (GameHelper.isMale ? '1' : '0') + GameHelper.playerName).getBytes())) {
                            // writeFrame reports failure by returning false, so this branch closes
                            // and resets instead of the catch.
                            try {
                                socket.close();
                            } catch (Throwable e5) {
                                // Ignore
                            }
                            ((BluetoothGameView) d).resetGame();
                        } else {
                            // For example, with isMale true and playerName "P1", the frame sent
                            // was "invi_1P1". readMessage then waits for the peer's reply.
                            byte[] response = GameSession.readMessage(socket.getInputStream());
                            // The last three bytes of a message are not part of its text
                            int msgLength = response.length - 3;
                            // Replies with fewer than 8 text bytes are rejected here. So is a
                            // reply under 3 bytes, whose length goes negative, so the String below
                            // is never built with a negative length.
                            if (msgLength < 8) {
                                try {
                                    socket.close();
                                } catch (Throwable e6) {
                                    // Ignore
                                }
                                ((BluetoothGameView) d).resetGame();
                            } else {
                                // The limit of -1 keeps empty fields, so the checks below see an
                                // exact field count. parts[1] is taken as the peer's name, and
                                // parts[2] must be exactly "1" to accept.
                                String[] parts = new String(response, 0, msgLength).split("_", -1);
                                // For example, the reply text "acc_P2_1" is 8 bytes and splits
                                // into acc, P2 and 1, so the peer is seated as P2. "ok_P2_1" is
                                // only 7 bytes and is rejected by the length check first.
                                if (parts.length < 3) {
                                    try {
                                        socket.close();
                                    } catch (Throwable e7) {
                                        // Ignore
                                    }
                                    ((BluetoothGameView) d).resetGame();
                                } else if (parts[2].compareTo("1") != 0) {
                                    try {
                                        socket.close();
                                    } catch (Throwable e8) {
                                        // Ignore
                                    }
                                    ((BluetoothGameView) d).resetGame();
                                } else {
                                    // The socket goes into the first free slot, checked in this
                                    // order: seat3Link, seat4Link, seat2Link. Only the first
                                    // slot also sets state 6 and starts the opponent thread. If all
                                    // three slots are set, the socket is closed, and the visibility
                                    // update below still happens.
                                    if (GameHelper.seat3Link == null) {
                                        ((BluetoothGameView) d).state = 6;
                                        GameHelper.seat3Link = socket;
                                        ((BluetoothGameView) d).opponentName = parts[1];
                                        ((BluetoothGameView) d).sendGameState();
                                        ((BluetoothGameView) d).sendSummary();
                                        ((BluetoothGameView) d).toggleOpponentThread(true);
                                        ((BluetoothGameView) d).setDiscovering(true);
                                    } else if (GameHelper.seat4Link == null) {
                                        GameHelper.seat4Link = socket;
                                        ((BluetoothGameView) d).partnerName = parts[1];
                                        ((BluetoothGameView) d).sendGameState();
                                        ((BluetoothGameView) d).sendSummary();
                                        ((BluetoothGameView) d).togglePartnerThread(true);
                                        ((BluetoothGameView) d).setDiscovering(true);
                                    } else if (GameHelper.seat2Link == null) {
                                        // Unlike the first two seats, taking this last seat does
                                        // not call setDiscovering(true).
                                        GameHelper.seat2Link = socket;
                                        ((BluetoothGameView) d).spectatorName = parts[1];
                                        ((BluetoothGameView) d).sendGameState();
                                        ((BluetoothGameView) d).sendSummary();
                                        ((BluetoothGameView) d).toggleClientThread(true);
                                    } else {
                                        // The table is full: a fourth player's link is closed.
                                        try {
                                            socket.close();
                                        } catch (Throwable e10) {
                                            // Ignore
                                        }
                                    }

                                    ((BluetoothGameView) d).postVisibility(false);

                                    // Posts job 27 to the main thread only while the start button
                                    // has no parent.
                                    if (((BluetoothGameView) d).startButton.getParent() == null) {
                                        new Handler(((BluetoothGameView) d).getContext().getMainLooper()).post(new io.bidmachine.DispatchRunnable(this, 27));
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e9) {
                    // The link opened for the invitation is closed as on the other failures.
                    try {
                        // If a bad c failed the cast before socket was assigned, close throws
                        // NullPointerException here, which is swallowed, and the reset still runs.
                        socket.close();
                    } catch (Throwable e16) {
                        // Ignore
                    }
                    ((BluetoothGameView) d).resetGame();
                    // Only this catch-all path logs. The specific failure paths above reset
                    // silently.
                    GameHelper.logException("djbc", e9);
                }
            }
            return;
            // Any task number other than 0 to 5 lands here. c must be an NsdServiceInfo and d a
            // LobbyScreen. The handshake and slot filling match job 5, but over TCP.
            default:
                Socket wifiSocket = null;
                try {
                    try {
                        // This constructor also connects, blocking until the peer accepts or the
                        // attempt fails. A bad c cast fails here too and resets without logging.
                        wifiSocket = new Socket(((NsdServiceInfo) c).getHost(), ((NsdServiceInfo) c).getPort());
                    } catch (Throwable e) {
                        ((LobbyScreen) d).resetGame();
                        return;
                    }

                    // The invitation frame is built exactly as in job 5.
                    if (!GameSession.writeFrame(wifiSocket.getOutputStream(), ("invi_" + (GameHelper.isMale ? '1' : '0') + GameHelper.playerName).getBytes())) {
                        try {
                            wifiSocket.close();
                        } catch (Throwable e13) {
                            // Ignore
                        }
                        ((LobbyScreen) d).resetGame();
                    } else {
                        byte[] reply = GameSession.readMessage(wifiSocket.getInputStream());
                        // The last three bytes of a message are not part of its text
                        int replyLength = reply.length - 3;
                        // As in job 5, a reply under 3 bytes gives a negative length and is
                        // rejected here too.
                        if (replyLength < 8) {
                            try {
                                wifiSocket.close();
                            } catch (Throwable e13) {
                                // Ignore
                            }
                            ((LobbyScreen) d).resetGame();
                        } else {
                            // The same reply rules apply as for Bluetooth: at least 8 text bytes,
                            // at least 3 fields, and field 2 equal to "1".
                            String[] parts = new String(reply, 0, replyLength).split("_", -1);
                            if (parts.length < 3) {
                                try {
                                    wifiSocket.close();
                                } catch (Throwable e13) {
                                    // Ignore
                                }
                                ((LobbyScreen) d).resetGame();
                            } else if (parts[2].compareTo("1") != 0) {
                                try {
                                    wifiSocket.close();
                                } catch (Throwable e13) {
                                    // Ignore
                                }
                                ((LobbyScreen) d).resetGame();
                            } else {
                                // These are the same static GameHelper slots that job 5 fills, so
                                // a seat taken over either transport is no longer free for the
                                // other.
                                if (GameHelper.seat3Link == null) {
                                    ((LobbyScreen) d).state = 6;
                                    GameHelper.seat3Link = wifiSocket;
                                    ((LobbyScreen) d).opponentName = parts[1];
                                    ((LobbyScreen) d).sendGameState();
                                    ((LobbyScreen) d).sendSummary();
                                    ((LobbyScreen) d).toggleOpponentThread(true);
                                    ((LobbyScreen) d).setDiscovering(true);
                                } else if (GameHelper.seat4Link == null) {
                                    GameHelper.seat4Link = wifiSocket;
                                    ((LobbyScreen) d).partnerName = parts[1];
                                    ((LobbyScreen) d).sendGameState();
                                    ((LobbyScreen) d).sendSummary();
                                    ((LobbyScreen) d).togglePartnerThread(true);
                                    ((LobbyScreen) d).setDiscovering(true);
                                } else if (GameHelper.seat2Link == null) {
                                    // As in job 5, taking this last seat leaves discovery
                                    // unchanged.
                                    GameHelper.seat2Link = wifiSocket;
                                    ((LobbyScreen) d).spectatorName = parts[1];
                                    ((LobbyScreen) d).sendGameState();
                                    ((LobbyScreen) d).sendSummary();
                                    ((LobbyScreen) d).toggleClientThread(true);
                                } else {
                                    // The table is full: a fourth player's link is closed.
                                    try {
                                        wifiSocket.close();
                                    } catch (Throwable e13) {
                                        // Ignore
                                    }
                                }

                                ((LobbyScreen) d).postVisibility(false);

                                // Posts job 29 to the main thread only while the start button has
                                // no parent.
                                if (((LobbyScreen) d).startButton.getParent() == null) {
                                    new Handler(((LobbyScreen) d).getContext().getMainLooper()).post(new io.bidmachine.DispatchRunnable(this, 29));
                                }
                            }
                        }
                    }
                } catch (Throwable e11) {
                    try {
                        // Socket creation failures return earlier, so wifiSocket is always set by
                        // the time this catch runs.
                        wifiSocket.close();
                    } catch (Throwable e13) {
                        // Ignore
                    }
                    ((LobbyScreen) d).resetGame();
                    // Unlike job 5, only the message is logged, through logDebug, not the whole
                    // exception.
                    GameHelper.logDebug("djwc", e11.getMessage());
                }
        }
    }
}
