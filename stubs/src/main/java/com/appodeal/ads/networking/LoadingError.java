// Stand-in for the Appodeal SDK's LoadingError: only the errors io.sentry.a3 and mapping.YandexMapping use.
package com.appodeal.ads.networking;

public enum LoadingError {
    NoFill,
    IncorrectAdunit,
    InternalError
}
