// Stand-in for the Appodeal Yandex adapter's mapping helpers: only the two calls io.sentry.a3 makes.
package mapping;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.revenue.RevenueInfo;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class YandexMapping {

    private YandexMapping() {
    }

    public static LoadingError toLoadingError(final AdRequestError error) {
        return LoadingError.NoFill;
    }

    public static RevenueInfo toRevenueInfo(final ImpressionData data) {
        return new RevenueInfo();
    }
}
