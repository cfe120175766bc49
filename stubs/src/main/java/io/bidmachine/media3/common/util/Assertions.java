// Stand-in for BidMachine's repackaged media3 Assertions: only checkNotNull that media.dvbsi.AppInfoTableCreator
// calls.
package io.bidmachine.media3.common.util;

public final class Assertions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
