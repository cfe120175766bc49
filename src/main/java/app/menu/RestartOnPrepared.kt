package app.menu

import android.media.MediaPlayer

import kotlin.jvm.internal.p_2

class RestartOnPrepared(val mode: Int) : MediaPlayer.OnPreparedListener
{
	// Always rewinds and restarts p_2.j, not the mp passed in; both mode branches do the same.
	override fun onPrepared(mp: MediaPlayer)
	{
		when (mode)
		{
			0 ->
			{
				p_2.j.seekTo(0)
				p_2.j.start()
			}
			else ->
			{
				p_2.j.seekTo(0)
				p_2.j.start()
			}
		}
	}
}
