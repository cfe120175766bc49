/*
 * Wraps platform calls that exist only from API 33: reading a Bluetooth device extra with the
 * typed getParcelableExtra, getPackageInfo with PackageInfoFlags, and registering back-invoked
 * callbacks. Callers must check the API level before they call any of these methods.
 */
package app.task;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.p_2;

import com.fyber.inneractive.sdk.web.n_2;

public abstract class CompatApi {
    public static Object getBluetoothDevice(Intent intent) {
        return intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class);
    }

    public static void checkPackageInfo(PackageManager manager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        // The returned PackageInfo is dropped; the call only matters for whether
        // NameNotFoundException is thrown.
        manager.getPackageInfo(packageName, flags);
    }

    public static void registerActivityBackCallback(OnBackInvokedDispatcher dispatcher, p_2 callback) {
        // Priority 0 is OnBackInvokedDispatcher.PRIORITY_DEFAULT; the same priority is used for
        // the web callback below.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static void registerWebBackCallback(OnBackInvokedDispatcher dispatcher, n_2 callback) {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
