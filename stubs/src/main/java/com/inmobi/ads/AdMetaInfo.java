// Stand-in for the InMobi SDK's AdMetaInfo: only the type app.dispatch2.AdMetaDispatcher names.
package com.inmobi.ads;

public class AdMetaInfo {
}
