// Stand-in for the Yandex Mobile Ads SDK's BannerAdSize: only the height io.sentry.a3 reads.
package com.yandex.mobile.ads.banner;

public class BannerAdSize {
    private final int width;
    private final int height;

    public BannerAdSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
