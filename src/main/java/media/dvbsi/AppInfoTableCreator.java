package media.dvbsi;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.common.util.Assertions;
import io.bidmachine.media3.extractor.metadata.dvbsi.AppInfoTable;

/**
 * Rebuilds an AppInfoTable from a parcel. A null string fails the not-null check instead of
 * producing a table without text.
 */
public final class AppInfoTableCreator implements Parcelable.Creator {
  @Override
  public final AppInfoTable createFromParcel(Parcel parcel) {
    // The string is written before the int, so it has to be read first.
    String text = Assertions.checkNotNull(parcel.readString());
    int code = parcel.readInt();
    // The constructor takes code then text, the reverse of the order they are read.
    return new AppInfoTable(code, text);
  }

  @Override
  public final AppInfoTable[] newArray(int size) {
    return new AppInfoTable[size];
  }
}
