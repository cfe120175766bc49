/*
 * Runs the lobby view on Android network service discovery: it advertises itself through
 * NsdManager on a ServerSocket bound to a free port and searches for other advertised services.
 * setListening and setDiscovering each tear down their listener and NetworkLoopThread, then start
 * fresh ones when asked to, and the constructor turns both on. Discovered services collect in
 * foundServices; selectItem picks one by name and onClick index 11 resolves it through
 * ServiceResolveListener.
 */
package app.game;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;

import app.core.GameHelper;

import java.net.ServerSocket;
import java.util.ArrayList;

public final class LobbyScreen extends GameView
{
	public boolean  discovering   = false;

	/**
	 * Filled by ServiceDiscoveryListener with entries whose service names differ.
	 */
	public final ArrayList foundServices;

	public final NsdManager nsdManager;

	public NsdServiceInfo	selectedService  = null;

	public static ServiceRegistrationListener	registrationListener;
	public ServiceDiscoveryListener discoveryListener;

	/**
	 * Static final, so it is fixed from playerName at class load; later changes to playerName do
	 * not alter it.
	 */
	public static final String serviceName = "durak_" + GameHelper.playerName;

	/**
	 * Static and shared with NetworkLoopThread mode 0, which accepts on it and stops once it is
	 * null.
	 */
	public static ServerSocket	serverSocket  = null;

	private static final int ROLE_LOBBY = 0x4;


	public LobbyScreen()
	{
		super(ROLE_LOBBY);
		foundServices = new ArrayList();
		nsdManager = (NsdManager) GameHelper.hostContext.getContext().
			getSystemService(Context.NSD_SERVICE);
		setListening(true);
		setDiscovering(true);
	}

	@Override
	public final void onClick(int i, View v)
	{
		super.onClick(i, v);
		switch (i)
		{
			case 11:
				// With no service matched by selectItem, the game is reset instead of resolving.
				if (selectedService == null)
				{
					resetGame();
					break;
				}
				ServiceResolveListener si = new ServiceResolveListener(this);
				try
				{
					nsdManager.resolveService(selectedService, si);
				}
				catch (Throwable t1)
				{
					GameHelper.logDebug("djwob", t1.getMessage() );
				}
		}
	}


	@Override
	public final void selectItem(String name)
	{
		try
		{
			super.selectItem(name);
			
			selectedService = null;
			// Adds the prefix used in advertised names, so a bare player name Bob matches the
			// service durak_Bob.
			name = "durak_" + name;
			for (Object v : foundServices)
			{
				if (name.compareTo(((NsdServiceInfo) v).getServiceName() ) == 0)
				{
					selectedService = (NsdServiceInfo) v;
					break;
				}
			}
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djwol", t0.getMessage() );
		}
	}

	@Override
	public final void setListening(boolean listen)
	{
		// A request to listen while a listen thread exists does nothing; any other call first
		// unregisters, stops the thread and closes the socket.
		if (listen &&
			listenThread != null)
			return;
		try
		{
			nsdManager.unregisterService(registrationListener);
		}
		catch (Throwable t0){}
		registrationListener = null;
		try
		{
			listenThread.interrupt();
		}
		catch (Throwable t1){}
		listenThread = null;
		try
		{
			serverSocket.close();
		}
		catch (Throwable t2){}
		serverSocket = null;
		if (!listen)
			return;
		registrationListener = new ServiceRegistrationListener();
		try
		{
			// Port 0 lets the system choose a free port, which is then advertised.
			serverSocket = new ServerSocket(0);
		}
		catch (Throwable t3){}
		if (serverSocket == null)
		{
			GameHelper.logError("djwa", "ss_0");
			return;
		}
		NsdServiceInfo si = new NsdServiceInfo();
		si.setServiceType("_http._tcp.");
		si.setServiceName(serviceName);
		si.setPort(serverSocket.getLocalPort() );
		try
		{
			nsdManager.registerService(si, 1, registrationListener);
		}
		catch (Throwable t8)
		{
			GameHelper.logError("djwa", "reg");
			return;
		}
        // Assigned before start, because the thread's loop stops as soon as it sees listenThread
        // null.
        listenThread = new NetworkLoopThread(this, 0);
		listenThread.start();
	}


	@Override
	public final void setDiscovering(boolean discover)
	{
		// Same guard as setListening: a running discovery thread is kept when discovery is
		// requested again.
		if (discover && discoveryThread != null)
			return;
		try
		{
			nsdManager.stopServiceDiscovery(discoveryListener);
		}
		catch (Throwable t0){}
		discoveryListener = null;
		try
		{
			discoveryThread.interrupt();
		}
		catch (Throwable t1){}
		discoveryThread = null;
		if (!discover)
			return;
		// The panel is refreshed before a new scan starts.
		panel.refresh();
		discoveryListener = new ServiceDiscoveryListener(this);
        discoveryThread = new NetworkLoopThread(this, 1);
		discoveryThread.start();
	}

}
