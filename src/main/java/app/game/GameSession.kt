/*
 * Runs a networked card game session on top of GameView and carries framed messages over TCP or
 * Bluetooth sockets between the host and up to three other seats. An outgoing frame is the payload
 * followed by the three bytes '<X>'. readMessage collects bytes up to that terminator, and
 * handleMessage strips it, relays the payload to up to two further sockets and replays the named
 * action on the board. Each local move override places the card, posts a tag such as "move_1_12"
 * only when the index is the local seat, and then chains to the next game step. The companion's
 * readyCount and the isProcessing flag are shared between reader threads and the game flow.
 */
package app.game

import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import app.ads.CardPile
import app.core.GameHelper
import app.core.GameView
import app.core.TileView
import app.menu.RestartOnPrepared
import app.tasks.NetworkTask
import com.facebook.ads.internal.dynamicloading.DispatchThread
import io.bidmachine.DispatchRunnable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

abstract class GameSession(context: Context, gameMode: Int) : GameView(context, gameMode) {
    companion object {
        /**
         * Count of players still in the game. onGameEnded lowers it by one, and isInputLocked only
         * regroups when at least two remain. Because it lives in the companion, every session in
         * the process shares it.
         */
        @JvmField var readyCount: Int = 0

        /**
         * Closes a TCP or Bluetooth socket and ignores close errors, then clears whichever
         * GameHelper link field holds that same object, compared by identity. A null connection
         * returns at once. Any other type is not closed but is still matched against the link
         * fields.
         */
        @JvmStatic fun closeConnection(connection: Any?) {
            if (connection == null) return
            try {
                if (connection is Socket) {
                    try { connection.close() }
                    catch (_: Throwable) {}
                } else if (connection is BluetoothSocket) {
                    try { connection.close() }
                    catch (_: Throwable) {}
                }
                if (GameHelper.hostLink === connection) GameHelper.hostLink = null
                else if (GameHelper.seat2Link === connection) GameHelper.seat2Link = null
                else if (GameHelper.seat3Link === connection) GameHelper.seat3Link = null
                else if (GameHelper.seat4Link === connection) GameHelper.seat4Link = null
            } catch (t: Throwable) {
                GameHelper.logDebug("gocs", t.message)
            }
        }

        /**
         * Tears down all play links. The reader threads of the host session are stopped first,
         * then each link is closed and its field set to null.
         */
        @JvmStatic fun disconnectAll() {
            if (GameHelper.hostContext is GameSession) {
                (GameHelper.hostContext as GameSession).setHostReaderRunning(false)
                (GameHelper.hostContext as GameSession).setSeat2ReaderRunning(false)
                (GameHelper.hostContext as GameSession).setSeat3ReaderRunning(false)
                (GameHelper.hostContext as GameSession).setSeat4ReaderRunning(false)
            }
            // Each field is cleared again after closeConnection, so it ends null even when the
            // object matched no field there.
            closeConnection(GameHelper.hostLink)
            GameHelper.hostLink = null
            closeConnection(GameHelper.seat2Link)
            GameHelper.seat2Link = null
            closeConnection(GameHelper.seat3Link)
            GameHelper.seat3Link = null
            closeConnection(GameHelper.seat4Link)
            GameHelper.seat4Link = null
            try {
                // Below API level 33, discovery is cancelled and the adapter is turned off when it
                // is enabled. A SecurityException there is ignored, while any other failure posts
                // status message 68.
                val api = Build.VERSION.SDK_INT
                if (api < 33) {
                    val adapter = BluetoothGameView.getBluetoothAdapter()
                    if (adapter != null && adapter.isEnabled) {
                        try {
                            if (adapter.isDiscovering) adapter.cancelDiscovery()
                            if (api < 33) adapter.disable()
                        } catch (_: SecurityException) {
                        }
                    }
                }
            } catch (_: Throwable) {
                GameHelper.postStatusMessage(68, 1)
            }
        }

        /**
         * Reads one frame byte by byte and returns it with its '<X>' terminator still at the end.
         * It returns an empty array for a null stream, for an end of stream before the terminator,
         * or for any read error. Bytes go into 4096-byte chunks that are appended to buffer, so a
         * frame of any length grows by one copy per chunk. Example: the stream "ab<X>cd" yields
         * the five bytes "ab<X>" and leaves "cd" unread.
         */
        @JvmStatic fun readMessage(stream: InputStream?): ByteArray {
            try {
                if (stream == null) return ByteArray(0)
                var buffer = ByteArray(0)
                var filled = 0
                // the two bytes before the current one, also across chunks (a "<X>" may straddle two)
                var before1: Byte = 0
                var before2: Byte = 0
                while (true) {
                    // Copy of what is already collected, needed because buffer is reallocated to
                    // the new length below.
                    val saved = ByteArray(filled)
                    if (filled > 0) System.arraycopy(buffer, 0, saved, 0, filled)
                    var chunk = ByteArray(4096)
                    var i = 0
                    while (i < 4096) {
                        val value = stream.read()
                        // the stream ended before the frame terminator arrived
                        if (value == -1) return ByteArray(0)
                        val next = value.toByte()
                        chunk[i] = next
                        // a frame ends with the bytes '<', 'X', '>'
                        if (next == 62.toByte() && before1 == 88.toByte() && before2 == 60.toByte()) {
                            // Counts the '>' so that it is copied along with the rest of the
                            // chunk.
                            i++
                            break
                        }
                        before2 = before1
                        before1 = next
                        i++
                    }
                    // Example: 4096 bytes from an earlier chunk plus a second chunk ending after
                    // 10 bytes give a length of 4106.
                    val length = filled + i
                    buffer = ByteArray(length)
                    if (filled > 0) System.arraycopy(saved, 0, buffer, 0, filled)
                    System.arraycopy(chunk, 0, buffer, filled, i)
                    // True only when the inner loop stopped on the terminator. A full chunk
                    // without one leaves this false, and another chunk is read.
                    if (length > 2 && buffer[length - 3] == 60.toByte() && buffer[length - 2] == 88.toByte() && buffer[length - 1] == 62.toByte()) {
                        break
                    }
                    filled = length
                }
                return buffer
            } catch (_: Throwable) {
                return ByteArray(0)
            }
        }

        /**
         * Appends the terminator to bytes, writes the result in blocks of at most 10240 bytes,
         * then flushes. It returns false for a null stream or on any write error. Example: 25000
         * payload bytes give a 25003-byte frame written as 10240, 10240 and 4523 bytes. The
         * payload must not contain '<X>', since readMessage ends the frame at its first
         * occurrence.
         */
        @JvmStatic fun writeFrame(stream: OutputStream?, bytes: ByteArray?): Boolean {
            if (stream == null) return false
            try {
                val length = bytes!!.size + 3
                val frame = ByteArray(length)
                System.arraycopy(bytes, 0, frame, 0, bytes.size)
                // terminate the frame with '<', 'X', '>'
                frame[bytes.size] = 60
                frame[bytes.size + 1] = 88
                frame[bytes.size + 2] = 62
                var offset = 0
                while (offset < length) {
                    var size = 10240
                    val remaining = length - offset
                    if (remaining > 10240) size = 10240
                    else size = remaining
                    stream.write(frame, offset, size)
                    // The last block holds only the remaining bytes, so offset can step past
                    // length, and that ends the loop.
                    offset += 10240
                }
                stream.flush()
                return true
            } catch (_: Throwable) {
                return false
            }
        }

        /**
         * Sends bitmap as one frame: the first seven bytes of tag, then the PNG encoding of the
         * bitmap at quality 100. The output stream is picked by socket type. It returns false for
         * a null socket, an unknown type or any failure, and failures are logged.
         */
        @JvmStatic fun sendBitmap(tag: String?, bitmap: Bitmap?, socket: Any?): Boolean {
            if (socket == null) return false
            try {
                var out: OutputStream? = null
                if (socket is BluetoothSocket) out = socket.outputStream
                else if (socket is Socket) out = socket.getOutputStream()
                if (out == null) return false
                val prefix = tag!!.toByteArray()
                val png = ByteArrayOutputStream()
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, png)
                val data = png.toByteArray()
                val buffer = ByteArray(data.size + 7)
                // Exactly seven prefix bytes are copied, so tag must encode to at least seven
                // bytes. A shorter one throws, and the method returns false.
                System.arraycopy(prefix, 0, buffer, 0, 7)
                System.arraycopy(data, 0, buffer, 7, data.size)
                return writeFrame(out, buffer)
            } catch (t: Throwable) {
                GameHelper.logDebug("gosf", t.message)
                return false
            }
        }

        /**
         * Frames bytes onto a socket without reporting the outcome. A socket that is not connected
         * gives a null stream, which writeFrame turns into false. A type other than Socket or
         * BluetoothSocket is logged and skipped.
         */
        @JvmStatic fun sendToSocket(bytes: ByteArray?, socket: Any?) {
            if (socket == null) return
            try {
                var out: OutputStream? = null
                if (socket is Socket) out = if (socket.isConnected) socket.getOutputStream() else null
                else if (socket is BluetoothSocket) out = if (socket.isConnected) socket.outputStream else null
                else {
                    GameHelper.logError("gowb", "el")
                    return
                }
                writeFrame(out, bytes)
            } catch (t: Throwable) {
                GameHelper.logDebug("gowb", t.message)
            }
        }

        /**
         * Posts a status tag through a NetworkTask of kind 4. The game overrides use it to report
         * local moves, for example "move_1_12".
         */
        @JvmStatic fun postStatus(tag: String) = NetworkTask(tag, 4).start()

        /**
         * Writes source from byte 9 up to length into the file auin.caf, replacing any earlier
         * one, then plays it on the shared voice player unless sound is muted. Example: a length
         * of 109 writes 100 bytes. The file is written even when sound is muted. A failure while
         * writing is logged and posts DispatchRunnable 26 to the main thread, while player errors
         * are ignored.
         */
        @JvmStatic fun playSound(session: GameSession, source: ByteArray?, length: Int) {
            try {
                val file = File(session.getContext().getFilesDir(), "auin.caf")
                if (file.exists()) file.delete()
                FileOutputStream(file).use { it.write(source!!, 9, length - 9) }
                val path = file.getAbsolutePath()
                if (GameHelper.soundMuted) return
                val player: MediaPlayer? = kotlin.jvm.internal.SoundPlayer.voicePlayer
                if (player == null) return
                try {
                    // reset clears the earlier source so setDataSource can be called again.
                    // prepareAsync returns at once, and the RestartOnPrepared(1) listener runs
                    // when preparation ends.
                    player.reset()
                    kotlin.jvm.internal.SoundPlayer.voicePlayer.setDataSource(path)
                    kotlin.jvm.internal.SoundPlayer.voicePlayer.setOnPreparedListener(RestartOnPrepared(1))
                    kotlin.jvm.internal.SoundPlayer.voicePlayer.prepareAsync()
                } catch (_: Throwable) {
                }
            } catch (t: Throwable) {
                GameHelper.logDebug("goma", t.message)
                Handler(session.getContext().getMainLooper()).post(DispatchRunnable(session, 26))
            }
        }

        /**
         * Applies one received frame. bytes is the whole frame with its terminator, and tokens
         * holds the fields the code reads: the name, the seat index, the slot and, for "aper", a
         * choice. The payload without the terminator is forwarded to primary and secondary first,
         * then the named action is replayed. Move tags need a seat index from 1 to 4 and a card
         * slot from 0 to 37, otherwise they are dropped. Remote "nmov", "nadd" and "take" go
         * through the super* helpers so they are not posted again.
         */
        @JvmStatic fun handleMessage(session: GameSession, tokens: Array<String>, bytes: ByteArray, primary: Any?, secondary: Any?) {
            // wait up to 20 seconds while a previous message is still being handled
            for (attempt in 0 until 20) {
                if (!session.isProcessing) break
                try { Thread.sleep(1000) } catch (_: Throwable) {}
            }
            try {
                // Held for the whole handling. init sets it too, so received moves wait in the
                // loop above until dealAll clears it.
                session.isProcessing = true
                // Drops the three terminator bytes. A frame shorter than three bytes throws, and
                // that is only logged.
                val payload = ByteArray(bytes.size - 3)
                System.arraycopy(bytes, 0, payload, 0, bytes.size - 3)
                primary?.let { sendToSocket(payload, it) }
                secondary?.let { sendToSocket(payload, it) }
                if ("foto".compareTo(tokens[0]) == 0) {
                    // Byte 5 of the frame is passed as the sender character, which dispatchPacket
                    // checks against the local seat.
                    session.dispatchPacket(payload, payload.size, bytes[5].toInt().toChar())
                    // The flag is kept for one more second after the image is handed on, then
                    // cleared.
                    try { Thread.sleep(1000) } catch (_: Throwable) {}
                    session.isProcessing = false
                } else {
                    // In modes 2 and 3, every non-image frame is answered with a "conf" status
                    // before its fields are checked.
                    if (GameHelper.gameMode == 2 || GameHelper.gameMode == 3) postStatus("conf")
                    if (tokens.size < 3) return
                    val index = tokens[1].toInt()
                    if (index < 1 || index > 4) return
                    val slot = tokens[2].toInt()
                    if (slot < 0 || slot > 37) return
                    // findCard turns seat and slot into a tile. "move", "answ", "addd" and "pere"
                    // pass it to the same override that handles local moves, which posts only when
                    // index is the local seat.
                    if ("move".compareTo(tokens[0]) == 0) session.validateMove(index, GameHelper.findCard(index, slot))
                    else if ("answ".compareTo(tokens[0]) == 0) session.canSelectPile(index, GameHelper.findCard(index, slot))
                    else if ("addd".compareTo(tokens[0]) == 0) session.canStartMove(index, GameHelper.findCard(index, slot))
                    else if ("nmov".compareTo(tokens[0]) == 0) session.superSelectDestinationPile()
                    else if ("nadd".compareTo(tokens[0]) == 0) session.superSelectNextPile()
                    else if ("take".compareTo(tokens[0]) == 0) session.superStartMove(index)
                    else if ("pere".compareTo(tokens[0]) == 0) session.findEmptySlot(index, GameHelper.findCard(index, slot))
                    else if ("aper".compareTo(tokens[0]) == 0) {
                        // "aper" needs an existing tile and a fourth field from 1 to 7. Otherwise
                        // the game is ended and the cause logged, for example "ap_in_9" for a
                        // choice of 9.
                        val tile = GameHelper.findCard(index, slot)
                        if (tile == null) {
                            session.onGameEnded()
                            GameHelper.logError("gomd", "ap_c_" + slot)
                            return
                        }
                        if (tokens.size < 4) {
                            session.onGameEnded()
                            GameHelper.logError("gomd", "ap_ar_" + tokens.size)
                            return
                        }
                        val selected = tokens[3].toInt()
                        if (selected in 1..7) {
                            session.canTakeCard(index, tile, selected)
                        } else {
                            session.onGameEnded()
                            GameHelper.logError("gomd", "ap_in_" + selected)
                            return
                        }
                    }
                    // In modes 2 and 3, a half-second pause before the flag is cleared spaces out
                    // successive moves.
                    if (GameHelper.gameMode == 2 || GameHelper.gameMode == 3) {
                        try { Thread.sleep(500) } catch (_: Throwable) {}
                    }
                }
            } catch (t: Throwable) {
                GameHelper.logDebug("gomd", t.message)
            } finally {
                // also after the early returns of a short or bad message
                session.isProcessing = false
            }
        }
    }

    /**
     * Reader threads, one per link. The set*ReaderRunning methods replace them, each with its own
     * ConnectionThread kind.
     */
    @JvmField var hostReader: Thread? = null
    @JvmField var seat2Reader: Thread? = null
    @JvmField var seat3Reader: Thread? = null
    @JvmField var seat4Reader: Thread? = null

    /**
     * Starts the readers as soon as the session exists and holds moves back with isProcessing. In
     * modes 2 and 3, or on a seat above 1, only the host link is read. Otherwise seat 1 reads each
     * connected seat from 2 to 4. Seat 1 also starts ConnectionThread kind 1, and errors are only
     * logged.
     */
    init {
        try {
            isProcessing = true
            if (GameHelper.gameMode == 2 || GameHelper.gameMode == 3 || GameHelper.hintIndex > 1) {
                setHostReaderRunning(true)
            } else {
                if (GameHelper.seat2Link != null) setSeat2ReaderRunning(true)
                if (GameHelper.seat3Link != null) setSeat3ReaderRunning(true)
                if (GameHelper.seat4Link != null) setSeat4ReaderRunning(true)
            }
            if (GameHelper.hintIndex == 1) {
                ConnectionThread(this, 1).start()
            }
        } catch (t: Throwable) {
            GameHelper.logException("go", t)
        }
    }

    /**
     * Handles the end of a game on this device. It takes one player off readyCount, turns team
     * play off, and sets ready and isAnimating so that isInputLocked sees the game as over. Status
     * 51 is shown, plus status 52 on seat 1 when more than one player remains; outside modes 2 and
     * 3, seat 1 also posts "fish". In mode 2 a ConnectionThread of kind 3 takes over. Otherwise
     * isInputLocked runs, and its result is ignored.
     */
    fun onGameEnded() {
        try {
            readyCount--
            GameHelper.teamPlay = false
            ready = true
            isAnimating = true
            GameHelper.postStatusMessage(51, 1)
            if (GameHelper.gameMode == 2 || GameHelper.gameMode == 3) {
                if (GameHelper.hintIndex == 1 && readyCount > 1) {
                    GameHelper.postStatusMessage(52, 1)
                }
            } else if (GameHelper.hintIndex == 1) {
                postStatus("fish")
                if (readyCount > 1) {
                    GameHelper.postStatusMessage(52, 1)
                }
            }
            if (GameHelper.gameMode == 2) {
                ConnectionThread(this, 3).start()
            } else {
                // the host deals again to the players left (none when fewer than two are)
                isInputLocked()
            }
        } catch (t: Throwable) {
            GameHelper.logException("gof", t)
        }
    }

    /** The deal is done (the first attacker is up): the moves of the others, held back since init, apply now. */
    override fun dealAll() {
        super.dealAll()
        isProcessing = false
    }

    /**
     * Posts a BitmapRotateTask with the received bytes to the main thread. It then starts
     * ConnectionThread kind 4 only if sender is the seat expected for this device: '0' for seat 1,
     * '4' for seat 2, '1' for seat 3 and '3' for seat 4. Example: seat 3 receiving sender '1'
     * starts the thread, while any other pairing returns after the post.
     */
    fun dispatchPacket(bytes: ByteArray?, length: Int, sender: Char) {
        var matched = false
        if (bytes != null) {
            Handler(getContext().getMainLooper()).post(BitmapRotateTask(this, bytes, length, sender))
        }
        if (GameHelper.hintIndex != 1) {
            if (GameHelper.hintIndex != 2) {
                if (GameHelper.hintIndex != 3) {
                    if (GameHelper.hintIndex != 4) return
                    if (sender != '3') return else matched = true
                } else {
                    if (sender != '1') return else matched = true
                }
            } else {
                if (sender != '4') return else matched = true
            }
        } else {
            if (sender != '0') return else matched = true
        }
        if (matched) {
            ConnectionThread(this, 4).start()
        }
    }

    /**
     * Interrupts the current host reader and drops the reference, then starts a fresh
     * ConnectionThread of kind 5 when active is true. Calling it with true twice therefore
     * replaces the reader rather than adding a second one.
     */
    fun setHostReaderRunning(active: Boolean) {
        hostReader?.let {
            try { it.interrupt() } catch (_: Throwable) {}
            hostReader = null
        }
        if (active) {
            hostReader = ConnectionThread(this, 5)
            hostReader!!.start()
        }
    }

    /**
     * Same as setHostReaderRunning, for the seat 2 link with kind 6.
     */
    fun setSeat2ReaderRunning(active: Boolean) {
        seat2Reader?.let {
            try { it.interrupt() } catch (_: Throwable) {}
            seat2Reader = null
        }
        if (active) {
            seat2Reader = ConnectionThread(this, 6)
            seat2Reader!!.start()
        }
    }

    /**
     * Same as setHostReaderRunning, for the seat 3 link with kind 7.
     */
    fun setSeat3ReaderRunning(active: Boolean) {
        seat3Reader?.let {
            try { it.interrupt() } catch (_: Throwable) {}
            seat3Reader = null
        }
        if (active) {
            seat3Reader = ConnectionThread(this, 7)
            seat3Reader!!.start()
        }
    }

    /**
     * Same as setHostReaderRunning, for the seat 4 link with kind 0.
     */
    fun setSeat4ReaderRunning(active: Boolean) {
        seat4Reader?.let {
            try { it.interrupt() } catch (_: Throwable) {}
            seat4Reader = null
        }
        if (active) {
            seat4Reader = ConnectionThread(this, 0)
            seat4Reader!!.start()
        }
    }

    /**
     * Runs only on seat 1, once per game over, and needs at least two players left. It sets
     * autoPlay so that a second call returns false, clears ready and stores readyCount in
     * pendingIndex. In modes 2 and 3, ConnectionThread kind 2 does the rest. Otherwise the
     * remaining links are moved to fill seat 3 first, then seat 4, then seat 2, and the new
     * line-up is sent by DispatchThread kind 3. It returns true when a restart began.
     */
    final override fun isInputLocked(): Boolean {
        try {
            if (1 != GameHelper.hintIndex) return false
            // over: a player left (isAnimating) or the board finished the game (locked)
            if (!isAnimating && !locked) return false
            if (autoPlay) return false
            if (readyCount < 2) return false
            autoPlay = true
            ready = false
            GameHelper.pendingIndex = readyCount
            // Each player entry is '1' or '0' from the stack's enabled flag, followed by its label
            // title, and the link moves with the entry. Example: with only seats 2 and 4
            // connected, seat 4's link becomes seat 3, seat 2's link becomes seat 4, and
            // seat2Player stays empty.
            var seat3Player: String
            if (GameHelper.gameMode == 2 || GameHelper.gameMode == 3) {
                ConnectionThread(this, 2).start()
            } else {
                if (GameHelper.seat3Link != null) {
                    seat3Player = (if (GameHelper.stackThree.enabled) "1" else "0") + pile3Label.titleText
                } else if (GameHelper.seat4Link != null) {
                    seat3Player = (if (GameHelper.stackFour.enabled) "1" else "0") + pile4Label.titleText
                    GameHelper.seat3Link = GameHelper.seat4Link
                    GameHelper.seat4Link = null
                } else if (GameHelper.seat2Link != null) {
                    seat3Player = (if (GameHelper.stackTwo.enabled) "1" else "0") + pile2Label.titleText
                    GameHelper.seat3Link = GameHelper.seat2Link
                    GameHelper.seat2Link = null
                } else {
                    seat3Player = ""
                }
                var seat4Player = ""
                if (GameHelper.seat4Link != null) {
                    seat4Player = (if (GameHelper.stackFour.enabled) "1" else "0") + pile4Label.titleText
                } else if (GameHelper.seat2Link != null) {
                    seat4Player = (if (GameHelper.stackTwo.enabled) "1" else "0") + pile2Label.titleText
                    GameHelper.seat4Link = GameHelper.seat2Link
                    GameHelper.seat2Link = null
                }
                var seat2Player = ""
                if (GameHelper.seat2Link != null) {
                    seat2Player = (if (GameHelper.stackTwo.enabled) "1" else "0") + pile2Label.titleText
                }
                // With no seat connected at all, nothing is sent and false is returned, while
                // autoPlay stays set.
                if (seat3Player.isEmpty()) return false
                // The message is the session code, then '1' or '0' for isMale joined to the player
                // name, then the three seat entries, each followed by '_'.
                DispatchThread(3, this, GameHelper.buildSessionCode() + "_" + (if (GameHelper.isMale) "1" else "0") + GameHelper.playerName + "_" + seat2Player + "_" + seat3Player + "_" + seat4Player + "_").start()
            }
            return true
        } catch (t: Throwable) {
            GameHelper.logException("gotn", t)
            return false
        }
    }

    /**
     * Applies an add on seat index once GameView allows it. An empty stack ends the adding:
     * commitMove runs if busy, otherwise GameView's selectNextPile is called directly, so no
     * "nadd" is posted. With a tile, the card is placed, "addd_index_slot" is posted for the local
     * seat only, and trumpIndex is counted down. At zero, flipToPile(handSize) runs; otherwise the
     * method calls itself with a null tile, which only rechecks super and the stack.
     */
    final override fun canStartMove(index: Int, tile: TileView?): Boolean {
        try {
            if (!super.canStartMove(index, tile)) return false
            val stack = GameHelper.getStack(index)
            if (stack == null) {
                GameHelper.logError("goad", "ha_" + index)
                return false
            }
            if (stack.count == 0) {
                if (busy) commitMove()
                else super.selectNextPile()
                return true
            }
            if (tile == null) return true
            ready = false
            if (!placeCard(index, tile, -1)) GameHelper.logError("goad", "tT")
            if (index == GameHelper.hintIndex) postStatus("addd_" + index + "_" + tile.slot)
            GameHelper.trumpIndex--
            if (GameHelper.trumpIndex <= 0) {
                flipToPile(GameHelper.handSize)
                return true
            }
            canStartMove(index, null)
            return true
        } catch (t: Throwable) {
            GameHelper.logException("goad", t)
            return true
        }
    }

    /**
     * Applies card choice slot for tile, using findMoveIndex when slot is negative, and posts
     * "aper_index_tileSlot_choice" for the local seat. It then picks the next step from
     * secondPile, which holds pairs at even and odd positions. A negative result from
     * findMoveIndex returns false after super has already run.
     */
    final override fun canTakeCard(index: Int, tile: TileView?, slot: Int): Boolean {
        try {
            if (!super.canTakeCard(index, tile, slot)) return false
            val stack = GameHelper.getStack(index)
            if (stack == null) {
                GameHelper.logError("goap", "ha_" + index)
                return false
            }
            if (tile == null) return true
            var moveIndex = slot
            if (slot < 0) moveIndex = GameHelper.findMoveIndex(tile)
            if (moveIndex < 0) return false
            if (!placeCard(index, tile, moveIndex)) GameHelper.logError("goap", "tT")
            if (index == GameHelper.hintIndex) postStatus("aper_" + index + "_" + tile.slot + "_" + moveIndex)
            // Scans the pairs 0-1, 2-3, 4-5 and 6-7. The first even entry whose odd partner is
            // empty means a card still waits, so the method calls itself with a null tile and
            // stops. An empty even entry ends the scan.
            var i = 0
            while (i < 8) {
                if (GameHelper.secondPile.getEntry(i) == null) break
                if (GameHelper.secondPile.getEntry(i + 1) == null) {
                    canTakeCard(index, null, -1)
                    return true
                }
                i += 2
            }
            val count = GameHelper.secondPile.countEntries()
            // An empty stack, or twelve or more entries, switches the pile to deckSize.
            if (stack.count == 0 || count >= 12) {
                switchPile(GameHelper.deckSize)
                return true
            }
            // With exactly eight entries, the pile also switches if all even entries share one
            // CardPile group and all odd ones share another. Example: groups 3,5,3,5,3,5,3,5
            // switch, while 3,5,3,5,4,5,3,5 go on to validateMove.
            if (count == 8) {
                val card0 = GameHelper.secondPile.getEntry(0)
                val card1 = GameHelper.secondPile.getEntry(1)
                val card2 = GameHelper.secondPile.getEntry(2)
                val card3 = GameHelper.secondPile.getEntry(3)
                val card4 = GameHelper.secondPile.getEntry(4)
                val card5 = GameHelper.secondPile.getEntry(5)
                val card6 = GameHelper.secondPile.getEntry(6)
                val card7 = GameHelper.secondPile.getEntry(7)
                if (card0 != null && card1 != null && card2 != null && card3 != null && card4 != null && card5 != null && card6 != null && card7 != null) {
                    val evenRank = CardPile.toGroup(card0.slot)
                    val oddRank = CardPile.toGroup(card1.slot)
                    if (evenRank == CardPile.toGroup(card2.slot) && evenRank == CardPile.toGroup(card4.slot) && evenRank == CardPile.toGroup(card6.slot)) {
                        if (oddRank == CardPile.toGroup(card3.slot) && oddRank == CardPile.toGroup(card5.slot) && oddRank == CardPile.toGroup(card7.slot)) {
                            switchPile(GameHelper.deckSize)
                            return true
                        }
                    }
                }
            }
            validateMove(GameHelper.deckSize, null)
            return true
        } catch (t: Throwable) {
            GameHelper.logException("goap", t)
            return true
        }
    }

    /**
     * Works like canTakeCard, but without a choice and without the pair scan. It places the
     * answer, posts "answ_index_slot" for the local seat, then switches pile or goes on to
     * validateMove by the same entry-count rules.
     */
    final override fun canSelectPile(index: Int, tile: TileView?): Boolean {
        try {
            if (!super.canSelectPile(index, tile)) return false
            val stack = GameHelper.getStack(index)
            if (stack == null) {
                GameHelper.logError("goan", "ha_" + index)
                return false
            }
            if (tile == null) return true
            ready = false
            if (!placeCard(index, tile, -1)) GameHelper.logError("goa", "tT")
            if (index == GameHelper.hintIndex) postStatus("answ_" + index + "_" + tile.slot)
            val count = GameHelper.secondPile.countEntries()
            if (stack.count == 0 || count >= 12) {
                switchPile(GameHelper.deckSize)
                return true
            }
            if (count == 8) {
                val card0 = GameHelper.secondPile.getEntry(0)
                val card1 = GameHelper.secondPile.getEntry(1)
                val card2 = GameHelper.secondPile.getEntry(2)
                val card3 = GameHelper.secondPile.getEntry(3)
                val card4 = GameHelper.secondPile.getEntry(4)
                val card5 = GameHelper.secondPile.getEntry(5)
                val card6 = GameHelper.secondPile.getEntry(6)
                val card7 = GameHelper.secondPile.getEntry(7)
                if (card0 != null && card1 != null && card2 != null && card3 != null && card4 != null && card5 != null && card6 != null && card7 != null) {
                    val evenRank = CardPile.toGroup(card0.slot)
                    val oddRank = CardPile.toGroup(card1.slot)
                    if (evenRank == CardPile.toGroup(card2.slot) && evenRank == CardPile.toGroup(card4.slot) && evenRank == CardPile.toGroup(card6.slot)) {
                        if (oddRank == CardPile.toGroup(card3.slot) && oddRank == CardPile.toGroup(card5.slot) && oddRank == CardPile.toGroup(card7.slot)) {
                            switchPile(GameHelper.deckSize)
                            return true
                        }
                    }
                }
            }
            validateMove(GameHelper.deckSize, null)
            return true
        } catch (t: Throwable) {
            GameHelper.logException("goa", t)
            return true
        }
    }

    /**
     * Posts "take_index_0" before GameView starts the move. Remote takes use superStartMove
     * instead, so they are not posted back.
     */
    final override fun startMove(index: Int) {
        postStatus("take_" + index + "_" + 0)
        super.startMove(index)
    }

    /**
     * Applies a move on seat index. An empty stack calls GameView's selectDestinationPile
     * directly, so no "nmov" is posted. With a tile, the card is placed and "move_index_slot" is
     * posted for the local seat. When busy, canStartMove(index, null) follows after a 300 ms
     * pause; otherwise canSelectPile(handSize, null) follows.
     */
    final override fun validateMove(index: Int, tile: TileView?): Boolean {
        try {
            if (!super.validateMove(index, tile)) return false
            val stack = GameHelper.getStack(index)
            if (stack == null) {
                GameHelper.logError("gom", "ha_" + index)
                return false
            }
            if (stack.count == 0) {
                super.selectDestinationPile()
                return true
            }
            if (tile == null) return true
            ready = false
            if (!placeCard(index, tile, -1)) GameHelper.logError("gom", "tT")
            if (index == GameHelper.hintIndex) postStatus("move_" + index + "_" + tile.slot)
            if (busy) {
                try { Thread.sleep(300) } catch (_: Throwable) {}
                canStartMove(index, null)
                return true
            }
            canSelectPile(GameHelper.handSize, null)
            return true
        } catch (t: Throwable) {
            GameHelper.logException("gom", t)
            return true
        }
    }

    /**
     * Posts "nadd_deckSize_0", the three-field form that handleMessage requires, then lets
     * GameView pick the next pile.
     */
    final override fun selectNextPile() {
        postStatus("nadd_" + GameHelper.deckSize + "_0")
        super.selectNextPile()
    }

    /**
     * Posts "nmov_deckSize_0" in the same three-field form, then lets GameView select the
     * destination.
     */
    final override fun selectDestinationPile() {
        postStatus("nmov_" + GameHelper.deckSize + "_0")
        super.selectDestinationPile()
    }

    /**
     * Places tile at the slot GameView finds, posts "pere_index_slot" for the local seat, then
     * advances the source pile. It returns -1 in every case, including after a successful
     * placement.
     */
    final override fun findEmptySlot(index: Int, tile: TileView?): Int {
        try {
            if (tile == null) {
                GameHelper.logError("gop1", "c_" + 0)
                return -1
            }
            val slot = super.findEmptySlot(index, tile)
            if (slot < 0) {
                GameHelper.logDebug("gop2", "ind<0")
                return -1
            }
            if (GameHelper.getStack(index) == null) {
                GameHelper.logError("gop3", "ha_" + index)
                return -1
            }
            ready = false
            if (!placeCard(index, tile, slot)) GameHelper.logError("gop5", "tT")
            if (index == GameHelper.hintIndex) postStatus("pere_" + index + "_" + tile.slot)
            advanceSourcePile()
            return -1
        } catch (t: Throwable) {
            GameHelper.logException("gop", t)
            return -1
        }
    }

    /**
     * Calls GameView's version directly, skipping this class's posting override. handleMessage
     * uses these helpers for actions that came from another seat.
     */
    private fun superSelectDestinationPile() {
        super.selectDestinationPile()
    }

    private fun superSelectNextPile() {
        super.selectNextPile()
    }

    private fun superStartMove(index: Int) {
        super.startMove(index)
    }
}
