// Stand-in for an obfuscated kotlinx.coroutines Android HandlerContext: only the Handler c that
// app.dispatch.DispatchLambda (kind 15) removes callbacks from.
package cf;

import android.os.Handler;

public final class d_2 {
    public Handler c;
}
