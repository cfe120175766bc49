/*
 * Tears the link down on a background thread: it closes and clears the shared socket, clears
 * InvSer.busy and stops the service, in that order.
 */
package app.core;

import qu.ga.pika.InvSer;

/** Mode 0 ends the background service's link to the game server and stops the service. */
public final class ServerControlThread extends Thread {
    public final InvSer service;
    public final int mode;

    public ServerControlThread(final InvSer service, final int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // Cleared first, so a waiting SyncTask retry finds no session and does not reconnect.
            service.session = null;
            if (GameHelper.socket != null) {
                try {
                    GameHelper.socket.close();
                } catch (final Throwable ignored) {
                }
                GameHelper.socket = null;
            }
            InvSer.busy = false;
            service.stopSelf();
        } catch (final Throwable t) {
            GameHelper.logSerial("is_sc", t.getMessage());
        }
    }
}
