// Stand-in for an obfuscated Appodeal SDK class (the network parameters, h_2): only the type io.sentry.a3 passes on.
package com.appodeal.ads.initializing;

public class h_2 {
}
