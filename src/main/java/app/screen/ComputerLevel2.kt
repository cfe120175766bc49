/*
 * Each override first takes CardPile's choice and may swap it for -1, which the move methods read
 * as no card to play.
 */
package app.screen

import app.ads.CardPile
import app.core.GameHelper

/**
 * The computer players' choices at level 2: as level 1, but while the deck is still thick no trump is spent on
 * a low card (the low card is taken instead) and no high card is thrown in.
 */
open class ComputerLevel2 : CardPile(12) {
    override fun findIndexBefore(player: Int, slot: Int): Int {
        val index = super.findIndexBefore(player, slot)
        val hand = GameHelper.getStack(player) ?: return index
        val card = hand.getItem(index) ?: return index
        var attack = slot
        // With no slot given, the attack is the highest-numbered filled entry of secondPile,
        // searched from 11 down to 0.
        for (ks in 11 downTo 0) {
            if (attack >= 0) break
            attack = GameHelper.secondPile.getEntry(ks)?.slot ?: -1
        }
        // More than 12 entries left in firstPile: e.g. 13 counts, 12 does not.
        val thick = GameHelper.firstPile.countEntries() > 12
        return if (thick && mod4(card.slot) == GameHelper.emptyKey && mod4(attack) != GameHelper.emptyKey && toGroup(attack) < 3) -1 else index
    }

    override fun findPreviousIndex(player: Int): Int {
        val index = super.findPreviousIndex(player)
        val card = GameHelper.getStack(player)?.getItem(index) ?: return index
        // Even one entry left in firstPile holds back a card of a group above 4.
        return if (GameHelper.firstPile.countEntries() > 0 && toGroup(card.slot) > 4) -1 else index
    }
}
