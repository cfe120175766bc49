/*
 * Load outcome callback: onError carries the failure, and onSuccess takes no arguments.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public interface AdLoadCallback {
    void onError(@NotNull AdError adError);

    void onSuccess();
}
