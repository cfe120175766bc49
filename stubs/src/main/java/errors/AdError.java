// Stand-in for the BidMachine IAB measurer's error type: only the type app.ads.listener.AdEventListener takes.
package errors;

public class AdError extends Exception {

    public AdError(final String message) {
        super(message);
    }
}
