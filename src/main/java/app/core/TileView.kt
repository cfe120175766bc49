/*
 * A draggable card view: it holds one card, identified by `slot`, draws it from a bitmap chosen by
 * `cardStyle` and the highlight flag, and lets the player drag it upward to play it. The rule
 * checks (`canAddToTable`, `canTransferWith`, `findDropSlot`, `canCover`) read the shared table in
 * `secondPile`, using the even index of each pair as the base entry and the odd index as the entry
 * covering it. On release, `onTouch` runs these checks and starts an `ActionThread` or
 * `AudioPlaybackThread` for the first move that applies; otherwise it snaps the view back to
 * `homePosition`. Touches are handled only when `mode` fits the `GameHelper` mode constants and
 * `gameView.ready` is set, and the checks refuse while `gameView.busy` is set.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import app.ads.CardPile
import app.menu.BaseOverlayView
import app.core.GameHelper.*
import app.core.GameHelper.hostContext as gameView
import qu.ga.pika.MainActivity

/**
 * The view's size comes from `dealCount` by `tableWidth`, with a negative offset of half of each.
 * `slot` identifies the card: it feeds `CardPile.mod4` and `CardPile.toGroup` in every rule check
 * and picks the highlighted art.
 */
class TileView(
    activity: MainActivity,
    @JvmField val slot: Int
) : BaseOverlayView(
    activity, null,
    -dealCount / 2.0f,
    -tableWidth / 2.0f,
    dealCount.toFloat(), tableWidth.toFloat()
), View.OnTouchListener {
    /**
     * This view owns the bitmap. `loadBitmap` recycles it before decoding a new one, and it is
     * null while nothing has loaded or a decode failed.
     */
    @JvmField var bitmap: Bitmap? = null
    @JvmField
    var highlighted = false
    /**
     * Starts as `NONE`. Only `setMode` changes it, and `onTouch` compares it against `hintIndex`,
     * `deckSize` and `handSize` to decide whether to react.
     */
    @JvmField
    var mode = NONE
    /**
     * The distance from the finger's raw position to the view origin, recorded on `ACTION_DOWN`,
     * so that `ACTION_MOVE` keeps the card at the same spot under the finger.
     */
    var dragOffsetX = 0
    var dragOffsetY = 0

    /**
     * Where the card rests. `ACTION_UP` measures the drag distance from this point and snaps the
     * view back here when no move starts, so it should be set before the user can touch the card.
     */
    @JvmField var homePosition: Point = Point(0, 0)

    /**
     * Failures here are logged and swallowed, so a view whose setup threw still gets built, but
     * without a touch listener or bounds.
     */
    init {
        try {
            setOnTouchListener(this)
            // `bounds` is the destination rectangle `onDraw` scales the bitmap into, so the art is
            // always drawn at `dealCount` by `tableWidth`.
            bounds.set(0, 0, dealCount, tableWidth)
        } catch (t: Throwable) {
            logException("c_", t)
        }
    }

    /** Returns true when some even table entry without a follower can be topped by this card. */
    fun canCover(): Boolean {
        val slot = slot
        try {
            // Refuses silently while the game is busy or the table is empty. The refusal sound
            // plays only after a full scan that finds no target.
            if (gameView.busy) return false
            if (secondPile.countEntries() == 0) return false
            val column = CardPile.mod4(slot)
            val group = CardPile.toGroup(slot)
            var tier = 0
            // Visits the even indices 0, 2, 4, 6, 8 and 10, each paired with the follower at index
            // + 1.
            while (tier < 11) {
                val primary = secondPile.getEntry(tier)
                // An empty base slot does not end the scan, because later pairs may still hold
                // cards.
                if (primary == null) {
                    tier += 2
                    continue
                }
                val primarySlot = primary.slot
                // A base that already has a follower is covered and cannot take another card.
                if (secondPile.getEntry(tier + 1) != null) {
                    tier += 2
                    continue
                }
                val primaryColumn = CardPile.mod4(primarySlot)
                val primaryGroup = CardPile.toGroup(primarySlot)
                // Same column with a higher group wins. For example, a card of column 2 and group
                // 5 can cover an uncovered base of column 2 and group 3, but not one of group 5 or
                // of column 1.
                if (column == primaryColumn && group > primaryGroup) return true
                // A card whose column is `emptyKey` may cover any uncovered base whose column is
                // not `emptyKey`, whatever the groups.
                if (column == emptyKey && primaryColumn != emptyKey) return true
                tier += 2
            }
            // Reached only when every pair was skipped or failed both rules.
            kotlin.jvm.internal.SoundPlayer.playRefused()
        } catch (t: Throwable) {
            logDebug("cca", t.message)
        }
        return false
    }

    /** Returns true when the table is empty and open, or already holds an entry of this card's group. */
    fun canAddToTable(): Boolean {
        try {
            if (gameView.busy) return false
            val count = secondPile.countEntries()
            // An empty table accepts any card when `trumpIndex` is `NONE`, or when the game
            // reports that the first move is allowed. Otherwise it falls through to the group
            // scan.
            if (count == NONE && (trumpIndex == NONE || gameView.firstMoveAllowed)) return true
            // Twelve or more entries means the table is full; the check returns false with no
            // sound.
            if (count >= 12) return false
            val group = CardPile.toGroup(slot)
            var base = 0
            // Unlike `canCover`, this scan checks every index from 0 to 10, bases and followers
            // alike, and succeeds on the first entry whose group matches this card's group.
            while (base < 11) {
                val row = secondPile.getEntry(base)
                if (row != null && group == CardPile.toGroup(row.slot)) return true
                base++
            }
            // The refusal sound plays only when a non-full table has no group match.
            kotlin.jvm.internal.SoundPlayer.playRefused()
        } catch (t: Throwable) {
            logDebug("ccm", t.message)
        }
        return false
    }

    /** Returns true when one to three uncovered table entries all share this card's group and the game allows the move. */
    fun canTransferWith(): Boolean {
        try {
            // No refusal sound plays on any false result here, unlike `canCover` and
            // `canAddToTable`.
            if (gameView.busy) return false
            val count = secondPile.countEntries()
            // Only one to three entries qualify. For example, a count of 4 fails even if all
            // groups match.
            if (count < 1) return false
            if (count > 3) return false
            val group = CardPile.toGroup(slot)
            var tier = 0
            // Checks the bases at 0, 2 and 4 and stops at the first empty one, so a table holding
            // only the base at index 0 is judged by that entry alone.
            while (tier < 6) {
                val row = secondPile.getEntry(tier) ?: break
                if (group != CardPile.toGroup(row.slot)) return false
                // Any covered base rules out the transfer. For example, a count of 3 made of
                // entries 0, 1 and 2 fails at tier 0 because entry 1 exists.
                if (secondPile.getEntry(tier + 1) != null) return false
                tier += 2
            }
            // Once the table shape passes, the final answer comes from `gameView.canMakeMove()`.
            return gameView.canMakeMove()
        } catch (t: Throwable) {
            logDebug("ccp", t.message)
        }
        return false
    }

    fun setHighlighted(highlight: Boolean) {
        try {
            // The flag is stored first, because `loadBitmap` reads it to choose between the plain
            // and per-slot art.
            highlighted = highlight
            loadBitmap()
        } catch (t: Throwable) {
            logException("cfu", t)
        }
    }

    /** Returns the table index this card is dropped onto and may cover, or -1. */
    fun findDropSlot(): Int {
        val slot = slot
        try {
            if (gameView.busy) return -1
            // Once a base sits at index 8, no drop target is offered.
            if (secondPile.getEntry(8) != null) return -1
            val firstCard = secondPile.getEntry(0)
            val firstGroup = if (firstCard != null) CardPile.toGroup(firstCard.slot) else -1
            // When the table has a first card, every further base at 2, 4 and 6 up to the first
            // gap must share its group. One mismatch disables dropping entirely.
            if (firstGroup >= 0) {
                var checkIndex = 2
                while (checkIndex < 8) {
                    val card = secondPile.getEntry(checkIndex) ?: break
                    if (firstGroup != CardPile.toGroup(card.slot)) return -1
                    checkIndex += 2
                }
            }
            // Compares this view's current, dragged position with each base card's position, cut
            // to whole pixels.
            val viewX = x.toInt()
            val viewY = y.toInt()
            var targetIndex = 0
            while (targetIndex < 8) {
                // Bases are scanned in order 0, 2, 4, 6, and the first empty base ends the search
                // with -1.
                val target = secondPile.getEntry(targetIndex) ?: return -1
                val targetSlot = target.slot
                val targetX = target.x.toInt()
                val targetY = target.y.toInt()
                // The absolute distance on each axis, computed by flipping negative deltas.
                var xDelta = viewX - targetX
                if (xDelta < 0) xDelta *= -1
                var yDelta = viewY - targetY
                if (yDelta < 0) yDelta *= -1
                // A hit needs both distances below half the card size, using integer division. For
                // example, with `dealCount` 100 and `tableWidth` 140, a card at (330, 200) over a
                // base at (300, 210) has deltas 30 < 50 and 10 < 70, so it hits.
                if (xDelta < dealCount / 2 && yDelta < tableWidth / 2) {
                    val targetColumn = CardPile.mod4(targetSlot)
                    val targetGroup = CardPile.toGroup(targetSlot)
                    // The first base hit decides the result, even when it refuses. A covered base
                    // gives -1 without trying later bases.
                    return if (secondPile.getEntry(targetIndex + 1) != null) {
                        -1
                    } else {
                        val sourceColumn = CardPile.mod4(slot)
                        val sourceGroup = CardPile.toGroup(slot)
                        when {
                            // The covering rules match `canCover`. The result is the follower
                            // index, always odd (1, 3, 5 or 7), which `onTouch` accepts when it
                            // lies between 0 and 8.
                            sourceColumn == targetColumn && sourceGroup > targetGroup -> targetIndex + 1
                            sourceColumn == emptyKey && targetColumn != emptyKey -> targetIndex + 1
                            else -> -1
                        }
                    }
                }
                // Reaching the end without a hit falls through to -1.
                targetIndex += 2
            }
        } catch (t: Throwable) {
            logDebug("cib", t.message)
        }
        return -1
    }

    /** Reloads the bitmap for the current style and, when highlighted, for this slot. */
    fun loadBitmap() {
        try {
            val previous = bitmap
            // The old bitmap is recycled and cleared before decoding, so if a decode throws,
            // `bitmap` stays null and `onDraw` retries on its next pass.
            if (previous != null) {
                previous.recycle()
                bitmap = null
            }
            // cardStyle 1 and 2 choose their own art set; every other value uses the third set.
            if (!highlighted) {
                bitmap = when (cardStyle) {
                    1 -> decodeSampledResource(resources, 2131231012, dealCount, tableWidth)
                    2 -> decodeSampledResource(resources, 2131231155, dealCount, tableWidth)
                    else -> decodeSampledResource(resources, 2131230760, dealCount, tableWidth)
                }
            } else {
                bitmap = when (cardStyle) {
                    // Highlighted art is chosen per slot, and only slots 0 to 35 have an entry.
                    // Any other slot leaves `bitmap` null.
                    1 -> when (slot) {
                        0 -> decodeSampledResource(resources, 2131230982, dealCount, tableWidth)
                        1 -> decodeSampledResource(resources, 2131230983, dealCount, tableWidth)
                        2 -> decodeSampledResource(resources, 2131230994, dealCount, tableWidth)
                        3 -> decodeSampledResource(resources, 2131231005, dealCount, tableWidth)
                        4 -> decodeSampledResource(resources, 2131231013, dealCount, tableWidth)
                        5 -> decodeSampledResource(resources, 2131231014, dealCount, tableWidth)
                        6 -> decodeSampledResource(resources, 2131231015, dealCount, tableWidth)
                        7 -> decodeSampledResource(resources, 2131231016, dealCount, tableWidth)
                        8 -> decodeSampledResource(resources, 2131231017, dealCount, tableWidth)
                        9 -> decodeSampledResource(resources, 2131231018, dealCount, tableWidth)
                        10 -> decodeSampledResource(resources, 2131230984, dealCount, tableWidth)
                        11 -> decodeSampledResource(resources, 2131230985, dealCount, tableWidth)
                        12 -> decodeSampledResource(resources, 2131230986, dealCount, tableWidth)
                        13 -> decodeSampledResource(resources, 2131230987, dealCount, tableWidth)
                        14 -> decodeSampledResource(resources, 2131230988, dealCount, tableWidth)
                        15 -> decodeSampledResource(resources, 2131230989, dealCount, tableWidth)
                        16 -> decodeSampledResource(resources, 2131230990, dealCount, tableWidth)
                        17 -> decodeSampledResource(resources, 2131230991, dealCount, tableWidth)
                        18 -> decodeSampledResource(resources, 2131230992, dealCount, tableWidth)
                        19 -> decodeSampledResource(resources, 2131230993, dealCount, tableWidth)
                        20 -> decodeSampledResource(resources, 2131230995, dealCount, tableWidth)
                        21 -> decodeSampledResource(resources, 2131230996, dealCount, tableWidth)
                        22 -> decodeSampledResource(resources, 2131230997, dealCount, tableWidth)
                        23 -> decodeSampledResource(resources, 2131230998, dealCount, tableWidth)
                        24 -> decodeSampledResource(resources, 2131230999, dealCount, tableWidth)
                        25 -> decodeSampledResource(resources, 2131231000, dealCount, tableWidth)
                        26 -> decodeSampledResource(resources, 2131231001, dealCount, tableWidth)
                        27 -> decodeSampledResource(resources, 2131231002, dealCount, tableWidth)
                        28 -> decodeSampledResource(resources, 2131231003, dealCount, tableWidth)
                        29 -> decodeSampledResource(resources, 2131231004, dealCount, tableWidth)
                        30 -> decodeSampledResource(resources, 2131231006, dealCount, tableWidth)
                        31 -> decodeSampledResource(resources, 2131231007, dealCount, tableWidth)
                        32 -> decodeSampledResource(resources, 2131231008, dealCount, tableWidth)
                        33 -> decodeSampledResource(resources, 2131231009, dealCount, tableWidth)
                        34 -> decodeSampledResource(resources, 2131231010, dealCount, tableWidth)
                        35 -> decodeSampledResource(resources, 2131231011, dealCount, tableWidth)
                        else -> null
                    }
                    2 -> when (slot) {
                        0 -> decodeSampledResource(resources, 2131231125, dealCount, tableWidth)
                        1 -> decodeSampledResource(resources, 2131231126, dealCount, tableWidth)
                        2 -> decodeSampledResource(resources, 2131231137, dealCount, tableWidth)
                        3 -> decodeSampledResource(resources, 2131231148, dealCount, tableWidth)
                        4 -> decodeSampledResource(resources, 2131231156, dealCount, tableWidth)
                        5 -> decodeSampledResource(resources, 2131231157, dealCount, tableWidth)
                        6 -> decodeSampledResource(resources, 2131231158, dealCount, tableWidth)
                        7 -> decodeSampledResource(resources, 2131231159, dealCount, tableWidth)
                        8 -> decodeSampledResource(resources, 2131231160, dealCount, tableWidth)
                        9 -> decodeSampledResource(resources, 2131231161, dealCount, tableWidth)
                        10 -> decodeSampledResource(resources, 2131231127, dealCount, tableWidth)
                        11 -> decodeSampledResource(resources, 2131231128, dealCount, tableWidth)
                        12 -> decodeSampledResource(resources, 2131231129, dealCount, tableWidth)
                        13 -> decodeSampledResource(resources, 2131231130, dealCount, tableWidth)
                        14 -> decodeSampledResource(resources, 2131231131, dealCount, tableWidth)
                        15 -> decodeSampledResource(resources, 2131231132, dealCount, tableWidth)
                        16 -> decodeSampledResource(resources, 2131231133, dealCount, tableWidth)
                        17 -> decodeSampledResource(resources, 2131231134, dealCount, tableWidth)
                        18 -> decodeSampledResource(resources, 2131231135, dealCount, tableWidth)
                        19 -> decodeSampledResource(resources, 2131231136, dealCount, tableWidth)
                        20 -> decodeSampledResource(resources, 2131231138, dealCount, tableWidth)
                        21 -> decodeSampledResource(resources, 2131231139, dealCount, tableWidth)
                        22 -> decodeSampledResource(resources, 2131231140, dealCount, tableWidth)
                        23 -> decodeSampledResource(resources, 2131231141, dealCount, tableWidth)
                        24 -> decodeSampledResource(resources, 2131231142, dealCount, tableWidth)
                        25 -> decodeSampledResource(resources, 2131231143, dealCount, tableWidth)
                        26 -> decodeSampledResource(resources, 2131231144, dealCount, tableWidth)
                        27 -> decodeSampledResource(resources, 2131231145, dealCount, tableWidth)
                        28 -> decodeSampledResource(resources, 2131231146, dealCount, tableWidth)
                        29 -> decodeSampledResource(resources, 2131231147, dealCount, tableWidth)
                        30 -> decodeSampledResource(resources, 2131231149, dealCount, tableWidth)
                        31 -> decodeSampledResource(resources, 2131231150, dealCount, tableWidth)
                        32 -> decodeSampledResource(resources, 2131231151, dealCount, tableWidth)
                        33 -> decodeSampledResource(resources, 2131231152, dealCount, tableWidth)
                        34 -> decodeSampledResource(resources, 2131231153, dealCount, tableWidth)
                        35 -> decodeSampledResource(resources, 2131231154, dealCount, tableWidth)
                        else -> null
                    }
                    else -> when (slot) {
                        0 -> decodeSampledResource(resources, 2131230730, dealCount, tableWidth)
                        1 -> decodeSampledResource(resources, 2131230731, dealCount, tableWidth)
                        2 -> decodeSampledResource(resources, 2131230742, dealCount, tableWidth)
                        3 -> decodeSampledResource(resources, 2131230753, dealCount, tableWidth)
                        4 -> decodeSampledResource(resources, 2131230761, dealCount, tableWidth)
                        5 -> decodeSampledResource(resources, 2131230762, dealCount, tableWidth)
                        6 -> decodeSampledResource(resources, 2131230763, dealCount, tableWidth)
                        7 -> decodeSampledResource(resources, 2131230764, dealCount, tableWidth)
                        8 -> decodeSampledResource(resources, 2131230765, dealCount, tableWidth)
                        9 -> decodeSampledResource(resources, 2131230766, dealCount, tableWidth)
                        10 -> decodeSampledResource(resources, 2131230732, dealCount, tableWidth)
                        11 -> decodeSampledResource(resources, 2131230733, dealCount, tableWidth)
                        12 -> decodeSampledResource(resources, 2131230734, dealCount, tableWidth)
                        13 -> decodeSampledResource(resources, 2131230735, dealCount, tableWidth)
                        14 -> decodeSampledResource(resources, 2131230736, dealCount, tableWidth)
                        15 -> decodeSampledResource(resources, 2131230737, dealCount, tableWidth)
                        16 -> decodeSampledResource(resources, 2131230738, dealCount, tableWidth)
                        17 -> decodeSampledResource(resources, 2131230739, dealCount, tableWidth)
                        18 -> decodeSampledResource(resources, 2131230740, dealCount, tableWidth)
                        19 -> decodeSampledResource(resources, 2131230741, dealCount, tableWidth)
                        20 -> decodeSampledResource(resources, 2131230743, dealCount, tableWidth)
                        21 -> decodeSampledResource(resources, 2131230744, dealCount, tableWidth)
                        22 -> decodeSampledResource(resources, 2131230745, dealCount, tableWidth)
                        23 -> decodeSampledResource(resources, 2131230746, dealCount, tableWidth)
                        24 -> decodeSampledResource(resources, 2131230747, dealCount, tableWidth)
                        25 -> decodeSampledResource(resources, 2131230748, dealCount, tableWidth)
                        26 -> decodeSampledResource(resources, 2131230749, dealCount, tableWidth)
                        27 -> decodeSampledResource(resources, 2131230750, dealCount, tableWidth)
                        28 -> decodeSampledResource(resources, 2131230751, dealCount, tableWidth)
                        29 -> decodeSampledResource(resources, 2131230752, dealCount, tableWidth)
                        30 -> decodeSampledResource(resources, 2131230754, dealCount, tableWidth)
                        31 -> decodeSampledResource(resources, 2131230755, dealCount, tableWidth)
                        32 -> decodeSampledResource(resources, 2131230756, dealCount, tableWidth)
                        33 -> decodeSampledResource(resources, 2131230757, dealCount, tableWidth)
                        34 -> decodeSampledResource(resources, 2131230758, dealCount, tableWidth)
                        35 -> decodeSampledResource(resources, 2131230759, dealCount, tableWidth)
                        else -> null
                    }
                }
            }
        } catch (t: Throwable) {
            // Returning here skips the post below, so a failed decode leaves nothing queued on the
            // main thread.
            logException("csb", t)
            return
        }
        try {
            // Posts `io.bidmachine.DispatchRunnable` with this view and 16 to the main looper's
            // queue, so it runs after this method returns, even when `loadBitmap` is called from a
            // background thread.
            Handler(context.mainLooper).post(io.bidmachine.DispatchRunnable(this, 16))
        } catch (t: Throwable) {
            logException("csb", t)
        }
    }

    fun setMode(modeValue: Int) {
        // Only 0 to 4 are accepted. For example, `setMode(5)` logs "in_5" and leaves the current
        // mode unchanged.
        if (modeValue < 0 || modeValue > 4) {
            logError("csp", "in_$modeValue")
            return
        }
        mode = modeValue
    }

    override fun onDraw(canvas: Canvas) {
        try {
            val current = bitmap
            // With no usable bitmap, nothing is drawn on this pass. The method instead reloads,
            // and the art appears on a later draw.
            if (current == null) {
                loadBitmap()
            } else if (current.isRecycled) {
                loadBitmap()
            } else {
                // The full bitmap is scaled into `bounds`, whatever its decoded size.
                canvas.drawBitmap(bitmap!!, null, bounds, null)
            }
        } catch (t: Throwable) {
            // Any drawing failure triggers a reload, which recycles the current bitmap first.
            logException("cd", t)
            loadBitmap()
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        try {
            // Both guards must pass: `mode` must equal `hintIndex` and also be `deckSize` or
            // `handSize`. Any other state leaves the touch unhandled, returning false.
            if (mode != hintIndex) return false
            if (mode != deckSize && mode != handSize) return false
            if (!gameView.ready) return false
            val touchX = event.rawX.toInt()
            val touchY = event.rawY.toInt()
            // Masking with ACTION_MASK drops the pointer index bits, so multi-touch down and up
            // variants do not match these cases.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used, so the offsets stay valid while the view
                    // itself moves.
                    dragOffsetX = touchX - homePosition.x
                    // Adding `cardWidth` to the vertical offset matches the lift below. For
                    // example, with home at (200, 800), `cardWidth` 30 and a touch at (220, 830),
                    // the offsets are 20 and 60, and a move back to (220, 830) puts the view at
                    // (200, 770).
                    dragOffsetY = touchY - homePosition.y + cardWidth
                    // Lifts the card by `cardWidth` as soon as it is touched.
                    y += (-cardWidth)
                    requestLayout()
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // Calls `performClick` so the tap is still reported as a click.
                    view.performClick()
                    // A move is attempted only when the card was dragged upward by more than twice
                    // `cardWidth` from home. For example, with `cardWidth` 30 and home y at 800,
                    // the view must end above y 740.
                    if (homePosition.y - y > cardWidth * 2) {
                        val pileCount = secondPile.countEntries()
                        // Deck mode needs room on the table (fewer than 12 entries) and
                        // `canAddToTable`, which may itself play the refusal sound.
                        if (pileCount < 12 && deckSize == mode) {
                            if (canAddToTable()) {
                                // A positive `trumpIndex` starts action 0. Otherwise action 1
                                // starts only when the table holds an even number of entries, and
                                // an odd count falls through to the snap-back.
                                if (trumpIndex > 0) {
                                    ActionThread(0, this).start()
                                    return true
                                }
                                if (pileCount % 2 == 0) {
                                    ActionThread(1, this).start()
                                    return true
                                }
                            }
                        } else if (pileCount < 12 && handSize == mode) {
                            // Hand moves are tried in a fixed order: a direct drop, a transfer,
                            // findMoveIndex, then a cover. The first that applies starts and ends
                            // the gesture.
                            if (transferRules) {
                                val targetSlot = findDropSlot()
                                // `findDropSlot` returns an odd index from 1 to 7 on success, and
                                // that index is handed to the `AudioPlaybackThread`.
                                if (targetSlot > 0 && targetSlot < 8) {
                                    AudioPlaybackThread(this, targetSlot, 0).start()
                                    return true
                                }
                                if (canTransferWith()) {
                                    ActionThread(2, this).start()
                                    return true
                                }
                                // Only a `findMoveIndex` result from 1 to 7 starts action 3. The
                                // index itself is not passed on.
                                val moveIndex = findMoveIndex(this)
                                if (moveIndex > 0 && moveIndex < 8) {
                                    ActionThread(3, this).start()
                                    return true
                                }
                                // `canCover` runs last, and on failure it plays the refusal sound
                                // before the card snaps back.
                                if (canCover()) {
                                    ActionThread(4, this).start()
                                    return true
                                }
                            } else if (canCover()) {
                                ActionThread(4, this).start()
                                return true
                            }
                        }
                    }
                    // Reached whenever no action thread started, including short drags and refused
                    // moves. The card returns to `homePosition`.
                    x = homePosition.x.toFloat()
                    y = homePosition.y.toFloat()
                    requestLayout()
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // The view follows the finger, kept at the offset recorded on `ACTION_DOWN`.
                    x = (touchX - dragOffsetX).toFloat()
                    y = (touchY - dragOffsetY).toFloat()
                    requestLayout()
                    return true
                }
            }
        } catch (t: Throwable) {
            logException("ct", t)
        }
        return false
    }

    /**
     * Always reports the click as handled, after letting the base class run its own click
     * handling.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    companion object {
        /**
         * Zero, used as the starting `mode` and as the "nothing" value compared against the table
         * count and `trumpIndex` in `canAddToTable`.
         */
        const val NONE = 0
    }
}
