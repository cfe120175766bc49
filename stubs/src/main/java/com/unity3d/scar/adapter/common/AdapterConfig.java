// Stand-in for Unity Ads SCAR's adapter config: only the type com.unity3d.scar.adapter.common.AbstractAdapterRegistry
// keeps.
package com.unity3d.scar.adapter.common;

public class AdapterConfig {
}
