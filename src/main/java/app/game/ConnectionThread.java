/*
 * Runs one networking job for a GameSession on its own thread, chosen by the mode given at
 * construction. The reader jobs loop on one of the shared GameHelper links, reading framed
 * messages until the owner's matching reader field or that link is cleared. On leaving the loop
 * they set that reader field to null, and along the way they forward audio and other messages to
 * the remaining peer links. When gameMode is 1 the readers and the photo send cast links to
 * BluetoothSocket, otherwise to Socket. The send jobs build a text or image message and hand it to
 * GameSession helpers.
 */
package app.game;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;

import com.facebook.ads.internal.dynamicloading.DispatchThread;

import app.core.GameHelper;
import app.util.StringJoiner;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

/**
 * One class runs several jobs, chosen by mode. Modes 0 and 6 and the default read from seat4Link,
 * seat2Link and seat3Link and relay between peers. Mode 5 reads hostLink. Modes 2, 3 and 4
 * each send one message, and mode 1 dispatches once.
 */
public final class ConnectionThread extends Thread {
    /**
     * Session whose reader fields control the loops and whose labels, context and handlers the
     * jobs use.
     */
    public final GameSession owner;
    /**
     * Read once at the start of run(); any value other than 0 to 6 takes the default branch.
     */
    public final int mode;

    /**
     * Only stores the arguments; nothing runs until start() is called.
     */
    public ConnectionThread(GameSession owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                try {
                    // Both early exits below skip the reset after the loop, so they leave
                    // seat4Reader set.
                    if (GameHelper.seat4Link == null) {
                        GameHelper.logError("gor4", "so_");
                        break;
                    }
                    // A link that is not the type implied by gameMode makes the cast throw. That
                    // is logged as gor42, and the return also skips clearing seat4Reader.
                    InputStream in;
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.seat4Link).getInputStream() :
                            ((Socket) GameHelper.seat4Link).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor42", error);
                        return;
                    }
                    // The loop runs until seat4Reader or seat4Link is cleared elsewhere. The
                    // check happens only between messages.
                    while (this.owner.seat4Reader != null && GameHelper.seat4Link != null) {
                        // raw is one whole frame, and every use below leaves out its last three
                        // bytes, so len is the body length; for example a 12-byte frame gives len
                        // 9.
                        byte[] raw = GameSession.readMessage(in);
                        int len = raw.length - 3;
                        // A body under four bytes, including an empty frame, is taken as a dropped
                        // link. The link is closed and the game ended only while seat4Reader and
                        // seat4Link are both still set, and reading stops either way.
                        if (len < 4) {
                            if (this.owner.seat4Reader != null) {
                                if (GameHelper.seat4Link != null) {
                                    GameSession.closeConnection(GameHelper.seat4Link);
                                    this.owner.onGameEnded();
                                }
                            }
                            break;
                        }
                        // Limit -1 keeps trailing empty fields, so "a_b_" splits into "a", "b" and
                        // an empty string; head[0] always exists.
                        String[] head = new String(raw, 0, len).split("_", -1);
                        // Only a four-byte body can be "fish" or "over". Any other four-byte word,
                        // even "audi" or "play", is ignored, since those are matched only when len
                        // is above four.
                        if (len == 4) {
                            if ("fish" .compareTo(head[0]) == 0) {
                                if (this.owner.seat4Reader != null)
                                    this.owner.onGameEnded();
                            } else if ("over" .compareTo(head[0]) == 0) {
                                // Lowers the pending count by one; reading goes on after it only
                                // in gameModes 2 and 3.
                                GameHelper.addPending(-1);
                                if (GameHelper.gameMode != 2 && GameHelper.gameMode != 3)
                                    break;
                            }
                        } else if ("audi" .compareTo(head[0]) == 0) {
                            // The copy drops the three trailing frame bytes, so the relayed bytes
                            // are just the body.
                            byte[] relay = Arrays.copyOf(raw, len);
                            // Byte 7 is an ASCII digit that picks the targets: '0' means all of
                            // them, '1' local playback, and '2' to '4' a peer socket. This reader
                            // never relays back to seat4Link, its own link.
                            if (51 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.seat3Link);
                            if (50 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.seat2Link);
                            if (49 == raw[7] || 48 == raw[7])
                                GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            // A list body is skipped, and continue rechecks the loop condition.
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            // A play body ends this reader, and seat4Reader is then cleared below.
                            break;
                        } else {
                            // Every other body goes to handleMessage with seat2Link and seat3Link,
                            // the two peer links other than the one it came from.
                            GameSession.handleMessage(
                                    this.owner, head, raw, GameHelper.seat2Link, GameHelper.seat3Link);
                        }
                    }
                } catch (Throwable error) {
                    // Read and handling failures end the loop here, and the reset below still
                    // runs.
                    GameHelper.logException("gor43", error);
                }
                // Leaves seat4Reader null after any exit from the loop, whether by break, by a
                // loop condition found false, or by a caught error.
                this.owner.seat4Reader = null;
                break;
            case 1:
                this.owner.dispatchPacket(null, 0, '0');
                break;
            case 2:
                try {
                    // For example, with transferRules true, teamPlay false and playerCount 4 the
                    // status is "play_1_0_4".
                    StringBuilder msg = new StringBuilder("play_");
                    msg.append(GameHelper.transferRules ? "1_" : "0_");
                    msg.append(GameHelper.teamPlay ? "1_" : "0_");
                    msg.append(GameHelper.playerCount);
                    GameSession.postStatus(msg.toString());
                } catch (Throwable error) {
                    GameHelper.logException("gotn4", error);
                }
                break;
            case 3:
                try {
                    if (GameHelper.hostLink != null && ((Socket) GameHelper.hostLink).isConnected()) {
                        // "stop" is written only to a connected hostLink, but disconnectAll and
                        // startSyncService run either way. If the write throws, both are skipped
                        // and the error is logged as is_sto2.
                        byte[] bye = "stop".getBytes();
                        GameSession.writeFrame(((Socket) GameHelper.hostLink).getOutputStream(), bye);
                    }
                    GameSession.disconnectAll();
                    GameHelper.startSyncService();
                } catch (Throwable error) {
                    GameHelper.logException("is_sto2", error);
                }
                break;
            case 4: {
                // Stays false when foto.png is missing or cannot be decoded, and then a single
                // prefix plus "0" is posted at the end.
                boolean sent = false;
                // Every status posted by this job is this prefix followed by "0".
                String prefix = StringJoiner.joinWithSeparator(new StringBuilder("foto_"), GameHelper.hintIndex, "_");
                File photo = new File(this.owner.getContext().getFilesDir(), "foto.png");
                if (photo.exists()) {
                    Bitmap bitmap = GameHelper.decodeSampledFile(
                            GameHelper.iconSize, GameHelper.iconSize, photo.getAbsolutePath());
                    if (bitmap != null) {
                        // Set as soon as decoding succeeds, before any send. From here on, each
                        // failed link posts its own prefix plus "0" and the fallback below is not
                        // used, so three failed links post it three times.
                        sent = true;

                        // gameMode 1 sends to all four Bluetooth links, 2 and 3 only to
                        // hostLink, and 4 to all four Socket links. Any other mode sends
                        // nothing and posts nothing.
                        switch (GameHelper.gameMode) {
                            case 1:
                                // The && chain tries sendBitmap only on a non-null, connected
                                // link, and posts the failure status only when sendBitmap returns
                                // false; a link that is null or not connected posts nothing.
                                if (GameHelper.hostLink != null && ((BluetoothSocket) GameHelper.hostLink).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.hostLink))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.seat2Link != null && ((BluetoothSocket) GameHelper.seat2Link).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.seat2Link))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.seat3Link != null && ((BluetoothSocket) GameHelper.seat3Link).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.seat3Link))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.seat4Link != null && ((BluetoothSocket) GameHelper.seat4Link).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.seat4Link))
                                    GameSession.postStatus(prefix + "0");
                                break;
                            case 2:
                            case 3:
                                if (GameHelper.hostLink != null && ((Socket) GameHelper.hostLink).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.hostLink))
                                    GameSession.postStatus(prefix + "0");
                                break;
                            case 4:
                                if (GameHelper.hostLink != null && ((Socket) GameHelper.hostLink).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.hostLink))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.seat2Link != null && ((Socket) GameHelper.seat2Link).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.seat2Link))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.seat3Link != null && ((Socket) GameHelper.seat3Link).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.seat3Link))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.seat4Link != null && ((Socket) GameHelper.seat4Link).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.seat4Link))
                                    GameSession.postStatus(prefix + "0");
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (!sent)
                    GameSession.postStatus(prefix + "0");
                break;
            }
            // Reader for inputStream. Unlike the relay readers, it answers ping, plays audio only
            // locally and hands play fields to DispatchThread.
            case 5:
                try {
                    // As in mode 0, these early exits leave hostReader set.
                    if (GameHelper.hostLink == null) {
                        GameHelper.logError("gor1", "so_");
                        break;
                    }
                    // As in mode 0, a failed stream lookup logs gor12 and returns without clearing
                    // hostReader.
                    InputStream in;
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.hostLink).getInputStream() :
                            ((Socket) GameHelper.hostLink).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor12", error);
                        return;
                    }
                    while (this.owner.hostReader != null && GameHelper.hostLink != null) {
                        byte[] raw = GameSession.readMessage(in);
                        int len = raw.length - 3;
                        // Same short-frame rule as mode 0, applied to hostLink and hostReader.
                        if (len < 4) {
                            if (this.owner.hostReader != null) {
                                if (GameHelper.hostLink != null) {
                                    GameSession.closeConnection(GameHelper.hostLink);
                                    this.owner.onGameEnded();
                                }
                            }
                            break;
                        }
                        String[] head = new String(raw, 0, len).split("_", -1);
                        if (len == 4) {
                            // ping is answered through postStatus with "pong"; "over" is not
                            // handled on this link.
                            if ("ping" .compareTo(head[0]) == 0) {
                                GameSession.postStatus("pong");
                            } else if ("fish" .compareTo(head[0]) == 0) {
                                if (this.owner.hostReader != null)
                                    this.owner.onGameEnded();
                            }
                        } else if ("audi" .compareTo(head[0]) == 0) {
                            // Host audio is played here without reading byte 7, and it is never
                            // relayed.
                            GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            // "over" is posted before the field count is checked, so it goes out
                            // even when the play message is rejected.
                            GameSession.postStatus("over");
                            // A play message needs at least nine fields. For example "play_a_b_c"
                            // gives four, so it is logged as gomp and reading stops with no
                            // dispatch.
                            if (head.length < 9) {
                                GameHelper.logError("gomp", "ar");
                                break;
                            }
                            // The loop ends after a play message whether or not a DispatchThread
                            // was started.
                            new DispatchThread(4, this.owner, head).start();
                            break;
                        } else {
                            // null is passed for both peer links here, unlike in the seat readers.
                            GameSession.handleMessage(this.owner, head, raw, null, null);
                        }
                    }
                } catch (Throwable error) {
                    GameHelper.logException("gor13", error);
                }
                // As with seat4Reader, hostReader is null after any exit from the loop.
                this.owner.hostReader = null;
                break;
            case 6:
                try {
                    // These early exits leave seat2Reader set.
                    if (GameHelper.seat2Link == null) {
                        GameHelper.logError("gor2", "so_");
                        break;
                    }
                    InputStream in;
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.seat2Link).getInputStream() :
                            ((Socket) GameHelper.seat2Link).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor22", error);
                        return;
                    }
                    // Same loop as mode 0, keyed on seat2Reader and seat2Link.
                    while (this.owner.seat2Reader != null && GameHelper.seat2Link != null) {
                        byte[] raw = GameSession.readMessage(in);
                        int len = raw.length - 3;
                        if (len < 4) {
                            if (this.owner.seat2Reader != null) {
                                if (GameHelper.seat2Link != null) {
                                    GameSession.closeConnection(GameHelper.seat2Link);
                                    this.owner.onGameEnded();
                                }
                            }
                            break;
                        }
                        String[] head = new String(raw, 0, len).split("_", -1);
                        if (len == 4) {
                            if ("fish" .compareTo(head[0]) == 0) {
                                if (this.owner.seat2Reader != null)
                                    this.owner.onGameEnded();
                            } else if ("over" .compareTo(head[0]) == 0) {
                                // As in mode 0, reading stops here unless gameMode is 2 or 3.
                                GameHelper.addPending(-1);
                                if (GameHelper.gameMode != 2 && GameHelper.gameMode != 3)
                                    break;
                            }
                        } else if ("audi" .compareTo(head[0]) == 0) {
                            byte[] relay = Arrays.copyOf(raw, len);
                            // '4' goes to seat4Link, '3' to seat3Link, '1' plays locally and '0'
                            // goes to all. Nothing returns to outputStream.
                            if (52 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.seat4Link);
                            if (51 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.seat3Link);
                            if (49 == raw[7] || 48 == raw[7])
                                GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            break;
                        } else {
                            // Other bodies go to handleMessage with seat3Link and seat4Link, the
                            // peer links besides seat2Link.
                            GameSession.handleMessage(
                                    this.owner, head, raw, GameHelper.seat3Link, GameHelper.seat4Link);
                        }
                    }
                } catch (Throwable error) {
                    GameHelper.logException("gor23", error);
                }
                this.owner.seat2Reader = null;
                break;
            // Reader for seat3Link, used for any mode not listed above.
            default:
                try {
                    // These early exits leave seat3Reader set.
                    if (GameHelper.seat3Link == null) {
                        GameHelper.logError("gor3", "so_");
                        break;
                    }
                    InputStream in;
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.seat3Link).getInputStream() :
                            ((Socket) GameHelper.seat3Link).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor32", error);
                        return;
                    }
                    // Same loop as mode 0, keyed on seat3Reader and seat3Link.
                    while (this.owner.seat3Reader != null && GameHelper.seat3Link != null) {
                        byte[] raw = GameSession.readMessage(in);
                        int len = raw.length - 3;
                        if (len < 4) {
                            if (this.owner.seat3Reader != null) {
                                if (GameHelper.seat3Link != null) {
                                    GameSession.closeConnection(GameHelper.seat3Link);
                                    this.owner.onGameEnded();
                                }
                            }
                            break;
                        }
                        String[] head = new String(raw, 0, len).split("_", -1);
                        if (len == 4) {
                            if ("fish" .compareTo(head[0]) == 0) {
                                if (this.owner.seat3Reader != null)
                                    this.owner.onGameEnded();
                            } else if ("over" .compareTo(head[0]) == 0) {
                                GameHelper.addPending(-1);
                                if (GameHelper.gameMode != 2 && GameHelper.gameMode != 3)
                                    break;
                            }
                        } else if ("audi" .compareTo(head[0]) == 0) {
                            byte[] relay = Arrays.copyOf(raw, len);
                            // '4' goes to seat4Link, '2' to seat2Link, '1' plays locally and
                            // '0' goes to all. Nothing returns to seat3Link.
                            if (52 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.seat4Link);
                            if (50 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.seat2Link);
                            if (49 == raw[7] || 48 == raw[7])
                                GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            break;
                        } else {
                            // Handed on with seat2Link and seat4Link, the peer links besides
                            // seat3Link.
                            GameSession.handleMessage(
                                    this.owner, head, raw, GameHelper.seat2Link, GameHelper.seat4Link);
                        }
                    }
                } catch (Throwable error) {
                    GameHelper.logException("gor33", error);
                }
                this.owner.seat3Reader = null;
                break;
        }
    }
}
