package app.core;

import java.io.Closeable;
import java.net.Socket;

import app.game.GameSession;

import qu.ga.pika.InvSer;
import qu.ga.pika.MainActivity;

/**
 * One-shot thread. Mode 0 sends statistics and resets ads, mode 1 stops the current peer link, and
 * any other mode waits 5 seconds and then calls probeServer.
 */
public final class BackgroundTask extends Thread {

    public final int mode;
    public final MainActivity activity;

    public BackgroundTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    MainActivity.sendStatistics();
                    InterstitialAds.resetAds();
                } catch (Throwable t1) {
                    GameHelper.logException("a_di3", t1);
                }
                return;
            case 1:
                try {
                    // tell the peer to stop
                    Closeable connection = GameHelper.hostLink;
                    // The cast requires GameHelper.hostLink to hold a Socket, as SocketWorker
                    // stores it. "stop" is written only when that socket reports connected.
                    if (connection != null && ((Socket) connection).isConnected()) {
                        GameSession.writeFrame(((Socket) GameHelper.hostLink).getOutputStream(), "stop".getBytes());
                    }
                    // The sync service is restarted when the invite service is inactive or has no
                    // socket.
                    if (!InvSer.active || GameHelper.socket == null) {
                        GameHelper.startSyncService();
                    }
                } catch (Throwable t1) {
                    GameHelper.logException("is_sto2",t1);
                }
                return;
            default:
                try {
                    // An interrupt only shortens the 5-second wait.
                    Thread.sleep(5000);
                } catch (Throwable ignored) {}
                try {
                    GameHelper.probeServer(17760, 1000, this.activity);
                } catch (Throwable t1) {
                    GameHelper.logException("djf_r4", t1);
                }
        }
    }
}
