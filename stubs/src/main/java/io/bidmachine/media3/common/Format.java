// Stand-in for BidMachine's repackaged media3 Format: only the type app.dispatch2.MultiArgDispatcher names.
package io.bidmachine.media3.common;

public class Format {
}
