// Stand-in for kotlin-stdlib's CoroutineSingletons under an obfuscated name (a_2): only the COROUTINE_SUSPENDED
// marker that com.appodeal.ads.services.ActionThread compares with (the stdlib's own marker).
package fc;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
