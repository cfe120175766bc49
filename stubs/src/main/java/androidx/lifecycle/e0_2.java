// Stand-in for androidx.lifecycle's MutableLiveData under an obfuscated name (e0_2): only the constructor
// io.sentry.a3 calls.
package androidx.lifecycle;

public class e0_2<T> extends c0_2 {
}
