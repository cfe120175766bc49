// Stand-in for an obfuscated Appodeal SDK class (p_2): only the type io.sentry.a3 keeps.
package com.appodeal.ads.utils.session;

public class p_2 {
}
