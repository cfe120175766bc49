package app.game;

import android.net.nsd.NsdManager;

import app.core.GameHelper;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * Mode 0 accepts invite connections on LobbyScreen.serverSocket. Any other mode runs repeated NSD
 * discovery cycles.
 */
public final class NetworkLoopThread extends Thread
{
    public final int	mode;
	public final LobbyScreen	owner;

    public NetworkLoopThread(LobbyScreen v, int m)
	{
        super();
        mode = m;
		owner = v;
	}


	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
				while (true) // accepts invitations while listening
				{
					ServerSocket server;
					try
					{
						// The loop ends once setListening clears listenThread or serverSocket.
						// Closing the socket also makes a blocked accept throw, which ends it too.
						if (owner.listenThread == null)
							break;
						server = LobbyScreen.serverSocket;
						if (server == null)
							break;
					}
					catch (Throwable t0)
					{
						GameHelper.logException("djwa", t0);
						break;
					}
					Socket so;
					try
					{
						so = server.accept();
					}
					catch (Throwable t1)
					{
						break;
					}
					LobbyScreen ga = owner;
					String prefix;
					try
					{
						// Re-checked because the socket may have been closed while accept was
						// blocked; the connection just accepted is closed then.
						if (LobbyScreen.serverSocket == null)
						{
							so.close();
							break;
						}
						
						// Discovery pauses while one invite is handled, and every decline path
						// turns it back on.
						ga.setDiscovering(false);
						
						byte[] bs = GameSession.readMessage(so.getInputStream() );
						
						// The last 3 bytes are excluded and at least 7 characters must remain. A
						// 12-byte frame gives a 9-character message.
						int length = bs.length - 3;
						if (length < 7)
						{
							try
							{
								so.close();
							}
							catch (Throwable t2){}
							ga.setDiscovering(true);
							continue;
						}
						String message = new String(bs, 0, length);
						if (!message.startsWith("invi_"))
						{
							try
							{
								so.close();
							}
							catch (Throwable t3){}
							ga.setDiscovering(true);
							continue;
						}
						StringBuilder sb = new StringBuilder(50);
						sb.append("join_");
						sb.append(GameHelper.isMale ? "1" : "0");
						sb.append(GameHelper.playerName);
						prefix = sb.toString();
						
						// With invitePanel set, the invite skips the user and falls through to the
						// automatic decline below.
						if (GameHelper.hostContext.invitePanel == null)
						{
							ga.accepted = false;
							ga.handled = false;
							ga.handleCommand(message.split("_", -1));
							// Polls every 500 ms with no upper bound. No other connection is
							// accepted meanwhile.
							while (!ga.handled)
							{
								try
								{
									sleep(500L);
								}
								catch (Throwable t4){}
							}
							if (ga.accepted)
							{
								// On accept the socket is handed over, not closed. The host thread
								// is toggled on before the reply goes out, and stopping listening
								// ends the loop.
								GameHelper.hostLink = so;
								ga.toggleHostThread(true);
								GameSession.writeFrame(so.getOutputStream(),
									(prefix + "_1").getBytes() );
								ga.setListening(false);
								break;
							}
							GameSession.writeFrame(so.getOutputStream(),
								(prefix + "_0").getBytes() );
							try
							{
								so.close();
							}
							catch (Throwable t5){}
							ga.setDiscovering(true);
							continue;
						}
					}
					catch (Throwable t6)
					{
						// A failed invitation drops its own connection only; accepting goes on.
						GameHelper.logException("djwa", t6);
						try
						{
							so.close();
							ga.setDiscovering(true);
						}
						catch (Throwable t9){}
						continue;
					}
					// decline the invitation
					try
					{
						// Reached only when invitePanel is set. The socket is closed in finally
						// whether or not the reply was written.
						ga.setDiscovering(true);
						GameSession.writeFrame(so.getOutputStream(), (prefix + "_0").getBytes() );
					}
					catch (Throwable t7)
					{
						GameHelper.logException("djwa", t7);
						break;
					}
					finally
					{
						try
						{
							so.close();
						}
						catch (Throwable t8){}
					}
				}
				// Cleared on every exit path so setListening(true) can start a new thread.
				owner.listenThread = null;
				break;
			default:
				// Waits up to 20 s (10 × 2 s) for a previous discovery to report it has stopped.
				int n = 0;
				while (n < 10 &&
					owner.discovering)
				{
					n ++;
					try
					{
						sleep(2000L);
					}
					catch (Throwable t2){}
				}
				// Each cycle scans 4 s, stops, then waits up to 10 s for onDiscoveryStopped. It
				// ends when setDiscovering clears or replaces the thread, or clears the listener.
				while (owner.discoveryThread == this &&  // discoveryThread
					owner.discoveryListener != null)
				{
					NsdManager nsdManager = owner.nsdManager;
					try
					{
						// Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
						nsdManager.discoverServices("_http._tcp.", 1, owner.discoveryListener);
					}
					catch (Throwable t7)
					{
						GameHelper.logError("djwd", t7.getMessage() );
						break;
					}
					try
					{
						sleep(4000L);
					}
					catch (Throwable t8){}
					try
					{
						nsdManager.stopServiceDiscovery(owner.discoveryListener);
					}
					catch (Throwable t9){}
					n = 0;
					while (n < 10 &&
						owner.discovering)
					{
						n ++;
						try
						{
							sleep(1000L);
						}
						catch (Throwable ta){}
					}
				}
				// A thread that setDiscovering replaced leaves the new one's field alone.
				if (owner.discoveryThread == this)
					owner.discoveryThread = null;
		}
	}

}
