// Stand-in for a Sentry internal (JSON serialization helpers): only what app.ads.CardPile calls.
package io.sentry.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private b_2() {
    }

    /** The calendar's fields as a map, the form Sentry serializes a Calendar in. */
    public static Map<String, Object> a(final Calendar calendar) {
        final Map<String, Object> map = new HashMap<>();
        map.put("year", calendar.get(Calendar.YEAR));
        map.put("month", calendar.get(Calendar.MONTH));
        map.put("dayOfMonth", calendar.get(Calendar.DAY_OF_MONTH));
        map.put("hourOfDay", calendar.get(Calendar.HOUR_OF_DAY));
        map.put("minute", calendar.get(Calendar.MINUTE));
        map.put("second", calendar.get(Calendar.SECOND));
        return map;
    }
}
