/*
 * Runs the Bluetooth lobby: the device advertises itself, listens for invitations on an RFCOMM
 * server socket, scans for nearby devices and connects to the one the player picks. The
 * constructor renames the adapter and registers a mode-0 BluetoothReceiver that asks for
 * discoverability. setListening wraps the static serverSocket in a mode-0 BluetoothThread, and
 * setDiscovering pairs a mode-1 receiver, which fills scanResults, with a mode-1 thread that keeps
 * scans going. selectItem resolves a name against the scan lists, and option 11 stops both
 * activities before handing the chosen device to DispatchThread. Unless already running and asked
 * to start, each setter tears down what it owns before starting again.
 */
package app.game;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import app.core.GameHelper;

import com.facebook.ads.internal.dynamicloading.DispatchThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public final class BluetoothGameView
        extends GameView {
    public static final UUID APP_UUID = UUID
            .fromString("00001300-0000-1000-8000-240822011607");
    /**
     * Static, so all instances share it; the listener thread reads it directly and stops once it
     * is null.
     */
    public static BluetoothServerSocket serverSocket;
    /**
     * Set after GameView's constructor has run and before this constructor's body. It is null when
     * Bluetooth is absent or the lookup failed; the constructor, setListening and setDiscovering
     * then create no receiver, socket or scan.
     */
    public final BluetoothAdapter adapter = getBluetoothAdapter();
    /**
     * Set true by the discovery thread as it starts each scan and cleared by the receiver on
     * DISCOVERY_FINISHED; the thread polls it to know when to scan again.
     */
    public boolean discovering;
    /**
     * scanResults gathers the devices of the scan in progress; when that scan finishes they
     * replace lastScanResults, so a name picked from the last list still resolves while the next
     * scan runs.
     */
    public final ArrayList<BluetoothDevice> lastScanResults, scanResults;
    /**
     * The registered receiver, if any: mode 0 from the constructor or mode 1 from setDiscovering.
     * The discovery thread also stops once this is null.
     */
    public BluetoothReceiver receiver;
    public BluetoothDevice
            selectedDevice;

    public BluetoothGameView() {
        super(1);
        lastScanResults = new ArrayList<>();
        scanResults = new ArrayList<>();
        receiver = null;
        selectedDevice = null;
        discovering = false;
        if (adapter == null) {
            return;
        }
        try {
            try {
                // The adapter name becomes playerName. Peers are later found and selected by name,
                // so this is how others recognise this device.
                adapter.setName(GameHelper.playerName);
            } catch (SecurityException ignored) {

            }
            final IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
            // This mode-0 receiver requests discoverability once the adapter reports it is on. It
            // is kept as the receiver, so that the next setDiscovering unregisters it if the
            // adapter was on already and it never heard a change.
            this.getContext().registerReceiver(receiver = new BluetoothReceiver(this, 0), intentFilter);
            // enable is deprecated from API 33 and always returns false there, so it is only tried
            // below that level; the mode-0 receiver then waits for the STATE_CHANGED broadcast.
            if (Build.VERSION.SDK_INT < 33) {
                try {
                    adapter.enable();
                } catch (SecurityException ignored) {

                }
            }
        } catch (Throwable throwable) {
            // Any other failure here, such as registering the receiver, posts status message 68,
            // the same message posted elsewhere when reading a device name throws
            // SecurityException.
            GameHelper.postStatusMessage(68, 1);
        }
    }

    /**
     * Asks the host context's BluetoothManager for the adapter; any failure is logged under djbga
     * and gives null rather than an exception.
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        BluetoothAdapter adapter = null;
        try {
            adapter = ((BluetoothManager) GameHelper.hostContext.getContext().getSystemService("bluetooth"))
                    .getAdapter();
        } catch (Throwable throwable) {
            GameHelper.logDebug(
                    "djbga",
                    throwable.getMessage()
            );
        }
        return adapter;
    }

    /**
     * After the base handling, option 11 connects to the selected device; with no selection the
     * game is reset. Listening and discovery stop before DispatchThread starts with this view and the device.
     */
    @Override
    public final void onClick(final int optionId, final View triggerView) {
        super.onClick(optionId, triggerView);
        if (optionId != 11) {
            return;
        }
        BluetoothDevice device = selectedDevice;
        if (device == null) {
            resetGame();
            return;
        }
        setListening(false);
        setDiscovering(false);
        if (panel != null) {
            panel.refresh();
        }
        new DispatchThread(5, this, device).start();
    }

    @Override
    public final void selectItem(final String name) {
        try {
            super.selectItem(name);
            selectedDevice = null;
            // The finished scan is searched before the running one, so a name found in both
            // resolves to the older entry. Names must match exactly, and a permission failure
            // while reading one ends the search with no selection.
            for (final BluetoothDevice device : lastScanResults) {
                String deviceName;
                try {
                    deviceName = device.getName();
                } catch (SecurityException e) {
                    GameHelper.postStatusMessage(68, 1);
                    return;
                }
                if (name.compareTo(deviceName) == 0) {
                    selectedDevice = device;
                    return;
                }
            }
            for (final BluetoothDevice device : scanResults) {
                String deviceName;
                try {
                    deviceName = device.getName();
                } catch (SecurityException e) {
                    GameHelper.postStatusMessage(68, 1);
                    return;
                }
                if (name.compareTo(deviceName) == 0) {
                    selectedDevice = device;
                    return;
                }
            }
        } catch (Throwable throwable) {
            GameHelper.logException("djbol", throwable);
        }
    }

    @Override
    public final void setListening(final boolean listen) {
        if (listen && listenThread != null) {
            return;
        }
        try {
            // Closing the server socket makes a blocked accept in the listener throw, which ends
            // that loop; with no socket, close throws and the error is ignored.
            serverSocket.close();
        } catch (Throwable ignored) {

        }
        serverSocket = null;
        try {
            listenThread.interrupt();
        } catch (Throwable ignored) {

        }
        listenThread = null;
        if (!listen) {
            return;
        }
        try {
            // Insecure RFCOMM, so connecting does not require pairing authentication. Without an
            // adapter there is no socket.
            if (adapter != null) {
                serverSocket = adapter.listenUsingInsecureRfcommWithServiceRecord("Durak", APP_UUID);
            }
        } catch (SecurityException ignored) {

        } catch (IOException ignored) {

        }
        if (serverSocket == null) {
            GameHelper.logError("djba", "ss_0");
            return;
        }
        (listenThread = new BluetoothThread(this, 0)).start();
    }

    @Override
    public final void setDiscovering(final boolean discover) {
        if (discover && discoveryThread != null) {
            return;
        }
        if (adapter != null) {
            try {
                if (adapter.isDiscovering()) {
                    adapter.cancelDiscovery();
                }
            } catch (SecurityException ignored) {

            }
        }
        try {
            // This also removes the constructor's mode-0 receiver if it never unregistered itself;
            // if unregistering fails, for instance because the receiver is null or already gone,
            // the error is ignored.
            this.getContext().unregisterReceiver(receiver);
        } catch (Throwable ignored) {

        }
        receiver = null;
        try {
            discoveryThread.interrupt();
        } catch (Throwable ignored) {

        }
        discoveryThread = null;
        // Without an adapter there is nothing to scan with.
        if (!discover || adapter == null) {
            return;
        }
        // The receiver is registered before the thread starts the first scan, so no FOUND
        // broadcast from that scan is missed.
        panel.refresh();
        receiver = new BluetoothReceiver(this, 1
        );
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.FOUND");
        intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        this.getContext().registerReceiver(receiver, intentFilter);
        (discoveryThread = new BluetoothThread(this, 1)).start();
    }
}
