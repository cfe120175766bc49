// Stand-in for BidMachine's repackaged media3 PlaybackParameters: only the type app.expression.BindingCallbacks names.
package io.bidmachine.media3.common;

public class PlaybackParameters {
}
