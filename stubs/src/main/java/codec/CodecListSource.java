// Stand-in for ExoPlayer's MediaCodecUtil.MediaCodecListCompat: only what app.ads.CardPile and app.compat.EnumLookup implement.
package codec;

import android.media.MediaCodecInfo;

public interface CodecListSource {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureSupported(String feature, String mime, MediaCodecInfo.CodecCapabilities capabilities);

    boolean secureDecodersExplicit();
}
