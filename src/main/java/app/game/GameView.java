/*
 * Provides the shared lobby screen for the network game modes. The constructor drops existing
 * connections, records the mode and lays out two labels, a preview panel, five buttons and an
 * indicator on a nine-column grid. The state field starts at 5 and gates the buttons: button 2
 * moves it from 6 to 8, and play and the rule toggles need state 8. Background work runs in
 * GameViewThread instances kept in per-role fields that the toggle methods replace and onDismiss
 * stops. Results reach the UI through GameViewTask, MessageTask or IndicatorTask posted to a
 * main-thread Handler.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GameHelper;
import app.menu.PreviewLayout;
import app.menu.SpriteView;
import app.menu.TextIconButton;
import app.ui.BaseView;

import com.applovin.impl.IndicatorTask;

import io.sentry.x2_2;

import qu.ga.pika.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;

/**
 * Base for a network lobby screen (2 to 4 players). It lays out the labels, buttons and preview
 * panel, and owns the worker threads. setListening and setDiscovering do nothing here and are
 * meant for subclasses to override.
 */
public abstract class GameView
        extends BaseView {
    public static final int DEFAULT_MODE = 0;
    /**
     * Null if the PreviewLayout could not be built.
     */
    public PreviewLayout panel;
    public TextView topLabel, bottomLabel;
    public TextIconButton startButton, confirmButton, hintButton, pickButton, soundButton;
    public SpriteView indicator;
    public String statusText = "";
    /**
     * Picked from gameMode in the constructor; for a mode outside 1 to 4 it stays null and onDraw
     * skips the picture.
     */
    public Bitmap boardImage = null;
    /**
     * listenThread and discoveryThread belong to the setListening and setDiscovering overrides;
     * the other four are run by the matching toggle methods.
     */
    public Thread
            partnerThread = null,
            listenThread = null,
            hostThread = null,
            clientThread = null,
            opponentThread = null,
            discoveryThread = null;
    /**
     * While true, onDismiss leaves connections open instead of closing them.
     */
    public boolean restarting;
    // Set by the main thread's answer and read by the listener thread that waits for it.
    public volatile boolean handled;
    /**
     * The player's answer to the latest invitation; it is only meaningful once handled is true.
     */
    public volatile boolean accepted;
    /**
     * 5 at construction; 6 and 8 are the states in which the lobby actions below work.
     */
    public int state;
    /**
     * Each is held with one leading character before the name, which sendSummary strips.
     */
    public String
            partnerName,
            spectatorName,
            opponentName;

    public GameView(int mode) {
        super(2);
        try {
            // Connections from an earlier lobby are dropped before this one is built.
            GameSession.disconnectAll();
            // Mode 2 skips the sync service; every other mode starts it.
            if (mode != 2) {
                GameHelper.startSyncService();
            }
            GameHelper.gameMode = mode;
            GameHelper.teamPlay = false;
            restarting = false;
            state = 5;
            partnerName = "";
            opponentName = "";
            spectatorName = "";
            float availableWidth = getWidth();
            float availableHeight = getHeight();
            // The screen is split into nine columns: on a 900-pixel-wide view cellWidth is 100,
            // halfCellWidth is 50 and the right column starts at x = 350.
            float cellWidth = availableWidth / 9.0f;
            float halfCellWidth = cellWidth / 2.0f;
            float bottomY = availableHeight - halfCellWidth;
            float rightColumnStartX = cellWidth * 3.5f;
            // Leaves room for three button rows of one cardWidth each, spaced 1.2 cardWidth apart:
            // with cardWidth 100 and bottomY 1000, the rows start at 660, 780 and 900, and the
            // last ends exactly at bottomY.
            float firstRowTop = bottomY - (GameHelper.cardWidth * 3.0f) - ((GameHelper.cardWidth / 5.0f) * 2.0f);
            topLabel = GameHelper.addTextView(null, halfCellWidth, cellWidth * 3.0f, cellWidth * 2.8f, cellWidth * 4.5f, "", 6, true);
            bottomLabel = GameHelper.addTextView(null, rightColumnStartX, cellWidth, cellWidth * 5.0f, cellWidth * 4.0f, "", 6, true);
            PreviewLayout panel = null;
            try {
                // The panel is five columns wide, and its height is the view's height less 1.5
                // cells and 1.2 cardWidth; the layout parameters repeat the same size.
                panel = new PreviewLayout(this,
                        cellWidth * 5.0f,
                        (float) (availableHeight - (cellWidth * 1.5d) - (GameHelper.cardWidth * 1.2d))
                );
                panel.setX(rightColumnStartX);
                panel.setY(cellWidth);
                panel.setLayoutParams(new RelativeLayout.LayoutParams((int) (cellWidth * 5.0f), (int) (float) (availableHeight - (cellWidth * 1.5d) - (GameHelper.cardWidth * 1.2d))));
            } catch (Throwable ex) {
                GameHelper.logDebug("g_MLi", ex.getMessage());
            }
            this.panel = panel;
            // 19 is one of the two values between which the team-play case in onClick switches the
            // clicked button.
            confirmButton = GameHelper.addCardView(null,
                    this,
                    rightColumnStartX,
                    firstRowTop,
                    cellWidth * 4.0f,
                    GameHelper.cardWidth,
                    19,
                    R.drawable.button
            );
            // Starts at 18 while transferRules is on, which is the value whose click in onClick
            // turns the rule off.
            soundButton = GameHelper.addCardView(null,
                    this,
                    rightColumnStartX,
                    firstRowTop + (GameHelper.cardWidth * 1.2f),
                    cellWidth * 4.0f,
                    GameHelper.cardWidth,
                    GameHelper.transferRules ? 18 : 17,
                    R.drawable.button2
            );
            hintButton = GameHelper.addCardView(null,
                    this,
                    (cellWidth * 7.5f) + (GameHelper.cardWidth / 5.0f),
                    firstRowTop + (GameHelper.cardWidth * 1.2f),
                    GameHelper.cardWidth,
                    GameHelper.cardWidth,
                    3,
                    R.drawable.dice1
            );
            // pickButton starts at 1, which onClick ignores; selectItem switches it to 11, and a
            // click on 11 switches it back to 1.
            pickButton = GameHelper.addCardView(null,
                    this,
                    rightColumnStartX,
                    firstRowTop + (GameHelper.cardWidth * 1.2f) + (GameHelper.cardWidth * 1.2f),
                    cellWidth * 4.0f,
                    GameHelper.cardWidth,
                    1,
                    R.drawable.button
            );
            startButton = GameHelper.addCardView(null,
                    this,
                    (cellWidth * 7.5f) + (GameHelper.cardWidth / 5.0f),
                    firstRowTop + (GameHelper.cardWidth * 1.2f) + (GameHelper.cardWidth * 1.2f),
                    GameHelper.cardWidth,
                    GameHelper.cardWidth,
                    2,
                    R.drawable.dice1
            );
            SpriteView sprite = null;
            try {
                // The indicator is half a card wide and high, placed a quarter card inside the top
                // edge of startButton's square.
                sprite = new SpriteView((cellWidth * 7.5f) + (GameHelper.cardWidth / 4.0f),
                        firstRowTop
                                + (GameHelper.cardWidth * 1.2f)
                                + (GameHelper.cardWidth * 1.2f)
                                + (GameHelper.cardWidth / 4.0f),
                        GameHelper.cardWidth / 2.0f,
                        GameHelper.cardWidth / 2.0f
                );
            } catch (Throwable ex) {
                GameHelper.logDebug("g_MPr", ex.getMessage());
            }
            indicator = sprite;
            switch (GameHelper.gameMode) {
                case 1:
                    boardImage = BitmapFactory.decodeResource(getResources(), R.drawable.mode_bt);
                    break;
                case 2:
                    boardImage = BitmapFactory.decodeResource(getResources(), R.drawable.mode_server);
                    break;
                case 3:
                    boardImage = BitmapFactory.decodeResource(getResources(), R.drawable.mode_online);
                    break;
                case 4:
                    boardImage = BitmapFactory.decodeResource(getResources(), R.drawable.mode_lan);
                    break;
            }
            // The first UI task runs on the main thread after construction; restartGame posts the
            // same task again.
            new Handler(getContext().getMainLooper()).post(new GameViewTask(this, 0));
        } catch (Throwable ex) {
            // A failure partway through leaves the fields not yet set at their defaults.
            GameHelper.logDebug("dJ_", ex.getMessage());
        }
    }

    public final void saveFriend(final String friendName) {
        try {
            // Inputs shorter than 22 characters are ignored; longer ones lose their first five
            // characters, so a 25-character input stores its last 20.
            if (friendName.length() < 22) {
                return;
            }
            final String trimmedName = friendName.substring(5);
            // frie.txt in the app's files directory holds one name per line, each ended with CRLF.
            final String filePath = getContext().getFilesDir().toString() + "/frie.txt";
            final File friendsFile = new File(getContext().getFilesDir(), "frie.txt");
            boolean friendNameExists = false;
            if (friendsFile.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(filePath));
                String existingFriendName;
                // Reading stops at the first exact match or at end of file; a match skips the
                // write.
                while (!(friendNameExists
                        || (existingFriendName = reader.readLine()) == null)) {
                    friendNameExists = existingFriendName.compareTo(trimmedName) == 0;
                }
                reader.close();
            }
            if (friendNameExists) {
                return;
            }
            try {
                // Append mode adds to the end of the file and creates the file if it is absent.
                Writer writer = new FileWriter(friendsFile, true);
                BufferedWriter bufferedWriter = new BufferedWriter(writer);
                bufferedWriter.write(trimmedName + "\r\n");
                bufferedWriter.close();
                writer.close();
            } catch (Throwable ex) {
                GameHelper.logDebug("djaf3", ex.getMessage());
            }
        } catch (Throwable ex) {
            GameHelper.logDebug("djaf", ex.getMessage());
        }
    }

    public final void restartGame() {
        // Posts visibility off, repeats the constructor's UI task, turns listening and scanning
        // back on and posts status 51; onPlayRequested calls it when nobody sits in seat 3.
        postVisibility(false);
        new Handler(getContext().getMainLooper())
                .post(new GameViewTask(this, 0));
        setListening(true);
        setDiscovering(true);
        GameHelper.postStatusMessage(51, 0);
    }

    /**
     * An existing host thread is interrupted and dropped first, so at most one is referenced.
     * Passing false only stops it. The toggles for client, partner and opponent follow the same pattern.
     */
    public final void toggleHostThread(final boolean runThread) {
        if (hostThread != null) {
            hostThread.interrupt();
            hostThread = null;
        }
        if (!runThread) {
            return;
        }
        hostThread = new GameViewThread(this, 2);
        hostThread.start();
    }

    public final void toggleClientThread(final boolean runThread) {
        if (clientThread != null) {
            clientThread.interrupt();
            clientThread = null;
        }
        if (!runThread) {
            return;
        }
        clientThread = new GameViewThread(this, 3);
        clientThread.start();
    }

    public final void resetGame() {
        // Like restartGame, but without the UI task and with status 58; BluetoothGameView calls it
        // when option 11 is clicked with nothing selected.
        postVisibility(false);
        setListening(true);
        setDiscovering(true);
        GameHelper.postStatusMessage(58, 1);
    }

    public final void sendGameState() {
        if (state != 6) {
            if (state != 8) {
                return;
            }
        }
        // Builds game_<transferRules>_<teamPlay>: transfer on and team off give game_1_0.
        String gameState = "game_";
        gameState = gameState + (
                GameHelper.transferRules ? "1" : "0"
        );
        gameState = gameState + "_";
        gameState = gameState + (
                GameHelper.teamPlay ? "1" : "0"
        );
        GameSession.postStatus(gameState);
    }

    @Override
    public void onClick(int optionId, View triggerView) {
        // Option 2 needs state 6, and options 3 and 17 to 20 need state 8; options 11 and 46 work
        // in any state.
        try {
            switch (optionId) {
                case 2:
                    if (state != 6) {
                        return;
                    }
                    // Button 2 closes the lobby: scanning stops, and state 8 enables play and the
                    // rule toggles.
                    setDiscovering(false);
                    state = 8;
                    startButton.postIconChange(1);
                    new Handler(getContext().getMainLooper())
                            .post(new GameViewTask(this, 1));
                    return;
                case 3:
                    if (state != 8) {
                        return;
                    }
                    hintButton.postIconChange(1);
                    // startWorker runs GameViewThread in mode 1 and can be overridden.
                    startWorker();
                    return;
                case 11:
                    pickButton.postIconChange(1);
                    postVisibility(true);
                    return;
                case 17:
                case 18:
                    if (state != 8) {
                        return;
                    }
                    // the button's current icon tells which way to switch
                    boolean shuffled = optionId != 18;
                    // Option 17 turns transferRules on and shows 18; option 18 turns it off and
                    // shows 17; the new rules are then sent.
                    GameHelper.transferRules = shuffled;
                    ((TextIconButton) triggerView).postIconChange(
                            shuffled ? 18 : 17
                    );
                    sendGameState();
                    return;
                case 19:
                case 20:
                    if (state != 8) {
                        return;
                    }
                    if (GameHelper.pendingIndex < 4) {
                        return;
                    }
                    // Option 19 turns teamPlay on and shows 20; option 20 turns it off and shows
                    // 19.
                    boolean reversed = optionId != 20;
                    GameHelper.teamPlay = reversed;
                    ((TextIconButton) triggerView).postIconChange(
                            reversed ? 20 : 19
                    );
                    sendGameState();
                    return;
                case 46:
                    GameHelper.hostContext.showStats(true);
                    return;
                default:
            }
        } catch (Throwable ex) {
            GameHelper.logDebug("djb", ex.getMessage());
        }
    }

    public void setDiscovering(boolean isDiscovering) {}

    @Override
    public final void onDismiss() {
        // a thread that was never started is null; the failure is ignored
        try {
            hostThread.interrupt();
        } catch (Throwable ex) {}
        try {
            hostThread = null;
            try {
                clientThread.interrupt();
            } catch (Throwable ex) {}
            clientThread = null;
            try {
                opponentThread.interrupt();
            } catch (Throwable ex) {}
            opponentThread = null;
            try {
                partnerThread.interrupt();
            } catch (Throwable ex) {}
            partnerThread = null;
            // Listening and scanning stop after the workers, through the subclass overrides.
            setListening(false);
            setDiscovering(false);
            postVisibility(false);
            // While restarting, connections stay open. A PortCallback lobby hands shutdown to a
            // GameViewThread in mode 0; other views close connections inline.
            if (!restarting) {
                if (this instanceof app.core.PortCallback) {
                    new GameViewThread(this, 0).start();
                } else {
                    GameSession.disconnectAll();
                }
            }
        } catch (Throwable ex) {
            // A failure after the host thread is cleared posts status 28 instead of being logged.
            GameHelper.postStatusMessage(28, 1);
        }
    }

    public void setListening(boolean isListening) {}

    /**
     * Token 1 holds a one-character type followed by the body: ["invi","Xname"] gives type 'X' and
     * body "name". handled is set here only on early exits; otherwise it is left for
     * onResult, which the listener waits on.
     */
    public void handleCommand(String[] messageTokens) {
        if (messageTokens.length < 2) {
            handled = true;
            return;
        }
        if (GameHelper.hostContext.invitePanel != null) {
            handled = true;
            return;
        }
        // An empty second token makes charAt throw to the caller, with handled still false.
        char messageType = messageTokens[1].charAt(0);
        String messageBody = messageTokens[1].substring(1);
        GameHelper.hostContext.showInvitation(
                messageBody,
                messageType
        );
    }

    /**
     * Only in state 6 or 8. Each name loses its first character. The count is 1 plus each set
     * link. With playerName "A", only seat3Link set and opponentName "xBob", the result is
     * "stol_2_A_Bob_".
     */
    public final void sendSummary() {
        try {
            if (state != 6) {
                if (state != 8) {
                    return;
                }
            }
            StringBuilder names = new StringBuilder(GameHelper.playerName + "_");
            int seated = 1;
            // Seats are listed in the order 3, 4, 2, the same order in which onPlayRequested fills
            // them.
            if (GameHelper.seat3Link != null) {
                names.append(opponentName.substring(1));
                names.append("_");
                seated++;
            }
            if (GameHelper.seat4Link != null) {
                names.append(partnerName.substring(1));
                names.append("_");
                seated++;
            }
            if (GameHelper.seat2Link != null) {
                names.append(spectatorName.substring(1));
                names.append("_");
                seated++;
            }
            String message = "stol_" + seated + "_" + names;
            GameSession.postStatus(message);
            // Splitting with limit -1 keeps the empty token after the last underscore:
            // stol_2_A_Bob_ gives stol, 2, A, Bob and an empty string.
            postMessageRemote(message.split("_", -1));
        } catch (Throwable ex) {
            GameHelper.logException("djsd", ex);
        }
    }

    public final void togglePartnerThread(boolean runThread) {
        if (partnerThread != null) {
            partnerThread.interrupt();
            partnerThread = null;
        }
        if (!runThread) {
            return;
        }
        partnerThread = new GameViewThread(this, 5);
        partnerThread.start();
    }

    public final void toggleOpponentThread(boolean runThread) {
        if (opponentThread != null) {
            opponentThread.interrupt();
            opponentThread = null;
        }
        if (!runThread) {
            return;
        }
        opponentThread = new GameViewThread(this, 4);
        opponentThread.start();
    }

    @Override
    public final void onDraw(Canvas panelCanvas) {
        Rect bounds = rect;
        try {
            super.onDraw(panelCanvas);
            float cellWidth = getWidth() / 9.0f;
            Bitmap bitmap = boardImage;
            if (bitmap != null) {
                // The board picture fills a square from cellWidth to 2.5 cellWidth on both axes:
                // with cellWidth 100, that is a 150-pixel square at (100, 100).
                bounds.set((int) cellWidth,
                        (int) cellWidth,
                        (int) (cellWidth * 2.5),
                        (int) (cellWidth * 2.5)
                );
                panelCanvas.drawBitmap(bitmap, null, bounds, null);
            }
            // The two text lines are drawn only outside states 5 and 6.
            if (state == 5
                    || state == 6) {
                return;
            }
            paint.setTypeface(Typeface.DEFAULT);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(GameHelper.textBaseSize);
            paint.setColor(-8016);
            // The baselines sit 2.8 and 1.6 cardWidth above the bottom margin, inside the first
            // and second button rows, and to their left at x = cellWidth.
            float textY = (float) (getHeight()
                    - (cellWidth / 2.0f)
                    - (GameHelper.cardWidth * 2.8));
            panelCanvas.drawText(x2_2.b(54),
                    cellWidth,
                    textY,
                    paint
            );
            textY = textY + (float) (GameHelper.cardWidth * 1.2);
            panelCanvas.drawText(x2_2.b(11),
                    cellWidth,
                    textY,
                    paint
            );
        } catch (Throwable ex) {
            GameHelper.logDebug("djd", ex.getMessage());
        }
    }

    public void startWorker() {
        new GameViewThread(this, 1).start();
    }

    /**
     * Play (button 3 in state 8), on a worker thread. This is the Bluetooth and Wi-Fi host; the server lobbies
     * override it. The players move up so that seat 3 fills first, then 4, then 2 (as a new deal in the game does);
     * each gets play_<seat>_<code>_<names>_, and once all answered over (10 s at most) the host's own table starts.
     */
    public void onPlayRequested() {
        try {
            if (state != 8) return;
            // Seats are compacted: with only seats 2 and 4 linked, seat 4 moves to 3 and then seat
            // 2 moves to 4, each taking its name along.
            if (GameHelper.seat3Link == null && GameHelper.seat4Link != null) {
                GameHelper.seat3Link = GameHelper.seat4Link;
                GameHelper.seat4Link = null;
                opponentName = partnerName;
            }
            if (GameHelper.seat3Link == null && GameHelper.seat2Link != null) {
                GameHelper.seat3Link = GameHelper.seat2Link;
                GameHelper.seat2Link = null;
                opponentName = spectatorName;
            }
            if (GameHelper.seat4Link == null && GameHelper.seat2Link != null) {
                GameHelper.seat4Link = GameHelper.seat2Link;
                GameHelper.seat2Link = null;
                partnerName = spectatorName;
            }
            if (GameHelper.seat3Link == null) {
                restartGame();
                return;
            }
            // Two against two needs four players.
            if (GameHelper.seat2Link == null) GameHelper.teamPlay = false;
            // The fields are the session code, the isMale digit followed by playerName, and then
            // the names for seats 2, 3 and 4, each empty when that seat is unfilled. Code C,
            // isMale true, name A and only seat 3 as xB give C_1A__xB__.
            final String payload = GameHelper.buildSessionCode() + "_" + (GameHelper.isMale ? "1" : "0")
                    + GameHelper.playerName + "_" + (GameHelper.seat2Link != null ? spectatorName : "") + "_"
                    + opponentName + "_" + (GameHelper.seat4Link != null ? partnerName : "") + "_";
            // Each addPending(1) comes right before a send; the wait below ends when pendingIndex
            // is back to 1 or after ten one-second sleeps.
            GameHelper.pendingIndex = 1;
            if (GameHelper.seat2Link != null) {
                GameHelper.addPending(1);
                GameSession.sendToSocket(("play_2_" + payload).getBytes(), GameHelper.seat2Link);
            }
            GameHelper.addPending(1);
            GameSession.sendToSocket(("play_3_" + payload).getBytes(), GameHelper.seat3Link);
            if (GameHelper.seat4Link != null) {
                GameHelper.addPending(1);
                GameSession.sendToSocket(("play_4_" + payload).getBytes(), GameHelper.seat4Link);
            }
            for (int i = 0; i < 10 && GameHelper.pendingIndex > 1; i++) {
                Thread.sleep(1000L);
            }
            // The host's own table takes seat 1 with the same payload, handled on the main thread
            // by MessageTask mode 0.
            postMessageLocal(("play_1_" + payload).split("_", -1));
        } catch (Throwable ex) {
            GameHelper.logException("djpr", ex);
        }
    }

    @Override
    public void onResult(boolean accepted) {
        // accepted is written before handled, so the listener, which waits on handled and reads
        // accepted afterwards, sees the answer; both fields are volatile.
        this.accepted = accepted;
        handled = true;
    }

    @Override
    public void selectItem(String input) {
        // Null or empty input leaves the pick button as it was.
        if (input == null) {
            return;
        }
        if (input.isEmpty()) {
            return;
        }
        pickButton.postIconChange(11);
    }

    /**
     * Uses the host context's main looper; postMessageLocal and postMessageRemote use this view's
     * looper, with MessageTask modes 0 and 1 instead of 2.
     */
    public final void postMessageToHost(String[] messageTokens) {
        new Handler(GameHelper.hostContext.getContext().getMainLooper())
                .post(new MessageTask(this, messageTokens, 2));
    }

    public final void postMessageLocal(String[] messageTokens) {
        new Handler(getContext().getMainLooper())
                .post(new MessageTask(this, messageTokens, 0));
    }

    public final void postMessageRemote(String[] messageTokens) {
        new Handler(getContext().getMainLooper())
                .post(new MessageTask(this, messageTokens, 1));
    }

    public final void postVisibility(boolean isVisible) {
        // Posted on the host context's looper, like postMessageToHost.
        new Handler(GameHelper.hostContext.getContext().getMainLooper())
                .post(new IndicatorTask(8, this, isVisible));
    }
}
