/*
 * Bundles several unrelated callbacks into one class. They map protobuf enum numbers to constants,
 * rewrap Firebase registrar components around a NamedFactory, and build PlaylistParser instances.
 * They also convert integers to RepeatedEnum and read codec data straight from the platform
 * MediaCodecList. None of these methods keeps state between calls.
 */
package app.compat;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.google.firebase.components.ComponentRegistrar;
import com.google.protobuf.d4_2;
import com.google.protobuf.y3_2;
import com.google.protobuf.z3_2;

import codec.CodecListSource;

import components.RegisteredComponent;
import components.RegistrarProcessor;

import conversion.ValueConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import loading.LoadableParser;

import playlist.MasterPlaylist;
import playlist.MediaPlaylist;
import playlist.PlaylistParser;
import playlist.PlaylistParserFactory;

import protocol.AdFormat;
import protocol.CodedEnum;
import protocol.DeveloperConsentChoice;
import protocol.DiagnosticAdType;
import protocol.DiagnosticTagType;
import protocol.LookupEnum;
import protocol.OperativeEventErrorType;
import protocol.RepeatedEnum;

import wrappers.NamedFactory;

/**
 * One class serves several interfaces; only findValueByNumber_2 depends on kind, and the other
 * methods ignore it.
 */
public final class EnumLookup implements CodecListSource, PlaylistParserFactory, ValueConverter, RegistrarProcessor, z3_2, d4_2 {
    public EnumLookup( int kind) {
        this.kind = kind;
    }

    /**
     * Default kind 1 has no case in the switch, so this instance resolves OperativeEventErrorType
     * numbers.
     */
    public EnumLookup() {
        this(1);
    }

    // selects which enum findValueByNumber_2 resolves
    public int kind;



    /**
     * Picks the enum by kind, then maps the number to a constant. Kinds 14 and 19 defer to that
     * enum's forNumber, while the inline switches return null for any number they do not list.
     * Example: kind 24 with number 3 gives AD_FORMAT_BANNER, and with number 4 gives null.
     */
    @Override
    public final y3_2 findValueByNumber_2(int number) {
        switch (this.kind) {
            case 14:
                return LookupEnum.forNumber(number);
            case 16:
                switch (number) {
                    case 0:
                        return DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_UNSPECIFIED;
                    case 1:
                        return DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_TRUE;
                    case 2:
                        return DeveloperConsentChoice.DEVELOPER_CONSENT_CHOICE_FALSE;
                }
                // Unlisted numbers yield null rather than an UNRECOGNIZED constant, so callers
                // must handle null.
                return null;
            case 18:
                switch (number) {
                    case 0:
                        return DiagnosticAdType.DIAGNOSTIC_AD_TYPE_UNSPECIFIED;
                    case 1:
                        return DiagnosticAdType.DIAGNOSTIC_AD_TYPE_FULLSCREEN;
                    case 2:
                        return DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER;
                }
                return null;
            case 19:
                return CodedEnum.forNumber(number);
            case 20:
                switch (number) {
                    case 0:
                        return DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
                    case 1:
                        return DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM;
                }
                return null;
            case 24:
                switch (number) {
                    case 0:
                        return AdFormat.AD_FORMAT_UNSPECIFIED;
                    case 1:
                        return AdFormat.AD_FORMAT_INTERSTITIAL;
                    case 2:
                        return AdFormat.AD_FORMAT_REWARDED;
                    case 3:
                        return AdFormat.AD_FORMAT_BANNER;
                }
                return null;
            // Any kind value not listed lands here: 0 gives UNSPECIFIED, 1 gives TIMEOUT, and
            // anything else gives null.
            default:
                if (number != 0) {
                    return number != 1 ? null : OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT;
                }
                return OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED;
        }
    }


    /**
     * Builds a new list in the registrar's order, with one entry per component. Named components
     * are replaced by a copy whose factory is a NamedFactory wrapping the original component.
     * Unnamed ones are added unchanged.
     */
    @Override
    public final List processRegistrar(ComponentRegistrar registrar) {
        ArrayList arrayList = new ArrayList();
        Iterator i = registrar.getComponents().iterator();
        while (i.hasNext()) {
            RegisteredComponent component = (RegisteredComponent) i.next();
            String name = component.name;
            if (name != null) {
                NamedFactory factory = new NamedFactory(name, component, 1);
                // Every field except the factory is carried over, so only how instances are
                // created changes.
                RegisteredComponent wrapped = new RegisteredComponent(
                  component.name,
                  component.providedInterfaces,
                  component.dependencies,
                  component.instantiation,
                  component.type,
                  factory,
                  component.publishedEvents
                );
                component = wrapped;
            }
            arrayList.add( component);
        }
        return arrayList;
    }



  /**
   * Each call returns a fresh PlaylistParser bound to the given multivariant and previous media
   * playlists.
   */
  @Override
  public final  LoadableParser createPlaylistParser( MasterPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist) {

        return new PlaylistParser(multivariantPlaylist, previousMediaPlaylist);

    }

    /**
     * Variant with no prior context, using MasterPlaylist.EMPTY and a null previous media
     * playlist.
     */
    @Override
    public final LoadableParser createPlaylistParser() {
            return new PlaylistParser(MasterPlaylist.EMPTY, (MediaPlaylist) null);
    }


  /**
   * The argument must be an Integer, or the cast throws ClassCastException. Numbers that forNumber
   * does not recognise map to UNRECOGNIZED, so the result is never null.
   */
  @Override
  public final Object convert(Object from) {
        RepeatedEnum value = RepeatedEnum.forNumber((Integer) from);
        return value == null ? RepeatedEnum.UNRECOGNIZED : value;

    }


    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

  @Override
  public final boolean secureDecodersExplicit() {
        return false;
    }
    /**
     * Index is expected to lie from 0 to getCodecCount() minus 1.
     */
    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
      return MediaCodecList.getCodecInfoAt(index);

    }


  /**
   * Always false, whatever the feature or capabilities, so no feature is reported as required.
   */
  @Override
  public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }
    /**
     * Only the exact pair secure-playback with video/avc counts. Capabilities is ignored, so
     * secure-playback with video/hevc gives false.
     */
    @Override
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }






}
