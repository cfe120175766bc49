// Stand-in for an obfuscated Appodeal IAB adapter class (the click tracker, b_2): only the type io.sentry.a3 passes on.
package com.appodeal.ads.adapters.iab.utils;

public class b_2 {
}
