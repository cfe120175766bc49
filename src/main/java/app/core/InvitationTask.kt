/*
 * Puts an invitation label with the given name and flag on the board and plays a knock sound. The
 * board's invitePanel field both holds the label and marks it as already shown.
 */
package app.core

import app.core.GameHelper.logDebug
import app.ui.InvitationView
import qu.ga.pika.R

class InvitationTask(val board: GameView, val flag: Char, val name: String) : Runnable {
    override fun run() {
        try {
            // The label is created only once: while invitePanel is set, reruns show nothing and play
            // no sound.
            if (board.invitePanel == null) {
                val label = InvitationView(name, flag)
                board.invitePanel = label
                label.show(true)
                kotlin.jvm.internal.SoundPlayer.play(R.raw.knock)
            }
        } catch (ex: Throwable) {
            // A failure while building or showing the label is logged under "goi" and never
            // escapes run.
            logDebug("goi", ex.message)
        }
    }
}
