// Stand-in for BidMachine's repackaged media3 MotionPhotoMetadata: only the Parcel constructor (with its synthetic
// second argument) that app.parcel.MotionPhotoMetadataCreator calls.
package io.bidmachine.media3.extractor.metadata.mp4;

import android.os.Parcel;

public class MotionPhotoMetadata {

    /**
     * Unlike media3, reads nothing from the parcel.
     */
    public MotionPhotoMetadata(Parcel in, Object unused) {
    }
}
