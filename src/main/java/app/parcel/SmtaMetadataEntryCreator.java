package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.mp4.SmtaMetadataEntry;

/**
 * Rebuilds the entry from a parcel. newArray returns an array of {@code size} null entries.
 */
public final class SmtaMetadataEntryCreator implements Parcelable.Creator {
    @Override
    public SmtaMetadataEntry createFromParcel(Parcel parcel) {
        return new SmtaMetadataEntry(parcel, null);
    }

    @Override
    public SmtaMetadataEntry[] newArray(int size) {
        return new SmtaMetadataEntry[size];
    }
}
