/*
 * Ad error that passes only code 10040; its reason and message are null.
 */
package com.vungle.ads;

public final class AdLimitError extends AdError {
    public AdLimitError() {
        super(10040, null, null, null, null, null, 62, null);
    }
}
