// Stand-in for kotlin-stdlib's LazyKt under an obfuscated name (i_2): only b(initializer) = lazy(initializer), which
// com.appodeal.ads.services.DefaultsHolder and ServiceLocator call.
package ac;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class i_2 {

    private i_2() {
    }

    public static <T> Lazy<T> b(final Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
