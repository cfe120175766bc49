// Stand-in for Unity Ads SCAR's adapter interface: only the type com.unity3d.scar.adapter.common.AbstractAdapterRegistry
// implements.
package com.unity3d.scar.adapter.common;

public interface AdapterRegistry {
}
