// Stand-in for the IAB SDK's enum switched on in ad.vast.VastEventMapping: only its three constants.
package ad.base;

public enum AdVariant {
    FullLoad,
    PartialLoad,
    Stream
}
