// Stand-in for kotlin-stdlib's ContinuationImpl under an obfuscated name (c_2): the continuation base that the
// com.appodeal.ads.services *Continuation classes extend; it is the stdlib class itself.
package gc;

import kotlin.coroutines.Continuation;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public c_2(final Continuation completion) {
        super(completion);
    }
}
