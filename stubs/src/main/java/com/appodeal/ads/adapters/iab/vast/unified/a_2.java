// Stand-in for an obfuscated Appodeal IAB VAST adapter class (a_2): only its callback a, which io.sentry.a3 calls.
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;

public class a_2 {
    public UnifiedAdCallback a;
}
