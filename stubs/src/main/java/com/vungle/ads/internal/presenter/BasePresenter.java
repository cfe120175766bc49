// Stand-in for the Vungle SDK's BasePresenter: only the constructor com.vungle.ads.AdPresenterImpl calls; presents
// nothing.
package com.vungle.ads.internal.presenter;

import model.MediaState;

public class BasePresenter {
    public final PresenterListener listener;
    public final MediaState mediaState;

    public BasePresenter(final PresenterListener listener, final MediaState mediaState) {
        this.listener = listener;
        this.mediaState = mediaState;
    }
}
