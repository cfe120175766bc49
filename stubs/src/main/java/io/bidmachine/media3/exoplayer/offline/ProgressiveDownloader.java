// Stand-in for BidMachine's repackaged media3 ProgressiveDownloader: only the progress callback (a) that
// com.vungle.ads.DispatchingListener forwards; downloads nothing.
package io.bidmachine.media3.exoplayer.offline;

public class ProgressiveDownloader {
    public long bytesCached;

    public static void a(final ProgressiveDownloader downloader, final long contentLength, final long bytesCached,
            final long newBytesCached) {
        downloader.bytesCached = bytesCached;
    }
}
