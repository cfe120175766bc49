package app.core

import app.core.GameHelper.logDebug
import app.ui.ToggleView
import qu.ga.pika.R

class SoundTask(val game: GameView, val symbol: Char, val text: String) : Runnable {
    override fun run() {
        val thisKey = symbol
        val thisText = text
        val container = game
        try {
            // The label is created only once: while pressAnim is set, reruns show nothing and play
            // no sound.
            if (container.pressAnim == null) {
                val label = ToggleView(thisText, thisKey)
                container.pressAnim = label
                label.show(true)
                kotlin.jvm.internal.p_2.m(R.raw.knock)
            }
        } catch (ex: Throwable) {
            logDebug("goi", ex.message)
        }
    }
}
