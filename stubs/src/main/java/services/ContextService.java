// Stand-in for the Vungle SDK's context service: only the constructor com.vungle.ads.ServiceFactory calls.
package services;

import android.content.Context;

public class ContextService {
    public final Context context;

    public ContextService(final Context context) {
        this.context = context;
    }
}
