/*
 * Rebuilds the list inside a PreviewLayout from a payload of discovered entries: kind 0 reads the
 * payload as network service records, and any other kind reads it as Bluetooth devices. Each entry
 * becomes a text row added to target.list, with a TextClickListener whose kind matches the source
 * (0 for services, 1 for devices), so a click goes back to the layout's highlight and callback.
 * All view changes happen in run(), so it must run on the thread that owns the list. Any failure
 * while listing is caught and logged, not thrown.
 */
package app.menu;

import android.bluetooth.BluetoothDevice;
import android.net.nsd.NsdServiceInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.GameHelper;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListUpdater implements Runnable 
    {
    public final PreviewLayout target;
    /**
     * Held as a raw List because its element type depends on kind; each show method casts the
     * elements to match, and a kind that does not fit the contents ends in that method's catch.
     */
    public final List payload;
    public final int kind;
    
    public DeviceListUpdater(PreviewLayout target, ArrayList payload, int kind) 
        {
        this.kind = kind;
        this.target = target;        
        this.payload = payload;
        }

    @Override
    public final void run() 
        {
        // Only 0 selects services; every other value, negatives included, lists devices.
        switch (kind)
            {
            case 0: showServices(); break;
            default: showDevices(); break;
            }
        }
        
    private final void showServices()
        {
        LinearLayout list = target.list;
        TextView textView;
        String serviceName;
        try
            {
            // Old rows are removed first, so running again replaces the list instead of appending
            // to it.
            if (list != null) list.removeAllViews();
            for (NsdServiceInfo serviceInfo : (List<NsdServiceInfo>) payload)
                {
                serviceName = serviceInfo.getServiceName();
                // Names shorter than 7 characters are skipped, and the first six characters are
                // dropped from what is shown; for example "abcdefXY" is shown as "XY".
                if (serviceName.length() < 7) continue;
                textView = GameHelper.addTextView(
                    list, 0.0f, 0.0f, target.getWidth(),
                    GameHelper.cardWidth, serviceName.substring(6), 
                    1, false);  
                textView.setOnClickListener(
                    new TextClickListener(target, textView, 0)
                    );
                }
            // Layout is requested once, after all rows are added, rather than once per row.
            list.requestLayout();
            list.computeScroll();
            }
        catch (final Throwable e) 
            {
            GameHelper.logDebug("tl_w", e.getMessage());
            }
        }
    
    private final void showDevices()
        {
        LinearLayout list = target.list;
        TextView textView;
        // Devices are placed here by insertion, ordered by upper-cased name. For example, arrivals
        // "beta", "Alpha", "beta" go in as [beta], then [Alpha, beta] because "ALPHA" < "BETA",
        // then [Alpha, beta, beta] because an equal name never inserts.
        ArrayList sorted = new ArrayList();
        BluetoothDevice device;
        String name, placedName;
        try
            {
            if (list != null) list.removeAllViews();
            for (int i = 0; i < payload.size(); i++) 
                {
                device = (BluetoothDevice) payload.get(i);
                // If reading the name throws a SecurityException, status message 68 is posted and
                // the device is left out of both the sort and the list.
                try {name = device.getName();}
                catch (SecurityException err)
                    {
                    GameHelper.postStatusMessage(68, 1);
                    continue;
                    }
                // insert before the first device whose name sorts after this one
                boolean inserted = false;
                for (int j = 0; j < sorted.size(); j++)
                    {
                    try 
                        {placedName = 
                        ((BluetoothDevice) sorted.get(j)).
                            getName();
                        }
                    catch (SecurityException err)
                        {
                        GameHelper.postStatusMessage(68, 1);
                        // A placed device whose name cannot be read is passed over for comparison,
                        // the same as one with a null name.
                        continue;    
                        }
                    if (placedName == null) continue;
                    // Only a strictly smaller name inserts, so equal names keep their arrival
                    // order; a device with no name inserts before none.
                    if (name != null && (name.toUpperCase()).compareTo(placedName.toUpperCase()) < 0)
                        {
                        sorted.add(j, device);
                        inserted = true;
                        break;
                        }
                    }
                // A name sorting after every placed name, a missing name, or the first device, goes
                // at the end.
                if (!inserted) sorted.add(device);
                }
            for (int i = 0; i < sorted.size(); i++)
                {
                // The name is read again for display. If this read fails, only that row is skipped
                // and the other devices still show.
                try {name = ((BluetoothDevice) sorted.get(i)).getName();}
                catch (SecurityException err)
                    {
                    GameHelper.postStatusMessage(68, 1);
                    continue;
                    }
                textView = GameHelper.addTextView(
                    list, 0.0f, 0.0f, target.getWidth(),
                    GameHelper.cardWidth, name,
                    1, false);
                textView.setOnClickListener(
                    new TextClickListener(target, textView, 1)
                    );
                }
            list.requestLayout();
            list.computeScroll();
            }
        catch (final Throwable e) 
            {
            GameHelper.logDebug("tl_b", e.getMessage());
            }
        }
    }
