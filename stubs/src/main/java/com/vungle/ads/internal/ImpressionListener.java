// Stand-in for the Vungle SDK's ImpressionListener: only the callback com.vungle.ads.DispatchingListener implements.
package com.vungle.ads.internal;

import android.view.View;

public interface ImpressionListener {
    void onImpression(View view);
}
