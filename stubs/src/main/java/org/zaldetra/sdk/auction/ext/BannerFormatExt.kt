// Stand-in for the Bidon ad SDK's (renamed "zaldetra") banner size extensions: only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 2) calls.
package org.zaldetra.sdk.auction.ext

import org.zaldetra.sdk.ads.banner.BannerFormat

fun BannerFormat.getWidth(): Int = width

fun BannerFormat.getHeight(): Int = height
