/*
 * Ad error that carries only code 10034; its reason and message are passed as null.
 */
package com.vungle.ads;

public final class AdUnavailableError extends AdError {
    public AdUnavailableError() {
        super(10034, null, null, null, null, null, 62, null);
    }
}
