/*
 * Catch-all ad error that carries only code 10001, with its reason and message null.
 */
package com.vungle.ads;

public final class GenericAdError extends AdError {
    public GenericAdError() {
        super(10001, null, null, null, null, null, 62, null);
    }
}
