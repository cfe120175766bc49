// Stand-in for ExoPlayer's MediaCodecUtil.MediaCodecListCompat under this package: the same interface as
// codec.CodecListSource, which app.compat.EnumLookup implements.
package mediacodec;

public interface CodecListSource extends codec.CodecListSource {
}
