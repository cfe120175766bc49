// Stand-in for the Facebook SDK's app-events flush result: only what app.ads.CardPile uses.
package com.facebook.appevents;

public enum q_2 {
    SUCCESS
}
