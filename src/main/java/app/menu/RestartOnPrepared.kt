package app.menu

import android.media.MediaPlayer

import kotlin.jvm.internal.SoundPlayer

class RestartOnPrepared(val mode: Int) : MediaPlayer.OnPreparedListener
{
	// Always rewinds and restarts SoundPlayer.voicePlayer, not the mp passed in; both mode branches do the same.
	override fun onPrepared(mp: MediaPlayer)
	{
		when (mode)
		{
			0 ->
			{
				SoundPlayer.voicePlayer.seekTo(0)
				SoundPlayer.voicePlayer.start()
			}
			else ->
			{
				SoundPlayer.voicePlayer.seekTo(0)
				SoundPlayer.voicePlayer.start()
			}
		}
	}
}
