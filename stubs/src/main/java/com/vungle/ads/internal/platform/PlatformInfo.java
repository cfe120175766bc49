// Stand-in for the Vungle SDK's PlatformInfo: only the type com.vungle.ads.*Factory resolve.
package com.vungle.ads.internal.platform;

public interface PlatformInfo {
}
