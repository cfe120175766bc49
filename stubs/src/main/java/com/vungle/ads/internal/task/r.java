// Stand-in for an obfuscated Vungle SDK exception (unknown job, r): only the type com.vungle.ads.internal.task.e_2
// throws.
package com.vungle.ads.internal.task;

public class r extends Exception {

    public r(final String message) {
        super(message);
    }
}
