/*
 * Handles Bluetooth and system broadcasts for the lobby, with the handler picked by the mode
 * passed at construction. Mode 0 waits for the adapter to report STATE_ON, unregisters itself and
 * asks the user to make the device discoverable. Mode 1 adds each newly named device to the
 * owner's scanResults and, when a scan ends, moves them into lastScanResults and refreshes the
 * list. Any other mode sends a stop frame over the open game socket on shutdown. All handlers are
 * synchronized on the receiver, and list changes reach the panel through tasks posted to its main
 * looper.
 */
package app.game;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import app.core.GameHelper;
import app.menu.DeviceListUpdater;
import app.menu.PreviewLayout;
import app.task.CompatApi;

import org.zaldetra.sdk.ads.interstitial.UiJob;


public final class BluetoothReceiver
        extends BroadcastReceiver {
    public final int mode;
    /**
     * Typed as Object; modes 0 and 1 cast it to BluetoothGameView, so with any other owner they
     * end in their catch blocks.
     */
    public final Object owner;

    public BluetoothReceiver(final Object owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private synchronized void handleShutdown(final Intent intent) {
        try {
            // A connected peer gets one stop frame when the device shuts down; without a connected
            // socket nothing is sent.
            if (intent.getAction().equals("android.intent.action.ACTION_SHUTDOWN") && GameHelper.socket != null && GameHelper.socket.isConnected()) {
                GameSession.writeFrame(GameHelper.socket.getOutputStream(), "stop".getBytes());
            }
        } catch (Throwable throwable) {
            GameHelper.logSerial("is_osc_bcr", throwable.getMessage());
        }
    }

    private synchronized void requestDiscoverable() {
        try {
            // Runs for every STATE_CHANGED broadcast; while the adapter is not yet on, the
            // receiver stays registered for the next one.
            int state = ((BluetoothGameView) this.owner).adapter.getState();
            // The receiver unregisters itself first, so discoverability is requested once, for
            // 600 seconds.
            if (state != BluetoothAdapter.STATE_ON) {
                return;
            }
            try {
                ((BluetoothGameView) this.owner).getContext().unregisterReceiver(this);
            } catch (Throwable ignored) {
            }
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
            intent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 600);
            // The view's context must be an Activity for this cast; request code 16760 comes back
            // with the user's answer in its onActivityResult.
            try {
                ((Activity) ((BluetoothGameView) this.owner).getContext()).startActivityForResult(intent, 16760);
            } catch (SecurityException ignored) {

            }
        } catch (Throwable e) {
            GameHelper.logException("dJb_2", e);
        }
    }

    private synchronized void handleDeviceEvent(final Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if ("android.bluetooth.device.action.FOUND".compareTo(action) == 0) {
                BluetoothDevice device;
                // From API 33 the device extra is read through CompatApi; older versions use the
                // untyped getParcelableExtra.
                if (Build.VERSION.SDK_INT >= 33) {
                    device = (BluetoothDevice) CompatApi.getBluetoothDevice(intent);
                } else {
                    device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                }
                if (device == null) {
                    return;
                }
                String name;
                try {
                    name = device.getName();
                } catch (SecurityException e) {
                    GameHelper.postStatusMessage(68, 1);
                    return;
                }
                // Unnamed devices are skipped, because devices are later deduplicated and picked
                // only by name.
                if (name == null) {
                    return;
                }
                if (name.isEmpty()) {
                    return;
                }
                // skip devices already found in this scan
                for (final BluetoothDevice knownDevice : ((BluetoothGameView) this.owner).scanResults) {
                    String knownName;
                    try {
                        knownName = knownDevice.getName();
                    } catch (SecurityException e) {
                        GameHelper.postStatusMessage(68, 1);
                        return;
                    }
                    // Duplicates are judged by name, not address, so two devices sharing a name
                    // appear only once.
                    if (name.compareTo(knownName) == 0) {
                        return;
                    }
                }
                ((BluetoothGameView) this.owner).scanResults.add(device);
                final PreviewLayout panel = ((BluetoothGameView) this.owner).panel;
                // One UiJob is posted to the panel's main looper for each new device.
                new Handler(panel.getContext().getMainLooper()).post(new UiJob(8, panel, device));
            } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".compareTo(action) == 0) {
                ((BluetoothGameView) this.owner).lastScanResults.clear();
                ((BluetoothGameView) this.owner).lastScanResults.addAll(((BluetoothGameView) this.owner).scanResults);
                ((BluetoothGameView) this.owner).scanResults.clear();
                // By here the finished scan has replaced the previous results, and scanResults is
                // empty for the round the discovery thread starts next.
                final PreviewLayout panel = ((BluetoothGameView) this.owner).panel;
                // The list is refreshed from lastScanResults; discovering is cleared after that,
                // which releases the polling thread to start the next round.
                new Handler(panel.getContext().getMainLooper()).post(new DeviceListUpdater(panel, ((BluetoothGameView) this.owner).lastScanResults, 1));
                ((BluetoothGameView) this.owner).discovering = false;
            }
        } catch (Throwable throwable) {
            GameHelper.logDebug("djb_gd2", throwable.getMessage());
        }
    }

    @Override
    public final synchronized void onReceive(final Context context, final Intent intent) {
        switch (this.mode) {
            case 0:
                this.requestDiscoverable();
                return;
            case 1:
                this.handleDeviceEvent(intent);
                return;
            default:
                this.handleShutdown(intent);
                return;
        }
    }
}
