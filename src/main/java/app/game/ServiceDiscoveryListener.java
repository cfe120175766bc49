/*
 * Receives NsdManager discovery events for a LobbyScreen, keeping its discovering flag and
 * foundServices list up to date and posting DeviceListUpdater on the main looper to redraw the
 * panel. A scan start clears the list, found services are added once per name, and lost ones are
 * removed only in state 5. Start and stop failures are ignored.
 */
package app.game;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import app.core.GameHelper;
import app.menu.DeviceListUpdater;
import app.menu.PreviewLayout;

import java.util.ArrayList;

public final class ServiceDiscoveryListener implements NsdManager.DiscoveryListener
{
	public final LobbyScreen owner;

	public ServiceDiscoveryListener(LobbyScreen v)
	{
		owner = v;
	}


	@Override
	public final void onDiscoveryStarted(String serviceType)
	{
		LobbyScreen ga = owner;
		ga.discovering = true;
		ga.foundServices.clear();
	}


	@Override
	public final void onDiscoveryStopped(String serviceType)
	{
		LobbyScreen ga = owner;
		// The list goes to the panel only while a discovery thread exists, so a stop caused by
		// setDiscovering(false) leaves the panel as it is.
		if (ga.discoveryThread != null)
		{
			ArrayList arrayList = ga.foundServices;
			PreviewLayout panel = ga.panel;
			
			Handler handler = new Handler(panel.getContext().getMainLooper() );
			handler.post(new DeviceListUpdater(panel, arrayList, 0));
		}
		// Clearing this ends the polling waits in NetworkLoopThread mode 1.
		ga.discovering = false;
	}


	@Override
	public final void onServiceFound(NsdServiceInfo serviceInfo)
	{
		LobbyScreen ga = owner;
		try
		{
			String name = serviceInfo.getServiceName();
			// The lobby advertises itself as "durak_" + playerName, so this check hides its own
			// service. A name already in the list is ignored.
			if (!name.startsWith("durak_") ||
				name.equals(LobbyScreen.serviceName) )
				return;
			LobbyScreen gam = ga;
			for (NsdServiceInfo item : (ArrayList<NsdServiceInfo>) gam.foundServices)
			{
				if (name.compareTo(item.getServiceName() ) == 0)
					return;
			}
			ga.foundServices.add(serviceInfo);
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djwdlsf", t0.getMessage() );
		}
	}


	@Override
	public final void onServiceLost(NsdServiceInfo serviceInfo)
	{
		LobbyScreen ga = owner;
		try
		{
			String name = serviceInfo.getServiceName();
			// Removals are ignored outside state 5.
			if (!name.startsWith("durak_") ||
				ga.state != 5)
				return;
			ArrayList arrayList = ga.foundServices;
			for (NsdServiceInfo item : (ArrayList<NsdServiceInfo>) arrayList)
			{
				if (name.compareTo(item.getServiceName() ) == 0)
				{
					// The loop breaks right after remove, so iteration does not go on over the
					// changed list.
					arrayList.remove(item);
					PreviewLayout panel = ga.panel;
					
					Handler handler = new Handler(panel.getContext().getMainLooper() );
					handler.post(new DeviceListUpdater(panel, arrayList, 0));
					break;
				}
			}
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djwdlsl", t0.getMessage() );
		}
	}


	@Override
	public final void onStartDiscoveryFailed(String serviceType, int errorCode)
	{
	}


	@Override
	public final void onStopDiscoveryFailed(String serviceType, int errorCode)
	{
	}

}
