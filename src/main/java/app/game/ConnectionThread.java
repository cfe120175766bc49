package app.game;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;

import com.facebook.ads.internal.dynamicloading.a_2;

import app.core.GameHelper;
import app.util.StringJoiner;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

/**
 * One class runs several jobs, chosen by mode. Modes 0 and 6 and the default read from outputLock,
 * outputStream and inputLock and relay between peers. Mode 5 reads inputStream. Modes 2, 3 and 4
 * each send one message, and mode 1 dispatches once.
 */
public final class ConnectionThread extends Thread {
    public final GameSession owner;
    public final int mode;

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
                    if (GameHelper.outputLock == null) {
                        GameHelper.logError("gor4", "so_");
                        break;
                    }
                    InputStream in;
                    // gameMode 1 treats the field as a BluetoothSocket; every other mode treats it
                    // as a Socket.
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.outputLock).getInputStream() :
                            ((Socket) GameHelper.outputLock).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor42", error);
                        return;
                    }
                    // The loop runs until seat4Reader or outputLock is cleared elsewhere. The
                    // check happens only between messages.
                    while (this.owner.seat4Reader != null && GameHelper.outputLock != null) {
                        byte[] raw = GameSession.readMessage(in);
                        // The last 3 bytes of each message are left out of the text. For example,
                        // a raw message of 7 bytes gives len 4.
                        int len = raw.length - 3;
                        // Anything shorter than a 4-character command counts as a lost link. The
                        // socket is closed and the game ended, but only while this reader is still
                        // registered.
                        if (len < 4) {
                            if (this.owner.seat4Reader != null) {
                                if (GameHelper.outputLock != null) {
                                    GameSession.closeConnection(GameHelper.outputLock);
                                    this.owner.onGameEnded();
                                }
                            }
                            break;
                        }
                        // A limit of -1 keeps trailing empty fields, so field positions stay
                        // fixed.
                        String[] head = new String(raw, 0, len).split("_", -1);
                        // A 4-byte message is a bare command. Any command other than fish or over
                        // is dropped here.
                        if (len == 4) {
                            if ("fish" .compareTo(head[0]) == 0) {
                                if (this.owner.seat4Reader != null)
                                    this.owner.onGameEnded();
                            } else if ("over" .compareTo(head[0]) == 0) {
                                // over lowers pendingIndex. Outside gameModes 2 and 3 it also ends
                                // this reader.
                                GameHelper.addPending(-1);
                                if (GameHelper.gameMode != 2 && GameHelper.gameMode != 3)
                                    break;
                            }
                        } else if ("audi" .compareTo(head[0]) == 0) {
                            // Here len is at least 5, so raw holds at least 8 bytes and raw[7]
                            // exists. The relayed copy drops the trailing 3 bytes.
                            byte[] relay = Arrays.copyOf(raw, len);
                            // Byte 7 is an ASCII digit that picks the targets: '0' means all of
                            // them, '1' local playback, and '2' to '4' a peer socket. This reader
                            // never relays back to outputLock, its own link.
                            if (51 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.inputLock);
                            if (50 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.outputStream);
                            if (49 == raw[7] || 48 == raw[7])
                                GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            // list messages are skipped on this link.
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            // play ends this reader.
                            break;
                        } else {
                            // Each relay reader passes a different pair of sockets, and the pair
                            // never includes its own link.
                            GameSession.handleMessage(
                                    this.owner, head, raw, GameHelper.outputStream, GameHelper.inputLock);
                        }
                    }
                } catch (Throwable error) {
                    GameHelper.logException("gor43", error);
                }
                // Reached after the loop ends or throws; this marks the reader as stopped.
                this.owner.seat4Reader = null;
                break;
            case 1:
                this.owner.dispatchPacket(null, 0, '0');
                break;
            case 2:
                try {
                    // Builds play_<shuffled>_<reversed>_<playerCount>. For example, shuffled, not
                    // reversed, with 4 players gives play_1_0_4.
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
                    // stop is written before disconnectAll, while the socket is still open.
                    if (GameHelper.inputStream != null && ((Socket) GameHelper.inputStream).isConnected()) {
                        byte[] bye = "stop".getBytes();
                        GameSession.writeFrame(((Socket) GameHelper.inputStream).getOutputStream(), bye);
                    }
                    GameSession.disconnectAll();
                    GameHelper.startSyncService();
                } catch (Throwable error) {
                    GameHelper.logException("is_sto2", error);
                }
                break;
            case 4: {
                // sent only records that a bitmap was decoded. After that, each failed send posts
                // its own prefix + "0" status.
                boolean sent = false;
                String prefix = StringJoiner.joinWithSeparator(new StringBuilder("foto_"), GameHelper.hintIndex, "_");
                File photo = new File(this.owner.getContext().getFilesDir(), "foto.png");
                if (photo.exists()) {
                    Bitmap bitmap = GameHelper.decodeSampledFile(
                            GameHelper.iconSize, GameHelper.iconSize, photo.getAbsolutePath());
                    if (bitmap != null) {
                        sent = true;

                        // gameMode 1 sends to all four Bluetooth links, 2 and 3 only to
                        // inputStream, and 4 to all four Socket links. Any other mode sends
                        // nothing and posts nothing.
                        switch (GameHelper.gameMode) {
                            case 1:
                                if (GameHelper.inputStream != null && ((BluetoothSocket) GameHelper.inputStream).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.inputStream))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.outputStream != null && ((BluetoothSocket) GameHelper.outputStream).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.outputStream))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.inputLock != null && ((BluetoothSocket) GameHelper.inputLock).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.inputLock))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.outputLock != null && ((BluetoothSocket) GameHelper.outputLock).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.outputLock))
                                    GameSession.postStatus(prefix + "0");
                                break;
                            case 2:
                            case 3:
                                if (GameHelper.inputStream != null && ((Socket) GameHelper.inputStream).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.inputStream))
                                    GameSession.postStatus(prefix + "0");
                                break;
                            case 4:
                                if (GameHelper.inputStream != null && ((Socket) GameHelper.inputStream).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.inputStream))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.outputStream != null && ((Socket) GameHelper.outputStream).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.outputStream))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.inputLock != null && ((Socket) GameHelper.inputLock).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.inputLock))
                                    GameSession.postStatus(prefix + "0");
                                if (GameHelper.outputLock != null && ((Socket) GameHelper.outputLock).isConnected() &&
                                        !GameSession.sendBitmap(prefix, bitmap, GameHelper.outputLock))
                                    GameSession.postStatus(prefix + "0");
                                break;
                            default:
                                break;
                        }
                    }
                }
                // sent is still false here when the file is missing or cannot be decoded.
                if (!sent)
                    GameSession.postStatus(prefix + "0");
                break;
            }
            // Reader for inputStream. Unlike the relay readers, it answers ping, plays audio only
            // locally and hands play fields to a_2.
            case 5:
                try {
                    // As in mode 0, these early exits leave hostReader set.
                    if (GameHelper.inputStream == null) {
                        GameHelper.logError("gor1", "so_");
                        break;
                    }
                    InputStream in;
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.inputStream).getInputStream() :
                            ((Socket) GameHelper.inputStream).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor12", error);
                        return;
                    }
                    while (this.owner.hostReader != null && GameHelper.inputStream != null) {
                        byte[] raw = GameSession.readMessage(in);
                        int len = raw.length - 3;
                        if (len < 4) {
                            if (this.owner.hostReader != null) {
                                if (GameHelper.inputStream != null) {
                                    GameSession.closeConnection(GameHelper.inputStream);
                                    this.owner.onGameEnded();
                                }
                            }
                            break;
                        }
                        String[] head = new String(raw, 0, len).split("_", -1);
                        if (len == 4) {
                            if ("ping" .compareTo(head[0]) == 0) {
                                GameSession.postStatus("pong");
                            } else if ("fish" .compareTo(head[0]) == 0) {
                                if (this.owner.hostReader != null)
                                    this.owner.onGameEnded();
                            }
                        } else if ("audi" .compareTo(head[0]) == 0) {
                            GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            // over is posted before the field count is checked, so it goes out
                            // even for a short play message.
                            GameSession.postStatus("over");
                            // play needs at least 9 fields. A shorter message is logged and ends
                            // this reader.
                            if (head.length < 9) {
                                GameHelper.logError("gomp", "ar");
                                break;
                            }
                            new a_2(4, this.owner, head).start();
                            // Either way, play ends this reader.
                            break;
                        } else {
                            // No forwarding targets are passed, so this link relays nothing.
                            GameSession.handleMessage(this.owner, head, raw, null, null);
                        }
                    }
                } catch (Throwable error) {
                    GameHelper.logException("gor13", error);
                }
                this.owner.hostReader = null;
                break;
            // Reader for outputStream. It follows the same rules as mode 0 but with its own
            // targets.
            case 6:
                try {
                    // These early exits leave seat2Reader set.
                    if (GameHelper.outputStream == null) {
                        GameHelper.logError("gor2", "so_");
                        break;
                    }
                    InputStream in;
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.outputStream).getInputStream() :
                            ((Socket) GameHelper.outputStream).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor22", error);
                        return;
                    }
                    while (this.owner.seat2Reader != null && GameHelper.outputStream != null) {
                        byte[] raw = GameSession.readMessage(in);
                        int len = raw.length - 3;
                        if (len < 4) {
                            if (this.owner.seat2Reader != null) {
                                if (GameHelper.outputStream != null) {
                                    GameSession.closeConnection(GameHelper.outputStream);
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
                                GameHelper.addPending(-1);
                                if (GameHelper.gameMode != 2 && GameHelper.gameMode != 3)
                                    break;
                            }
                        } else if ("audi" .compareTo(head[0]) == 0) {
                            byte[] relay = Arrays.copyOf(raw, len);
                            // '4' goes to outputLock, '3' to inputLock, '1' plays locally and '0'
                            // goes to all. Nothing returns to outputStream.
                            if (52 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.outputLock);
                            if (51 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.inputLock);
                            if (49 == raw[7] || 48 == raw[7])
                                GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            break;
                        } else {
                            GameSession.handleMessage(
                                    this.owner, head, raw, GameHelper.inputLock, GameHelper.outputLock);
                        }
                    }
                } catch (Throwable error) {
                    GameHelper.logException("gor23", error);
                }
                this.owner.seat2Reader = null;
                break;
            // Reader for inputLock, used for any mode not listed above.
            default:
                try {
                    // These early exits leave seat3Reader set.
                    if (GameHelper.inputLock == null) {
                        GameHelper.logError("gor3", "so_");
                        break;
                    }
                    InputStream in;
                    try {
                        in = GameHelper.gameMode == 1 ?
                            ((BluetoothSocket) GameHelper.inputLock).getInputStream() :
                            ((Socket) GameHelper.inputLock).getInputStream();
                    } catch (Throwable error) {
                        GameHelper.logException("gor32", error);
                        return;
                    }
                    while (this.owner.seat3Reader != null && GameHelper.inputLock != null) {
                        byte[] raw = GameSession.readMessage(in);
                        int len = raw.length - 3;
                        if (len < 4) {
                            if (this.owner.seat3Reader != null) {
                                if (GameHelper.inputLock != null) {
                                    GameSession.closeConnection(GameHelper.inputLock);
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
                            // '4' goes to outputLock, '2' to outputStream, '1' plays locally and
                            // '0' goes to all. Nothing returns to inputLock.
                            if (52 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.outputLock);
                            if (50 == raw[7] || 48 == raw[7])
                                GameSession.sendToSocket(relay, GameHelper.outputStream);
                            if (49 == raw[7] || 48 == raw[7])
                                GameSession.playSound(this.owner, raw, len);
                        } else if ("list" .compareTo(head[0]) == 0) {
                            continue;
                        } else if ("play" .compareTo(head[0]) == 0) {
                            break;
                        } else {
                            GameSession.handleMessage(
                                    this.owner, head, raw, GameHelper.outputStream, GameHelper.outputLock);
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
