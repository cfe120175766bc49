// Stand-in for the Bidon ad SDK's (renamed "zaldetra") BannerFormat: the banner sizes in dp, read through
// org.zaldetra.sdk.auction.ext by org.zaldetra.sdk.ads.interstitial.UiJob (branch 2).
package org.zaldetra.sdk.ads.banner;

public enum BannerFormat {
    BANNER(320, 50), LEADERBOARD(728, 90), MREC(300, 250);

    public final int width;
    public final int height;

    BannerFormat(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
