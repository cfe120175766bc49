// Stand-in for an obfuscated androidx.profileinstaller result task (kind 1: the reader's callback gets code and
// data): only the constructor app.task.ResourceReader calls; run() does nothing.
package androidx.browser.customtabs;

import java.io.Serializable;

public final class q_2 implements Runnable {
    public final Object owner;
    public final int code;
    public final Serializable data;
    public final int kind;

    public q_2(Object owner, int code, Serializable data, int kind) {
        this.owner = owner;
        this.code = code;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
