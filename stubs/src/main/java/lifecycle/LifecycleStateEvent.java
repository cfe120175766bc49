// Stand-in for Unity Ads SCAR's adapter listener: only the type com.unity3d.scar.adapter.common.AbstractAdapterRegistry
// keeps.
package lifecycle;

public interface LifecycleStateEvent {
}
