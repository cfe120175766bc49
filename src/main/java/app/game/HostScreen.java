/*
 * Drives the host-role game view. The constructor schedules a delayed label update and starts
 * StartupThread mode 0, which stops a running InvSer instance and probes port 17760. The result
 * comes back through onPortFound, which retries through StartupThread mode 1 or opens a
 * SocketWorker. Invitations, join replies and the play message go out as underscore-separated text
 * through GameSession.postStatus: handleCommand and onResult answer invites, and handleJoinReply
 * acts on join replies. readFriends reads a stored list from the app files directory.
 */
package app.game;

import android.os.Handler;
import android.view.View;

import app.core.GameHelper;
import app.core.PortCallback;
import app.core.SocketWorker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;

public final class HostScreen extends GameView implements PortCallback
{
	/**
	 * Failed probes in a row; onPortFound retries while it is below 2 and clears it on success.
	 */
	public int    retryCount     = 0;
	/**
	 * Target of the invi message, set by selectItem.
	 */
	public String opponentName2  = "";
    private static final int ROLE_HOST = 2;

	public HostScreen()
	{
        super(ROLE_HOST);
		try
		{
            // The Handler needs the view's context, so it is built after super(ROLE_HOST);
            // DelayedViewTask mode 1 sets topLabel 200 ms later.
            Handler handler = new Handler(getContext().getMainLooper());
            handler.postDelayed(new DelayedViewTask(this, 1), 200L);

            // Probing runs off the UI thread because StartupThread can sleep up to 5 s waiting for
            // GameHelper.socket to clear.
            StartupThread ct = new StartupThread(this, 0);
            ct.start();
		}
		catch (Throwable t0)
		{
			// A failure here is only logged, and the screen is still built.
			GameHelper.logDebug("djf_", t0.getMessage());
		}
	}


    /**
     * Acts only without invitePanel and with at least four fields. parts[1] must equal this user's
     * name and parts[2] "1" to accept; any other value resets. The view is hidden whether or not
     * the reply was meant for this user.
     */
    public static void handleJoinReply(HostScreen v, String[] parts)
    {
        try
        {
            HostScreen ga = v;
            if (GameHelper.hostContext.invitePanel == null && parts.length >= 4 )
            {
                if (parts[1].compareTo(GameHelper.deviceId) == 0)
                {
                    if (parts[2].compareTo("1") == 0)
                    {
                        ga.state = 6;
                        // The panel is refreshed right after the state change and before
                        // sendGameState.
                        ga.panel.refresh();
                        ga.sendGameState();
                        if (ga.startButton.getParent() == null)
                        {
                            Handler hand = new Handler(ga.getContext().
                                getMainLooper());
                            // DelayedViewTask mode 0 adds the start button on the UI thread; the
                            // getParent check keeps it from being added twice.
                            hand.post(new DelayedViewTask(ga, 0));
                        }
                    }
                    else
                        ga.resetGame();
                }
                ga.postVisibility(false);
            }
        }
        catch (Throwable t2)
        {
            GameHelper.logDebug("djf_mi", t2.getMessage());
        }
    }



    /**
     * Returns one entry per line of frie.txt in the app files directory, in file order. A missing
     * file gives an empty list, and a read error returns the lines read before it.
     */
    public static ArrayList readFriends(HostScreen v)
    {
        ArrayList elements = new ArrayList();
        try
        {
            // fileName and the File built below name the same path: the File is used for the
            // existence check and the path string for the reader.
            String fileName = v.getContext().getFilesDir().toString() + "/" +
                "frie.txt";
            if (new File(v.getContext().getFilesDir(),
                "frie.txt").exists() )
            {
                BufferedReader reader = new BufferedReader(
                    new FileReader(fileName));
                while (true)
                {
                    String line = reader.readLine();
                    if (line == null)
                        break;
                    elements.add(line);
                }
                reader.close();
            }
        }
        catch (Throwable t1)
        {
            GameHelper.logDebug("djgf", t1.getMessage() );
        }
        return elements;
    }



	@Override
	public final void onPortFound(InetAddress inet, int port)
	{
		// Port 0 counts as a failed probe: for retryCount 0 and 1, StartupThread mode 1 waits 5 s
		// and probes again, and on the third failure status 29 is posted.
		if (port == 0)
		{
			if (retryCount++ < 2)
			{
                StartupThread ct = new StartupThread(this, 1);
                ct.start();
			}
			else
				GameHelper.postStatusMessage(29, 1);
			return;
		}
		retryCount = 0;
		// The old socket and worker are torn down before a new SocketWorker with role 2 starts;
		// close and interrupt errors are ignored.
		if (GameHelper.hostLink != null)
		{
			try
			{
				GameSession.closeConnection(GameHelper.hostLink);
			}
			catch (Throwable t1){}
			GameHelper.hostLink = null;
		}
        if (hostThread != null)
        {
            try
            {
                hostThread.interrupt();
            }
            catch (Throwable t2)
            {
            }
            hostThread = null;
		}
        hostThread = new SocketWorker(this, inet, port, ROLE_HOST);
		hostThread.start();
	}


	@Override
	public final void onClick(int index, View v)
	{
		try
		{
			super.onClick(index, v);
			switch (index)
			{
			case 11:
				// Nothing is sent until selectItem has stored a target.
				if (opponentName2.isEmpty())
					break;
				// E.g. deviceId a1, female, playerName Eve and target Max give invi_a1_0Eve_Max.
				StringBuilder sb = new StringBuilder();
				sb.append("invi");
                sb.append("_");
				sb.append(GameHelper.deviceId);
                sb.append("_");
				// The flag and playerName share one field with no separator:
				// invi_<user>_<0|1><playerName>_<target>.
				sb.append(GameHelper.isMale ? "1" : "0");
				sb.append(GameHelper.playerName);
                sb.append("_");
				sb.append(opponentName2);
				GameSession.postStatus(sb.toString());
			}
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djf_ob", t0.getMessage());
		}
	}


	@Override
	public final void onResult(boolean index)
	{
		// Limit -1 keeps empty trailing fields, so parts[3] exists whenever the text has three
		// underscores.
		String[] parts = statusText.split("_", -1);
		// Echoes sender parts[1] and target parts[3] with the answer, so declining
		// invi_a1_0Eve_Max gives join_a1_0_Max; with fewer fields this deviceId fills the last
		// slot.
		if (parts.length > 3)
		{
			StringBuilder sb = new StringBuilder(50);
			sb.append("join");
            sb.append("_");
			sb.append(parts[1]);
            sb.append("_");
			sb.append(index ? "1" : "0");
            sb.append("_");
			sb.append(parts[3]);
			GameSession.postStatus(sb.toString());
		}
		else
            GameSession.postStatus("join_" + 
				parts[1] + "_0_" + GameHelper.deviceId);
	}


	@Override
	public final void selectItem(String name)
	{
		try
		{
			super.selectItem(name);
			
			// Stored only after the base call returns; if that call throws, the old target stays.
			opponentName2 = name;
			
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djf_ol", t0.getMessage());
		}
	}


	@Override
	public final void handleCommand(String[] parts)
	{
		try
		{
			if (parts.length < 4)
				return;
            // An invite naming this user while no invitePanel is shown goes to showInvitation. Every
            // other command is declined with flag 0.
            if (GameHelper.hostContext.invitePanel == null &&
                parts[3].compareTo(GameHelper.deviceId) == 0)
            {
                // parts[2] holds the gender flag as its first character and the inviter's name
                // after it, as onClick builds it.
                GameHelper.hostContext.showInvitation(parts[2].substring(1), parts[2].charAt(0) );
                return;
            }
            GameSession.
				postStatus("join_" + parts[1] + "_0_" + parts[3]);
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djf_mi", t0.getMessage());
		}
	}


	@Override
	public final void onPlayRequested()
	{
		try
		{
			// Acts only in state 8, and pendingIndex is copied straight to readyCount without a
			// frie_ message or a wait.
			if (state != 8)
				return;
            GameSession.readyCount = GameHelper.pendingIndex;
			StringBuilder sb = new StringBuilder(50);
			// Same play_<transferRules>_<teamPlay>_<playerCount> layout; e.g. play_0_1_2.
			sb.append("play");
            sb.append("_");
			sb.append(GameHelper.transferRules ? "1" : "0");
            sb.append("_");
			sb.append(GameHelper.teamPlay ? "1" : "0");
            sb.append("_");
			sb.append(GameHelper.playerCount);
            GameSession.postStatus(sb.toString());
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djf_ps", t0.getMessage());
		}
	}

}
