// Stand-in for an obfuscated kotlinx.coroutines systemProp (an int system property with default, minimum, maximum
// and default-argument mask) under a Facebook SDK name: only n0 that concurrent.scheduler.IoDispatcher calls; a
// value that is not a number, or is out of range, gives the default.
package com.facebook.internal;

public final class a0_2 {

    public static int n0(String name, int defaultValue, int minValue, int maxValue, int mask) {
        int min = (mask & 4) != 0 ? 1 : minValue;
        int max = (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue;
        try {
            String text = System.getProperty(name);
            int value = text == null ? defaultValue : Integer.parseInt(text);
            // Unlike kotlinx.coroutines, which throws IllegalStateException here, a bad value
            // gives the default.
            return value < min || value > max ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
