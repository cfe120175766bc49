// Stand-in for the Bidon ("zaldetra") SDK's AdapterParameters marker: only the type
// org.zaldetra.unityads.UnityAdsParameters implements.
package org.zaldetra.sdk.adapter;

public interface AdapterParameters {
}
