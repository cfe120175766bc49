/*
 * Registration callback for the lobby's advertised service; all four events are ignored, so
 * registration results change nothing.
 */
package app.game;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class ServiceRegistrationListener  implements NsdManager.RegistrationListener
{
	@Override
	public final void onServiceRegistered(NsdServiceInfo nsdServiceInfo)
	{
	}

	@Override
	public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode)
	{
	}

	@Override
	public final void onServiceUnregistered(NsdServiceInfo serviceInfo)
	{
	}

	@Override
	public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode)
	{
	}

}
