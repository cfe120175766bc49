// Stand-in for kotlin-stdlib's boxed Result under an obfuscated name (m_2): only the constructor
// com.appodeal.ads.services.InitializeContinuation boxes its value with.
package ac;

public final class m_2<T> {
    public final Object value;

    public m_2(final Object value) {
        this.value = value;
    }
}
