// Stand-in for an unidentified SDK value type: only the type com.vungle.ads.DispatchingListener casts to.
package values;

public class MappedValue {
}
