/*
 * Defers a five-argument call whose argument types depend on mode, so the fields are stored as
 * Object and cast only in run.
 */
package app.dispatch2;

import android.view.ViewGroup;

import com.inmobi.media.f8_2;
import com.inmobi.media.j8_2;

import drm.LicenseResultHolder;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;

public final class MultiArgDispatcher implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiArgDispatcher(Object target, int index, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override public void run() {
        switch (mode) {
            // Mode 0 expects a j8_2 target, two ViewGroups and an f8_2; index passes through
            // unchanged.
            case 0: j8_2.a((j8_2) target, index, (ViewGroup) first, (ViewGroup) second, (f8_2) third); break;
            // Every other mode expects an OfflineLicenseHelper, a byte array, a
            // LicenseResultHolder and a Format; mismatched fields throw ClassCastException here.
            default: OfflineLicenseHelper.b((OfflineLicenseHelper) target, index, (byte[]) first, (LicenseResultHolder) second, (Format) third); break;
        }
    }
}
