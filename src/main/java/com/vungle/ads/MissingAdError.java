/*
 * Ad error that carries only code 10011; its reason and message are passed as null.
 */
package com.vungle.ads;

public final class MissingAdError extends AdError {
    public MissingAdError() {
        super(10011, null, null, null, null, null, 62, null);
    }
}
