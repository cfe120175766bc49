// Stand-in for an obfuscated kotlinx.coroutines TaskContext: only the task mode b (1 = blocking) that
// concurrent/scheduler/* read.
package androidx.work;

public final class t_2 {
    public final int b;

    public t_2(int b) {
        this.b = b;
    }
}
