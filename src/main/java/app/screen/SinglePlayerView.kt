/*
 * Runs a game against the computer. Construction picks the computer player by aiLevel and readies
 * the seats and their name labels; the overrides make the computer seats play. Each move method
 * asks its base version first. Then, for a computer seat with no card, it pauses, takes an index
 * from GameHelper.computerPlayer, places that card and calls the next step itself. One chain of
 * calls thus carries play from seat to seat until a step hands over to an inherited method such as
 * startMove or switchPile. The shared flags busy, dealing, hinting and refreshing decide where the
 * chain turns and which sounds play.
 */
package app.screen

import android.content.Context
import android.os.Handler
import app.ads.CardPile
import app.core.TileView as Card
import app.core.PagedLayout as CardStack
import app.core.GameHelper
import app.core.GameView
import app.dispatch2.StartupTaskDispatcher
import app.menu.LabeledImageLayout
import io.bidmachine.DispatchRunnable
import kotlin.jvm.internal.SoundPlayer

/**
 * Each instance rewrites global GameHelper state (gameMode, computerPlayer and the four seats'
 * flags), so building one resets these for the whole game.
 */
class SinglePlayerView(context: Context) : GameView(context, 1) {

    /**
     * Any failure while building the labels is logged and swallowed, so construction never throws
     * but may leave later labels unadded.
     */
    init {
        try {
            // Written first, so it holds even if a later step throws.
            GameHelper.gameMode = 0
            // The computer player follows aiLevel: 2 and 3 pick their own classes, and any
            // other value gets a CardPile of 12.
            GameHelper.computerPlayer = when (GameHelper.aiLevel) {
                2 -> ComputerLevel2()
                3 -> ComputerLevel3()
                else -> CardPile(12)
            }
            // Seat 1 always plays, labelled with playerName.
            GameHelper.stackOne.loaded = true
            pile1Label = LabeledImageLayout(GameHelper.playerName)
            addView(pile1Label)
            pile1Label.setIcon(null, 0f)
            // The second label exists only when numPlayers is exactly 4; the fourth exists whenever
            // numPlayers exceeds 2.
            if (GameHelper.numPlayers == 4) {
                // e.g. numPlayers 2 seats 1 and 3, numPlayers 3 adds seat 4, and numPlayers 4 adds
                // seat 2 as well.
                GameHelper.stackTwo.loaded = true
                GameHelper.stackTwo.enabled = true
                pile2Label = LabeledImageLayout("Paul")
                addView(pile2Label)
                // The pivot is the top-left corner, so the label turns around that corner rather
                // than its centre.
                pile2Label.setPivotX(0f)
                pile2Label.setPivotY(0f)
                pile2Label.setRotation(90f)
                try {
                    // 270 on top of the label's 90 totals 360, leaving the icon unturned; a
                    // failure here only loses that correction.
                    pile2Label.iconImage?.setRotation(270f)
                } catch (err: Throwable) {
                    GameHelper.logDebug("tL_R", err.message)
                }
            } else {
                GameHelper.stackTwo.loaded = false
            }
            GameHelper.stackThree.loaded = true
            // Seat 3 always plays and is the only seat with enabled false; every SoundPlayer call
            // passes the seat's enabled flag.
            GameHelper.stackThree.enabled = false
            pile3Label = LabeledImageLayout("Mary")
            addView(pile3Label)
            pile3Label.alignTop()
            // Only seat 3 gets femaleIcon here; seat 1's icon is set to null.
            pile3Label.setIcon(GameHelper.femaleIcon, 0f)
            if (GameHelper.numPlayers > 2) {
                GameHelper.stackFour.loaded = true
                GameHelper.stackFour.enabled = true
                pile4Label = LabeledImageLayout("Peter")
                addView(pile4Label)
                pile4Label.setPivotX(0f)
                pile4Label.setPivotY(0f)
                // 270 turns the fourth label the opposite way from the second's 90.
                pile4Label.setRotation(270f)
                try {
                    // 90 on top of the label's 270 again totals 360.
                    pile4Label.iconImage?.setRotation(90f)
                } catch (err: Throwable) {
                    GameHelper.logDebug("tL_R", err.message)
                }
            } else {
                GameHelper.stackFour.loaded = false
            }
        } catch (err: Throwable) {
            GameHelper.logException("ga", err)
        }
    }

    /**
     * Returns true only when hintIndex is 1, autoPlay is not yet set, and stackOne is empty or
     * already locked.
     */
    override fun isInputLocked(): Boolean {
        // hintIndex is the local seat, the hand PagedLayout enlarges; any other value never locks.
        if (1 != GameHelper.hintIndex) {
            return false
        }
        if (autoPlay) {
            return false
        }
        if (GameHelper.stackOne.count > 0 && !locked) {
            return false
        }
        // autoPlay is set first, so later calls return false and the two tasks are posted at most
        // once while it stays set.
        autoPlay = true
        locked = true
        // Cleared here, as before every placement, ahead of the delayed tasks.
        ready = false
        // Both tasks run on the main thread, 1000 ms and 1500 ms from now, so the second always
        // follows the first.
        Handler(context.mainLooper).postDelayed(
            StartupTaskDispatcher(11),
            1000L
        )
        Handler(context.mainLooper).postDelayed(
            DispatchRunnable(this, 25),
            1500L
        )
        return true
    }

    /**
     * Plays for sources other than 1 run as nested calls on the calling thread. The four can* and
     * validate methods call each other and block in Thread.sleep between plays.
     */
    override fun canStartMove(source: Int, card: Card?): Boolean {
        try {
            // The base check always gets a null card, whatever card was passed in.
            if (!super.canStartMove(source, null)) {
                return false
            }
            // A seat with no hand is logged and refused.
            val stack = GameHelper.getStack(source)
            if (stack == null) {
                GameHelper.logError("gaad", "ha_$source")
                return false
            }
            // An empty source never plays a card. It either commits the move in progress or passes
            // to the next pile, and reports true.
            if (stack.count == 0) {
                if (busy) {
                    commitMove()
                } else {
                    selectNextPile()
                }
                return true
            }
            var next = card
            // A null card from source 1 is not chosen here; it falls through and returns true
            // below.
            if (card == null && source != 1) {
                try {
                    // Random pause of 300 to 999 ms: 300 plus less than 700, truncated by toLong.
                    Thread.sleep((300 + (Math.random() * 700.0)).toLong())
                } catch (ignored: Throwable) {
                }
                // The index is checked below against -1 and against the hand's size.
                val index = GameHelper.computerPlayer.findIndexForAdd(source)
                // A negative index means the computer player offers nothing for this source, so play
                // passes on and false is returned.
                if (index < 0) {
                    // With hinting set, this miss plays playEnough once and pauses 1.5 s.
                    // validateMove sets hinting again when it misses for the cardSpacing seat.
                    if (hinting) {
                        hinting = false
                        SoundPlayer.playEnough(stack.enabled)
                        try {
                            Thread.sleep(1500L)
                        } catch (ignored: Throwable) {
                        }
                    }
                    // Runs after any pause; false tells the caller this seat added nothing.
                    selectNextPile()
                    return false
                }
                // An out-of-range index or a null card is only logged; next stays null and the
                // method returns true without placing.
                if (index < stack.count) {
                    next = stack.getItem(index)
                    if (next == null) {
                        GameHelper.logError("gaad", "crd_" + index + "_null")
                    }
                } else {
                    GameHelper.logError("gaad", "ind_" + index + "_cnt_" + stack.count)
                }
            }
            if (next == null) {
                return true
            }
            // dealing is cleared on the first automatic play, so the SoundPlayer.playTakeMore call and its 1500 ms
            // pause happen once.
            if (source != 1 && dealing) {
                // Clearing hinting as well means a later miss here plays no playEnough until
                // hinting is set again.
                dealing = false
                hinting = false
                SoundPlayer.playTakeMore(stack.enabled)
                try {
                    Thread.sleep(1500L)
                } catch (ignored: Throwable) {
                }
            }
            // ready is cleared before every placement in this class.
            ready = false
            if (!placeCard(source, next, -1)) {
                GameHelper.logError("gaad", "tT")
            }
            // Each placement lowers trumpIndex, even a failed one. At 0 or below, flipToPile takes
            // over; otherwise the same source plays again by recursion, one frame per card.
            GameHelper.trumpIndex--
            if (GameHelper.trumpIndex <= 0) {
                flipToPile(GameHelper.handSize)
                return true
            }
            // e.g. trumpIndex 3 lets this seat place three cards in a row, 3 to 2 to 1 to 0, and
            // then flipToPile runs. The recursive call's result is ignored, and this level reports
            // false.
            canStartMove(source, null)
            return false
        } catch (err: Throwable) {
            GameHelper.logException("gaad", err)
            return false
        }
    }

    /**
     * index is the target slot; -1 means it is looked up with findMoveIndex once a card is known.
     */
    override fun canTakeCard(source: Int, card: Card?, index: Int): Boolean {
        try {
            // The card and index passed in never reach the base check; it sees null and -1.
            if (!super.canTakeCard(source, null, -1)) {
                return false
            }
            val stack = GameHelper.getStack(source)
            if (stack == null) {
                GameHelper.logError("gaap", "who_$source")
                return false
            }
            var next = card
            var limit = index
            if (card == null && source != 1) {
                try {
                    Thread.sleep((Math.random() * 700.0 + 300.0).toLong())
                } catch (ignored: Throwable) {
                }
                var slotIndex = -1
                // Slots pair up as (0,1), (2,3), (4,5), (6,7). The first pair with a filled left
                // and an empty right gets answered, and limit only matters when such a pair is
                // found.
                for (slot in 0 until 8 step 2) {
                    // e.g. entries at 0, 1 and 2 only: pair (0,1) is full and (2,3) is open, so
                    // limit becomes 3 and findIndexBefore answers entry 2's slot.
                    val entries = GameHelper.secondPile
                    val left = entries.getEntry(slot)
                    if (left != null) {
                        // The answer goes into the right-hand slot of the pair.
                        limit = slot + 1
                        val right = entries.getEntry(slot + 1)
                        if (right == null) {
                            // At level 2 or 3 this may give -1 for a card that the level holds
                            // back.
                            slotIndex = GameHelper.computerPlayer.findIndexBefore(source, left.slot)
                            break
                        }
                    }
                }
                // With no open pair, or no card to answer with, a new move starts from this
                // source.
                if (slotIndex < 0) {
                    startMove(source)
                    return true
                }
                // An index past the hand leaves next null, so the call ends true below with
                // nothing placed.
                if (slotIndex >= stack.count) {
                    GameHelper.logError("gaap", "ans_" + slotIndex + "_cnt_" + stack.count)
                } else {
                    next = stack.getItem(slotIndex)
                    if (next == null) {
                        GameHelper.logError("gaap", "crd_" + slotIndex + "_null")
                    }
                }
            }
            if (next == null) {
                return true
            }
            // A supplied index wins. Only -1 falls back to findMoveIndex, and a result that is
            // still negative restarts the move.
            if (limit < 0) {
                // For a computer seat limit is already the open right slot, so this serves only
                // calls that pass a card with index -1.
                limit = GameHelper.findMoveIndex(next)
            }
            if (limit < 0) {
                GameHelper.logDebug(
                    "gaap", "fi_" + GameHelper.cardSpacing + "_ho_" + GameHelper.deckSize + "_an_" + source + "_pl_" + GameHelper.hintIndex + "_ind_" + limit
                )
                startMove(source)
                return true
            }
            if (!placeCard(source, next, limit)) {
                GameHelper.logError("gaap", "tT")
            }
            // Any pair still missing its right entry is answered by another recursive call. The
            // scan stops at the first empty left slot.
            var slotIndex2 = 0
            // e.g. after filling slot 3, with 4 filled and 5 empty, the scan passes (0,1) and
            // (2,3) and answers (4,5).
            while (slotIndex2 < 8) {
                if (GameHelper.secondPile.getEntry(slotIndex2) == null) {
                    break
                }
                if (GameHelper.secondPile.getEntry(slotIndex2 + 1) == null) {
                    // The recursive call's result is dropped; this level reports true.
                    canTakeCard(source, null, -1)
                    return true
                }
                slotIndex2 += 2
            }
            val entries2 = GameHelper.secondPile
            val count = entries2.countEntries()
            // Twelve or more entries, or an empty source, hands over to switchPile.
            if (stack.count == 0 || count >= 12) {
                // e.g. six full pairs make 12 entries; the answering seat running out of cards
                // also switches.
                switchPile(GameHelper.deckSize)
                return true
            }
            // With exactly 8 entries, play also switches when all even slots share one group and
            // all odd slots share another, e.g. groups 2,5,2,5,2,5,2,5.
            if (count == 8) {
                val tile0 = entries2.getEntry(0)
                val tile1 = entries2.getEntry(1)
                val tile2 = entries2.getEntry(2)
                val tile3 = entries2.getEntry(3)
                val tile4 = entries2.getEntry(4)
                val tile5 = entries2.getEntry(5)
                val tile6 = entries2.getEntry(6)
                val tile7 = entries2.getEntry(7)
                if (tile0 != null && tile1 != null && tile2 != null && tile3 != null && tile4 != null && tile5 != null && tile6 != null && tile7 != null) {
                    val group0 = CardPile.toGroup(tile0.slot)
                    val group1 = CardPile.toGroup(tile1.slot)
                    val group2 = CardPile.toGroup(tile2.slot)
                    if (group0 == group2 && group0 == CardPile.toGroup(tile4.slot) && group0 == CardPile.toGroup(tile6.slot)) {
                        val group3 = CardPile.toGroup(tile3.slot)
                        if (group1 == group3 && group1 == CardPile.toGroup(tile5.slot) && group1 == CardPile.toGroup(tile7.slot)) {
                            switchPile(GameHelper.deckSize)
                            return true
                        }
                    }
                }
            }
            // Otherwise play continues through validateMove on deckSize, and this call reports
            // false.
            validateMove(GameHelper.deckSize, null)
            return false
        } catch (err: Throwable) {
            GameHelper.logException("gaap", err)
        }
        // Reached only after an exception was caught and logged.
        return false
    }

    /**
     * The stack lookup has its own try, so stack is definitely assigned before the card choice
     * below.
     */
    override fun canSelectPile(source: Int, card: Card?): Boolean {
        var stack: CardStack
        try {
            if (!super.canSelectPile(source, null)) {
                return false
            }
            val found = GameHelper.getStack(source)
            if (found == null) {
                GameHelper.logError("gaa", "hnd_" + source + "_null")
                return false
            }
            stack = found
        } catch (err: Throwable) {
            GameHelper.logException("gaa", err)
            return false
        }
        // For a computer seat with no card, the choice below fills next; otherwise the card passed
        // in is used as is.
        var next: Card? = if (card == null && source != 1) {
            try {
                Thread.sleep(((Math.random() * 700.0) + 300.0).toLong())
            } catch (ignored: Throwable) {
            }
            try {
                // When shuffled, a group play via findEmptySlot or an entry removal takes priority
                // over the plain index search.
                if (GameHelper.transferRules) {
                    // A non-negative findSameGroupIndex names a hand card; findEmptySlot then
                    // places it and this call ends true.
                    if (canMakeMove()) {
                        val slot0 = GameHelper.computerPlayer.findSameGroupIndex(source)
                        if (slot0 >= 0) {
                            val groupCard = stack.getItem(slot0)
                            if (groupCard != null) {
                                // The result of findEmptySlot is ignored; it returns -1 on every
                                // path.
                                findEmptySlot(source, groupCard)
                                return true
                            }
                            // A bad index is logged, and the search goes on to the checks below.
                            GameHelper.logError("gaa", "loPe_cnt_" + stack.count + "_ind_" + slot0)
                        }
                    }
                    // Whichever follow-up runs, this call then ends true.
                    if (GameHelper.isGroupReady()) {
                        // The result of removeEntries picks the follow-up: canTakeCard when true,
                        // otherwise a new move.
                        if (GameHelper.computerPlayer.canAnswerAll(source)) {
                            canTakeCard(source, null, -1)
                        } else {
                            startMove(source)
                        }
                        return true
                    }
                }
                // Slot -1 means no fixed entry to answer; at level 2 or 3 the highest filled entry
                // of secondPile is used instead.
                val index = GameHelper.computerPlayer.findIndexBefore(source, -1)
                if (index < 0) {
                    startMove(source)
                    return true
                }
                // On a bad index or null card the passed card, null in this branch, is used, so
                // the method returns true without placing.
                if (index >= stack.count) {
                    GameHelper.logError("gaa", "ind_" + index + "_cnt_" + stack.count)
                    card
                } else {
                    val result = stack.getItem(index)
                    if (result == null) {
                        GameHelper.logError("gaa", "crd_" + index + "_null")
                        card
                    } else {
                        result
                    }
                }
            } catch (err: Throwable) {
                GameHelper.logException("gaa", err)
                // Any failure during the choice ends false with nothing placed.
                return false
            }
        } else {
            card
        }
        try {
            if (next == null) {
                return true
            }
            ready = false
            if (!placeCard(source, next, -1)) {
                GameHelper.logError("gaa", "tT")
            }
            // This runs only when a non-1 source has just emptied its stack and the card's key
            // differs from emptyKey: a 300 ms pause, SoundPlayer.playOut, then 1500 ms.
            if (source != 1 && stack.count == 0) {
                val deckKey = CardPile.mod4(next.slot)
                if (deckKey != GameHelper.emptyKey) {
                    try {
                        Thread.sleep(300L)
                    } catch (ignored: Throwable) {
                    }
                    SoundPlayer.playOut(stack.enabled)
                    try {
                        Thread.sleep(1500L)
                    } catch (ignored: Throwable) {
                    }
                }
            }
            // Unlike canTakeCard, no scan for open pairs runs first; the end checks follow
            // straight after the placement.
            val entries = GameHelper.secondPile
            val count = entries.countEntries()
            // These are the same end-of-pile checks as in canTakeCard.
            if (stack.count == 0 || count >= 12) {
                switchPile(GameHelper.deckSize)
                return true
            }
            if (count == 8) {
                val tile0 = entries.getEntry(0)
                val tile1 = entries.getEntry(1)
                val tile2 = entries.getEntry(2)
                val tile3 = entries.getEntry(3)
                val tile4 = entries.getEntry(4)
                val tile5 = entries.getEntry(5)
                val tile6 = entries.getEntry(6)
                val tile7 = entries.getEntry(7)
                if (tile0 != null && tile1 != null && tile2 != null && tile3 != null && tile4 != null && tile5 != null && tile6 != null && tile7 != null) {
                    val group0 = CardPile.toGroup(tile0.slot)
                    val group1 = CardPile.toGroup(tile1.slot)
                    val group2 = CardPile.toGroup(tile2.slot)
                    if (group0 == group2 && group0 == CardPile.toGroup(tile4.slot) && group0 == CardPile.toGroup(tile6.slot)) {
                        val group3 = CardPile.toGroup(tile3.slot)
                        if (group1 == group3 && group1 == CardPile.toGroup(tile5.slot) && group1 == CardPile.toGroup(tile7.slot)) {
                            switchPile(GameHelper.deckSize)
                            return true
                        }
                    }
                }
            }
            validateMove(GameHelper.deckSize, null)
            return false
        } catch (err: Throwable) {
            GameHelper.logException("gaa", err)
            return false
        }
    }

    override fun validateMove(destination: Int, card: Card?): Boolean {
        try {
            // Unlike the other move methods, the card passed in reaches the base check.
            if (!super.validateMove(destination, card)) {
                return false
            }
            val stack = GameHelper.getStack(destination)
            if (stack == null) {
                GameHelper.logError("gam", "hnd_$destination" + "_null")
                return false
            }
            // An empty destination passes straight to selectDestinationPile and reports true.
            if (stack.count == 0) {
                selectDestinationPile()
                return true
            }
            var next: Card? = card
            if (card == null && destination != 1) {
                try {
                    Thread.sleep((Math.random() * 700.0 + 300.0).toLong())
                } catch (ignored: Throwable) {
                }
                val entries = GameHelper.secondPile
                val count = entries.countEntries()
                // With no entries yet, findLastIndex is used. Otherwise findPreviousIndex is used,
                // with findIndex as the fallback when it finds nothing.
                var loIndex = if (count == 0) {
                    // findLastIndex is the lead choice that ComputerLevel3 overrides;
                    // findPreviousIndex is the one ComputerLevel2 limits while firstPile has
                    // entries.
                    GameHelper.computerPlayer.findLastIndex(destination)
                } else {
                    GameHelper.computerPlayer.findPreviousIndex(destination)
                }
                // findIndex is tried only once entries exist, so with no entries and no lead card
                // the call goes straight to the miss below.
                if (loIndex < 0 && count > 0) {
                    loIndex = GameHelper.computerPlayer.findIndex(destination)
                }
                if (loIndex < 0) {
                    if (hinting) {
                        hinting = false
                        SoundPlayer.playEnough(stack.enabled)
                        try {
                            Thread.sleep(1500L)
                        } catch (ignored: Throwable) {
                        }
                    }
                    // hinting is cleared on a miss but set again when the destination is
                    // cardSpacing.
                    if (destination == GameHelper.cardSpacing) {
                        hinting = true
                    }
                    // Runs after any pause; this call reports true.
                    selectDestinationPile()
                    return true
                }
                if (loIndex < stack.count) {
                    next = stack.getItem(loIndex)
                    if (next == null) {
                        GameHelper.logError("gam", "crd_" + loIndex + "_null")
                    }
                } else {
                    GameHelper.logError("gam", "ind_" + loIndex + "_cnt_" + stack.count)
                }
            }
            if (next == null) {
                return true
            }
            ready = false
            if (!placeCard(destination, next, -1)) {
                GameHelper.logError("gam", "tT")
            }
            // While busy, play returns to canStartMove for this destination instead of moving on.
            if (busy) {
                canStartMove(destination, null)
                return true
            }
            // This runs only for a non-1 destination with refreshing set. Clearing refreshing
            // makes the SoundPlayer.playAttack call and its pauses happen once per setting.
            if (!(destination == 1 || !refreshing)) {
                try {
                    Thread.sleep(300L)
                } catch (ignored: Throwable) {
                }
                refreshing = false
                val enabled = stack.enabled
                // playAttack gets the card's group from toGroup, while canSelectPile tests mod4
                // against emptyKey.
                val deckKey = CardPile.toGroup(next.slot)
                SoundPlayer.playAttack(deckKey, enabled)
                try {
                    Thread.sleep(600L)
                } catch (ignored: Throwable) {
                }
            }
            // Play then continues with canSelectPile for handSize.
            canSelectPile(GameHelper.handSize, null)
            // false even though a card was placed.
            return false
        } catch (err: Throwable) {
            GameHelper.logException("gam", err)
            return false
        }
    }

    /**
     * Every path returns -1, even after a successful placement. The slot comes from the base
     * class, which is called with a null card.
     */
    override fun findEmptySlot(source: Int, card: Card?): Int {
        try {
            if (card == null) {
                GameHelper.logError("gap", "c_0")
                return -1
            }
            val index = super.findEmptySlot(source, null)
            if (index < 0) {
                return -1
            }
            val stack = GameHelper.getStack(source)
            if (stack == null) {
                GameHelper.logError("gap", "ha_$source")
                return -1
            }
            ready = false
            // The slot found by the base class is the target passed to placeCard; a failed
            // placement is only logged.
            if (!placeCard(source, card, index)) {
                GameHelper.logError("gap", "tT")
            }
            // Only a computer seat pauses and plays playTransfer with the card's group; seat 1
            // plays no sound here.
            if (source != 1) {
                try {
                    Thread.sleep(300L)
                } catch (ignored: Throwable) {
                }
                val enabled = stack.enabled
                val deckKey = CardPile.toGroup(card.slot)
                SoundPlayer.playTransfer(deckKey, enabled)
            }
            // Runs after every placement attempt, failed or not, and for seat 1 too; an exception
            // before it skips it.
            advanceSourcePile()
        } catch (err: Throwable) {
            GameHelper.logException("gap", err)
        }
        return -1
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
