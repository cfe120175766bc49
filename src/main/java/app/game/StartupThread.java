/*
 * Runs HostScreen's server probing off the UI thread. Mode 0 stops a running InvSer instance
 * through ServerControlThread, waits up to 5 s for GameHelper.socket to clear, then probes port
 * 17760; any other mode sleeps 5 s and probes again. Results go to the owner's onPortFound.
 */
package app.game;

import app.core.GameHelper;
import app.core.ServerControlThread;
import qu.ga.pika.InvSer;

public final class StartupThread extends Thread
{
    public final int	mode;
	public final HostScreen	owner;

	public StartupThread(HostScreen v, int m)
	{
        mode = m;
		owner = v;
	}

	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
				try
				{
					try
					{
						InvSer srv = InvSer.instance;
						if (srv != null)
						{
							InvSer.active = false;
							new ServerControlThread(srv, 0).start();
						}
					}
					catch (Throwable t1)
					{
						GameHelper.logDebug("g_isp", t1.getMessage());
					}
					// wait up to 5 s for the old socket to be released
					int n = 0;
					while (n < 10
						&& GameHelper.socket != null)
					{
						n++;
						try
						{
							sleep(500L);
						}
						catch (Throwable t2){}
					}
					// Probes even if the socket did not clear within the 10 polls of 500 ms.
					GameHelper.probeServer(17760, 1000, owner);
				}
				catch (Throwable t0)
				{
					GameHelper.logException("djf_gc", t0);
				}
				break;
            default:
                try
                {
                    sleep(5000L);
                }
                catch (Throwable t7){}
                try
                {
                    GameHelper.probeServer(17760, 1000, owner);
                }
                catch (Throwable t3)
                {
                    GameHelper.logException("djf_r4", t3);
                }
		}
	}
}
