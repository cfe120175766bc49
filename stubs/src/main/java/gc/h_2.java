// Stand-in for kotlin-stdlib's SuspendLambda under an obfuscated name (h_2): the suspend-lambda base that the
// com.appodeal.ads.services *Lambda classes extend (they implement the raw Function2 themselves, so this base
// adds only the arity to the stdlib's ContinuationImpl).
package gc;

import kotlin.coroutines.Continuation;

public abstract class h_2 extends c_2 implements kotlin.coroutines.jvm.internal.SuspendFunction {
    private final int arity;

    public h_2(final int arity, final Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
