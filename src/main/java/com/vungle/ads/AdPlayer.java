/*
 * Ad contract that adds play(Context) to canPlayAd and to loading from ad markup.
 */
package com.vungle.ads;

import android.content.Context;

public interface AdPlayer extends Ad {

    @Override
    Boolean canPlayAd();

    @Override
    void load(String adMarkup);

    void play(Context context);
}
