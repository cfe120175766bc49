package app.game;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.core.GameHelper;
import com.facebook.ads.internal.dynamicloading.DispatchThread;

/**
 * Resolving failure resets the lobby. On success, advertising and discovery stop before DispatchThread (mode
 * 6) receives the resolved info.
 */
public final class ServiceResolveListener implements NsdManager.ResolveListener
{
	public final LobbyScreen service;

	public ServiceResolveListener(LobbyScreen g)
	{
		service = g;
	}

    @Override
    public final void onResolveFailed(NsdServiceInfo si, int errCode)
	{
		service.resetGame();
	}


	@Override
	public final void onServiceResolved(NsdServiceInfo si)
	{
		if (si == null)
		{
			GameHelper.logDebug("djwrl", "si_null");
			return;
		}
		LobbyScreen ga = service;
		// Both are stopped so the lobby no longer accepts invites or rescans while connecting.
		ga.setListening(false);
		ga.setDiscovering(false);
		if (ga.panel != null)
			ga.panel.refresh();
        DispatchThread ct = new DispatchThread(6, ga, si);
		ct.start();
	}

}
