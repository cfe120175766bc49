// Stand-in for BidMachine's repackaged media3 SmtaMetadataEntry: only the Parcel constructor (with its synthetic
// second argument) that app.parcel.SmtaMetadataEntryCreator calls.
package io.bidmachine.media3.extractor.metadata.mp4;

import android.os.Parcel;

public class SmtaMetadataEntry {

    /**
     * Unlike media3, reads nothing from the parcel.
     */
    public SmtaMetadataEntry(Parcel in, Object unused) {
    }
}
