/*
 * Each retry is a fresh SyncTask thread rather than a loop. InvSer.busy marks whether a lookup is
 * under way: mode 1 sets it and mode 2 clears it.
 */
package app.core;

import qu.ga.pika.InvSer;

/**
 * The background service's link to the game server. Mode 1 looks the server up and opens the link (SocketWorker
 * mode 0, through InvSer.onPortFound); mode 2, after a failed connect or a lost link, waits and tries again while
 * the service still wants the link.
 */
public final class SyncTask extends Thread {
    public final InvSer service;
    public final int mode;

    public SyncTask(final InvSer service, final int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            if (service == null) return;
            if (mode == 1) {
                InvSer.busy = true;
                GameHelper.probeServer(17760, 1000, service);
                return;
            }
            InvSer.busy = false;
            Thread.sleep(10000L);
            // After the ten-second wait all four must still hold, or the retry chain ends: the
            // service has a session, it is still the live instance, no socket is open and a player
            // name is set.
            if (service.session != null && InvSer.instance == service && GameHelper.socket == null
                    && !GameHelper.playerName.isEmpty()) {
                new SyncTask(service, 1).start();
            }
        } catch (final Throwable t) {
            GameHelper.logSerial("is_sy" + mode, t.getMessage());
        }
    }
}
