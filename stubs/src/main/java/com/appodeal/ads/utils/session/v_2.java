// Stand-in for an obfuscated Appodeal session-to-JSON writer: only the constructor app.dispatch.DispatchLambda
// (kind 6) calls; writes nothing.
package com.appodeal.ads.utils.session;

import com.appodeal.ads.ext.JsonObjectBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class v_2 implements Function1<JsonObjectBuilder, Unit> {
    public final d_2 session;

    public v_2(d_2 session) {
        this.session = session;
    }

    @Override
    public Unit invoke(JsonObjectBuilder builder) {
        return Unit.INSTANCE;
    }
}
