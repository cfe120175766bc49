/*
 * Concrete presenter that adds nothing to BasePresenter; it only passes the presenter listener and
 * media state to it.
 */
package com.vungle.ads;

public final class AdPresenterImpl extends com.vungle.ads.internal.presenter.BasePresenter {
    public AdPresenterImpl(com.vungle.ads.internal.presenter.PresenterListener presenterListener, model.MediaState mediaState) {
        super(presenterListener, mediaState);
    }
}
