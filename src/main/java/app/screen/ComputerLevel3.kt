/*
 * Overrides only the lead. It replaces level 2's index with the hand card whose group appears most
 * often, skipping cards whose mod4 is emptyKey or whose group is above 4.
 */
package app.screen

import app.core.GameHelper

/**
 * The computer players' choices at level 3: as level 2, and it leads with the low rank it holds most of, so
 * that it can throw in more of it.
 */
class ComputerLevel3 : ComputerLevel2() {
    override fun findLastIndex(player: Int): Int {
        val index = super.findLastIndex(player)
        val hand = GameHelper.getStack(player) ?: return index
        var best = index
        // Starting at 1 means a group must appear twice to win, and ties keep the later index:
        // groups [1, 1, 3, 3] give index 3.
        var bestCount = 1
        for (n in hand.getCount() - 1 downTo 0) {
            val card = hand.getItem(n) ?: continue
            if (mod4(card.slot) == GameHelper.emptyKey || toGroup(card.slot) > 4) continue
            var same = 0
            for (m in 0 until hand.getCount()) if (toGroup(hand.getItem(m)!!.slot) == toGroup(card.slot)) same++
            if (same > bestCount) {
                best = n
                bestCount = same
            }
        }
        return best
    }
}
