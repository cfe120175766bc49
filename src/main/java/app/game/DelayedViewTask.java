/*
 * Runs UI work that is posted to the main looper for a HostScreen: mode 0 attaches the start
 * button, changes its icon and keeps the indicator on top, while any other mode sets the topLabel
 * text. Failures are logged.
 */
package app.game;

import app.core.GameHelper;
import io.sentry.x2_2;

public final class DelayedViewTask implements Runnable
{
	public final int	mode;
	public final HostScreen	owner;

	public DelayedViewTask(HostScreen v, int m)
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
				HostScreen screen = owner;
				try
				{
					screen.addView(screen.startButton);
					screen.startButton.postIconChange(2);
                    // Raised after addView so the newly added button does not cover the indicator.
                    screen.bringChildToFront(screen.indicator);
				}
				catch (Throwable t2)
				{
					GameHelper.logException("djomi2", t2);
				}
				break;
            default:
                try
                {
                    owner.topLabel.setText(x2_2.b(72));
                }
                catch (Throwable t4)
                {
                    GameHelper.logDebug("djls", t4.getMessage());
                }
		}
	}
}
