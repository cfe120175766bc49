// Stand-in for BidMachine's repackaged media3 AppInfoTable: only the constructor media.dvbsi.AppInfoTableCreator
// calls.
package io.bidmachine.media3.extractor.metadata.dvbsi;

public class AppInfoTable {
    public final int controlCode;
    public final String url;

    public AppInfoTable(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }
}
