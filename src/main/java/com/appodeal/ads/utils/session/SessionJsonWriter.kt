/*
 * Writes a session's six fields into a JSON builder under session-prefixed keys, as a function
 * value from builder to Unit.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.JsonObjectBuilder

internal class SessionJsonWriter(
    private val session: Session
) : Function1<JsonObjectBuilder, Unit> {

    /**
     * Reads only the session given at construction, adding keys in this fixed order.
     */
    override fun invoke(builder: JsonObjectBuilder) {
        with(builder) {
            hasValue("session_uuid", session.uuid)
            hasValue("session_id", session.id)
            hasValue("session_uptime", session.uptime)
            hasValue("session_uptime_m", session.uptimeM)
            hasValue("session_start_ts", session.startTs)
            hasValue("session_start_ts_m", session.startTsM)
        }
    }
}
