// Stand-in for the AppLovin MAX SDK's MaxNetworkResponseInfo: only getCredentials() that
// app.dispatch.DispatchLambda (kind 1) calls.
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    Bundle getCredentials();
}
