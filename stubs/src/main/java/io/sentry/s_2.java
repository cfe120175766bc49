// Stand-in for an obfuscated Sentry internal (s_2): only the logger g that com.vungle.ads.DispatchingListener uses.
package io.sentry;

public class s_2 {
    public final c3_2.Logger g = new c3_2.Logger();
}
