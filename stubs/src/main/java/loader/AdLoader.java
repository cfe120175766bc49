// Stand-in for Unity Ads SCAR's ad loader: only the type com.unity3d.scar.adapter.common.AbstractAdapterRegistry
// keeps.
package loader;

public interface AdLoader {
}
