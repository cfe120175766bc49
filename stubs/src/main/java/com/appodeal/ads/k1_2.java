// Stand-in for an obfuscated Appodeal SDK class (the restricted data, k1_2): only the type io.sentry.a3 keeps.
package com.appodeal.ads;

public class k1_2 implements RestrictedData {
}
