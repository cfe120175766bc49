/*
 * Adapts the close delegate to an ad controller, so a close request ends the ad through
 * finishAdInternal(false).
 */
package com.vungle.ads;

public final class AdCloseHandler implements view.CloseDelegate {
    final AdController ad;

    public AdCloseHandler(AdController ad) {
        this.ad = ad;
    }

    @Override // view.CloseDelegate
    public void close() {
        this.ad.finishAdInternal(false);
    }
}
