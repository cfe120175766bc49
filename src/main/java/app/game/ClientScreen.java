/*
 * Drives the client-role game view: it probes for a server on port 16760 and, once a port is
 * found, connects a SocketWorker to that address. Invitations, join replies, a frie_ announcement
 * and the play message go out as underscore-separated text through GameSession.postStatus.
 * handleCommand and onResult answer incoming invites, and handleJoinReply acts on join replies by
 * moving to state 6 or resetting. onPortFound keeps retryCount across failed probes, and closes
 * the previous hostLink and hostThread before starting a new worker.
 */
package app.game;

import android.os.Handler;
import android.view.View;

import app.core.GameHelper;
import app.core.PortCallback;
import app.core.SocketWorker;
import app.tasks.NetworkTask;
import app.util.StringJoiner;
import io.bidmachine.DispatchRunnable;

import java.net.InetAddress;

public final class ClientScreen extends GameView implements PortCallback
{
	/**
	 * Counts failed probes in a row for onPortFound; any successful probe sets it back to 0.
	 */
	public int    retryCount     = 0;
	/**
	 * Target name stored by selectItem and sent as the last field of the invi message; empty until
	 * an item is selected.
	 */
	public String opponentName3  = "";
    public static final int ROLE_CLIENT = 3;

	public ClientScreen()
	{
        super(ROLE_CLIENT);
		// The probe result arrives later through onPortFound, with this screen as the
		// PortCallback.
		GameHelper.probeServer(16760, 100, this);
	}


    /**
     * Same acceptance rules as the host version. It also clears the panel highlight, and on accept
     * posts DispatchRunnable with 28 instead of attaching the button directly.
     */
    public static void handleJoinReply(ClientScreen v, String[] parts)
    {
        try
        {
            ClientScreen ga = v;
            if (GameHelper.hostContext.invitePanel == null && parts.length >= 4 )
            {
                if (parts[1].compareTo(GameHelper.deviceId) == 0)
                {
                    if (parts[2].compareTo("1") == 0)
                    {
                        ga.state = 6;
                        ga.sendGameState();
                        // The getParent check means the post happens only while the start button
                        // is detached, and the Handler on the main looper runs it on the UI
                        // thread.
                        if (ga.startButton.getParent() == null)
                        {
                            Handler hand = new Handler(ga.getContext().
                                getMainLooper());
                            hand.post(new DispatchRunnable(ga, 28));
                        }
                    }
                    else
                        ga.resetGame();
                }
                ga.postVisibility(false);
                ga.panel.highlight(null);
            }
        }
        catch (Throwable t2)
        {
            // Any exception is logged by its message only and is not rethrown.
            GameHelper.logDebug("djomi", t2.getMessage());
        }
    }


	@Override
	public final void onPortFound(InetAddress inet, int port)
	{
		// Port 0 is handled as a failed probe: with retryCount 0 or 1 a retry starts, and the
		// third failure, at retryCount 2, posts status 29; the counter keeps growing past 2.
		if (port == 0)
		{
			// Retries go through NetworkTask mode 5. Two retries at most, then status 29.
			if (retryCount++ < 2)
			{
				NetworkTask ct = new NetworkTask(this, 5);
				ct.start();
			}
			else
				GameHelper.postStatusMessage(29, 1);
			return;
		}
		// Cleared so that a later run of failures gets two fresh retries.
		retryCount = 0;
		// The old host socket is closed and cleared before the new worker starts, so only one link
		// is kept; close errors are ignored.
		if (GameHelper.hostLink != null)
		{
			try
			{
				GameSession.closeConnection(GameHelper.hostLink);
			}
			catch (Throwable t1){}
			GameHelper.hostLink = null;
		}
        // The previous worker is interrupted and dropped without a join, so it can still be ending
        // while the new one runs.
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
        // The new worker gets this screen, the probed address and port, and role 3.
        hostThread = new SocketWorker(this, inet, port, ROLE_CLIENT);
		hostThread.start();
	}


	@Override
	public final void onClick(int index, View v)
	{
		// Base handling runs for every index; only index 11 sends an invitation here.
		super.onClick(index, v);
		
		switch (index)
		{
		case 11:
			// Builds invi_<deviceId>_<0|1><playerName>_<opponentName3>; e.g. deviceId a1, male,
			// playerName Bob and target Ann give invi_a1_1Bob_Ann.
			StringBuilder sb = new StringBuilder();
			sb.append("invi");
            sb.append("_");
			sb.append(GameHelper.deviceId);
            sb.append("_");
			sb.append(GameHelper.isMale ? "1" : "0");
			sb.append(GameHelper.playerName);
            sb.append("_");
			sb.append(opponentName3);
			GameSession.postStatus(sb.toString());
		}
	}


	@Override
	public final void onResult(boolean index)
	{
		// Limit -1 keeps trailing empty fields, so invi_a_1B_ splits into four parts with an empty
		// last one.
		String[] parts = statusText.split("_", -1);
		// With four or more parts the reply echoes sender parts[1] and target parts[3] around the
		// answer: accepting invi_a1_1Bob_Ann gives join_a1_1_Ann. Shorter text gets a fixed
		// decline that ends with this deviceId; statusText needs at least one underscore for
		// parts[1].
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
            GameSession.
				postStatus("join_" + parts[1] + "_0_" + GameHelper.deviceId);
	}


	@Override
	public final void selectItem(String name)
	{
		super.selectItem(name);
		// Stored after the base call, so index 11 in onClick targets the last selected name.
		opponentName3 = name;
	}


	@Override
	public final void handleCommand(String[] parts)
	{
		try
		{
			// Commands with fewer than four fields are dropped without an answer.
			if (parts.length < 4)
				return;
            // An invite whose fourth field is this deviceId, while no invitePanel is open, is
            // shown to the user; parts[2] holds the gender flag as its first character and the
            // name after it, as onClick builds it.
            if (GameHelper.hostContext.invitePanel == null &&
                parts[3].compareTo(GameHelper.deviceId) == 0)
            {
                GameHelper.hostContext.showInvitation(parts[2].substring(1), parts[2].charAt(0) );
                return;
            }
			// Anything else is declined at once with flag 0, echoing the sender and target fields.
			GameSession.
				postStatus("join_" + parts[1] + "_0_" + parts[3]);
		}
		catch (Throwable t0)
		{
			GameHelper.logDebug("djo_mi", t0.getMessage());
		}
	}


	@Override
	public final void onPlayRequested()
	{
		// Acts only in state 8.
		if (state != 8)
			return;
        // pendingIndex is saved here because the wait below watches it change, and it is put back
        // afterwards.
        int readyCount = GameHelper.pendingIndex;
        StringBuilder friends = new StringBuilder();
		// Announces this player with a frie_ message before the play message is sent.
		GameSession.
			postStatus("frie_" + StringJoiner.joinWithSeparator(friends.append(
				GameHelper.isMale ? "1" : "0").append(GameHelper.playerName).append("||"),
				GameHelper.deviceId, "|"));
		// wait up to 10 s while pendingIndex stays above 1
		int nn = 0;
		while (nn < 10 &&
			GameHelper.pendingIndex > 1)
		{
			nn ++;
			try
			{
				Thread.sleep(1000L);
			}
			catch (Throwable t1){}
		}
        // The saved value is restored whatever the wait ended with, and the same value goes to
        // GameSession.readyCount.
        GameHelper.pendingIndex = readyCount;
		StringBuilder sb = new StringBuilder(50);
        GameSession.readyCount = readyCount;
		// Builds play_<transferRules>_<teamPlay>_<playerCount>; transfer rules on, no teams and
		// four players give play_1_0_4.
		sb.append("play");
        sb.append("_");
		sb.append(GameHelper.transferRules ? "1" : "0");
        sb.append("_");
		sb.append(GameHelper.teamPlay ? "1" : "0");
        sb.append("_");
		sb.append(GameHelper.playerCount);
        GameSession.postStatus(sb.toString());
	}

}
