package com.vungle.ads;

import android.content.Context;

public interface AdPlayer extends SlideThread {

    @Override
    Boolean canPlayAd();

    @Override
    void load(String str);

    /**
     * Unlike load, which takes only a string, play needs a Context.
     */
    void play(Context context);
}
