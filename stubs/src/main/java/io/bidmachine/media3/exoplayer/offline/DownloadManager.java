// Stand-in for BidMachine's repackaged media3 DownloadManager: only the requirements callback (b) that
// com.vungle.ads.DispatchingListener forwards; downloads nothing.
package io.bidmachine.media3.exoplayer.offline;

import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;

public class DownloadManager {
    public int notMetRequirements;

    public static void b(final DownloadManager manager, final RequirementsWatcher watcher, final int notMetRequirements) {
        manager.notMetRequirements = notMetRequirements;
    }
}
