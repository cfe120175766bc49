/*
 * Builds the game table for a seating mode by turning an underscore-separated layout code into up
 * to four labelled stacks, then deals cards into those stacks and lays them out. The mode chooses
 * which of the shared `GameHelper` stacks one to four takes each of four seat treatments: a plain
 * label with no icon, a label rotated 90°, a top-aligned label and a label rotated 270°. The
 * constructor sets each stack's `loaded` and `enabled` flags and creates its label; `dealCard` and
 * `layoutCards` later skip any stack whose `loaded` flag is false. Modes 1 to 3 are handled here,
 * and any other mode falls back to the `GameSession` behaviour.
 */
package app.game

import android.content.Context
import app.core.GameHelper
import app.core.PagedLayout
import app.menu.LabeledImageLayout
import kotlin.jvm.internal.SoundPlayer
import qu.ga.pika.R

/**
 * `mode` picks a seating rotation and is kept so that `dealCard` and `layoutCards` branch the same
 * way the constructor did.
 */
class SeatLayout(context: Context,
		 layoutCode: String,
		 val mode: Int) : GameSession(context, when (mode) {
			 1 -> 2
			 2 -> 3
			 3 -> 4
			 else -> 1
		 }
	) {
	// Every branch visits all four stacks, starting with a different one, and the position in that
	// order sets the label treatment. The stack visited first gets a plain label, the second is
	// rotated 90°, the third is top-aligned and the fourth is rotated 270°.
	init {
		// each "_"-separated part: a leading '1' enables the stack, the rest is handed to its view
		when (mode) {
			// Mode 1 visits stacks in the order two, three, four, one.
			1 -> try {
				// With the code "1ab__0cd", the split gives ["1ab", "", "0cd"]. Stack one is
				// loaded, enabled and labelled "ab", stack two is unloaded, and stack three is
				// loaded, disabled and labelled "cd".
				val arr = layoutCode.split("_")

				// Logging does not stop the branch. Indexing a missing part throws into the catch
				// below, and stacks not yet reached keep the `loaded` and `enabled` values they
				// had before.
				if (arr.size < 3) {
					GameHelper.logError("GaO2_", "arr_" + arr.size)
				}

				var stack = GameHelper.stackTwo
				// `loaded` is cleared before the emptiness check, so an empty part leaves this
				// stack unloaded and later dealing and layout skip it.
				stack.loaded = false

				if (!arr[1].isEmpty()) { // stack two
					val str = arr[1]

					stack.loaded = true
					// Only the character '1' enables the stack, and any other first character
					// disables it. The emptiness check guarantees that `str[0]` exists, and a
					// one-character part gives the label empty text.
					stack.enabled = (str[0] == '1')
					pile2Label = LabeledImageLayout(str.substring(1))
					addView(pile2Label)
					// The plain seat is the only one that gets no icon.
					pile2Label!!.setIcon(null, 0.0f)
				}

				stack = GameHelper.stackThree
				stack.loaded = false

				if (!arr[2].isEmpty()) { // stack three
					val str = arr[2]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile3Label = LabeledImageLayout(str.substring(1))
					addView(pile3Label)
					// A pivot at (0,0) turns the label about its own top-left corner. Turned 90°
					// clockwise, the label extends to the left of its x and downward from its y,
					// which `layoutCards` accounts for.
					pile3Label!!.setPivotX(0f)
					pile3Label!!.setPivotY(0f)
					pile3Label!!.setRotation(90f)
					// Enabled stacks show `maleIcon` and disabled ones show `femaleIcon`. The
					// angle passed with each label is 270 for the 90° seat, 90 for the 270° seat
					// and 0 for the top seat.
					pile3Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 270f)
				}

				stack = GameHelper.stackFour
				stack.loaded = false

				// The fourth part is optional, so a three-part code leaves stack four unloaded
				// without throwing.
				if (arr.size >= 4 && !arr[3].isEmpty()) { // stack four
					val str = arr[3]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile4Label = LabeledImageLayout(str.substring(1))
					addView(pile4Label)
					pile4Label!!.alignTop()
					pile4Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 0.0f)
				}

				stack = GameHelper.stackOne
				stack.loaded = false

				if (!arr[0].isEmpty()) { // stack one
					val str = arr[0]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile1Label = LabeledImageLayout(str.substring(1))
					addView(pile1Label)
					// Turned 270° about its top-left corner, this label extends to the right of
					// its x and upward from its y.
					pile1Label!!.setPivotX(0f)
					pile1Label!!.setPivotY(0f)
					pile1Label!!.setRotation(270f)
					pile1Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 90.0f)
				}
			} catch (t: Throwable) {
				GameHelper.logException("GaO2_", t)
			}
			// Mode 2 visits stacks in the order three, four, one, two.
			2 -> try {
				val arr = layoutCode.split("_")

				if (arr.size < 3) {
					GameHelper.logError("GaO3_", "arr_" + arr.size)
				}

				var stack = GameHelper.stackThree
				stack.loaded = false

				if (!arr[2].isEmpty()) { // stack three
					val str = arr[2]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile3Label = LabeledImageLayout(str.substring(1))
					addView(pile3Label)
					pile3Label!!.setIcon(null, 0.0f)
				}

				stack = GameHelper.stackFour
				stack.loaded = false

				if (arr.size >= 4 && !arr[3].isEmpty()) { // stack four
					val str = arr[3]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile4Label = LabeledImageLayout(str.substring(1))
					addView(pile4Label)
					pile4Label!!.setPivotX(0f)
					pile4Label!!.setPivotY(0f)
					pile4Label!!.setRotation(90f)
					// show different icon if set to enabled
					pile4Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 270f)
				}

				stack = GameHelper.stackOne
				stack.loaded = false

				if (!arr[0].isEmpty()) { // stack one
					val str = arr[0]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile1Label = LabeledImageLayout(str.substring(1))
					addView(pile1Label)
					pile1Label!!.alignTop()
					pile1Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 0.0f)
				}

				stack = GameHelper.stackTwo
				stack.loaded = false

				if (!arr[1].isEmpty()) { // stack two
					val str = arr[1]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile2Label = LabeledImageLayout(str.substring(1))
					addView(pile2Label)
					pile2Label!!.setPivotX(0f)
					pile2Label!!.setPivotY(0f)
					pile2Label!!.setRotation(270f)
					pile2Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 90.0f)
				}
			} catch (t: Throwable) {
				GameHelper.logException("GaO3_", t)
			}
			// Mode 3 visits stacks in the order four, one, two, three.
			3 -> try {
				val arr = layoutCode.split("_")

				if (arr.size < 3) {
					GameHelper.logError("GaO4_", "arr_" + arr.size)
				}

				var stack = GameHelper.stackFour
				stack.loaded = false

				if (arr.size >= 4 && !arr[3].isEmpty()) { // stack four
					val str = arr[3]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile4Label = LabeledImageLayout(str.substring(1))
					addView(pile4Label)
					pile4Label!!.setIcon(null, 0.0f)
				}

				stack = GameHelper.stackOne
				stack.loaded = false

				if (!arr[0].isEmpty()) {
					val str = arr[0] // stack one
					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile1Label = LabeledImageLayout(str.substring(1))
					addView(pile1Label)
					pile1Label!!.setPivotX(0f)
					pile1Label!!.setPivotY(0f)
					pile1Label!!.setRotation(90f)
					pile1Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 270f)
				}

				stack = GameHelper.stackTwo
				stack.loaded = false

				if (!arr[1].isEmpty()) { // stack two
					val str = arr[1]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile2Label = LabeledImageLayout(str.substring(1))
					addView(pile2Label)
					pile2Label!!.alignTop()
					pile2Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 0.0f)
				}

				stack = GameHelper.stackThree
				stack.loaded = false

				if (!arr[2].isEmpty()) {
					val str = arr[2] // stack three
					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile3Label = LabeledImageLayout(str.substring(1))
					addView(pile3Label)
					pile3Label!!.setPivotX(0f)
					pile3Label!!.setPivotY(0f)
					pile3Label!!.setRotation(270f)
					pile3Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 90.0f)
				}
			} catch (t: Throwable) {
				GameHelper.logException("GaO4_", t)
			}
			else -> try {
				// The default mode keeps the natural order one, two, three, four, so stack one
				// takes the plain seat.
				val arr = layoutCode.split("_")

				if (arr.size < 3) {
					GameHelper.logError("GaO1_", "arr_" + arr.size)
				}

				var stack = GameHelper.stackOne
				stack.loaded = false

				if (!arr[0].isEmpty()) { // stack one
					val str = arr[0]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile1Label = LabeledImageLayout(str.substring(1))
					addView(pile1Label)
					pile1Label!!.setIcon(null, 0.0f)
				}

				stack = GameHelper.stackTwo
				stack.loaded = false

				if (!arr[1].isEmpty()) { // stack two
					val str = arr[1]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile2Label = LabeledImageLayout(str.substring(1))
					addView(pile2Label)
					pile2Label!!.setPivotX(0f)
					pile2Label!!.setPivotY(0f)
					pile2Label!!.setRotation(90f)
					pile2Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 270f)
				}

				stack = GameHelper.stackThree
				stack.loaded = false

				if (!arr[2].isEmpty()) { // stack three
					val str = arr[2]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile3Label = LabeledImageLayout(str.substring(1))
					addView(pile3Label)
					pile3Label!!.alignTop()
					pile3Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 0.0f)
				}

				stack = GameHelper.stackFour
				stack.loaded = false

				if (arr.size >= 4 && !arr[3].isEmpty()) { // stack four
					val str = arr[3]

					stack.loaded = true
					stack.enabled = (str[0] == '1')
					pile4Label = LabeledImageLayout(str.substring(1))
					addView(pile4Label)
					pile4Label!!.setPivotX(0f)
					pile4Label!!.setPivotY(0f)
					pile4Label!!.setRotation(270f)
					pile4Label!!.setIcon(if (stack.enabled) {
						GameHelper.maleIcon
					} else {
						GameHelper.femaleIcon
					}, 90.0f)
				}
			} catch (t: Throwable) {
				GameHelper.logException("GaO1_", t)
			}
		}
	}
	
	// Moves the top card of `GameHelper.firstPile` into the hand of player `who` and animates it
	// toward that seat. Nothing happens if `who` is out of range, the pile is empty, the target
	// stack is not loaded or the stack already holds six cards.
	override fun dealCard(who: Int) {
		var destX = 0.0f
		var destY = 0.0f
		var angle = 0.0f
		var whoAngle = 0.0f

		var stack: PagedLayout? = null

		// Modes 1 to 3 compute seat-specific targets here, and any other mode defers entirely to
		// `GameSession`.
		when (mode) {
			1 -> try {
				// Only seats 1 to 4 exist, and any other value is logged and ignored.
				if (who < 1 || who > 4) {
					GameHelper.logError("g2_Gc", "who_" + who)
					return
				}

				val first = GameHelper.firstPile

				if (first.countEntries() != 0) {
					// The spacing between cards in a hand is one fortieth of the shorter screen
					// side. On a 1080×1920 screen this is 27.
					val displacement = Math.min(GameHelper.screenWidth, GameHelper.screenHeight) / 40.0f

					when (who) {
						1 -> {
							stack = GameHelper.stackOne

							if (!stack.loaded) {
								return
							}

							// The count is read before the new card is inserted, which caps a hand
							// at six cards.
							if (stack.count < 6) {
								destX = stack.offsetX + GameHelper.tableHeight

								val start = (GameHelper.screenHeight - GameHelper.dealCount) / 2 - GameHelper.tableHeight
								// This seat stacks cards vertically. For example, with
								// screenHeight 1920, dealCount 200, tableHeight 100, count 2 and
								// displacement 27, start = 760 and destY = 760 + 27 = 787. A count
								// of 0 places the card one step above start.
								destY = (start + displacement * (stack.count - 1)).toInt().toFloat()
								// Vertical seats use angle -90 with whoAngle 180, and horizontal
								// seats use angle 0 with whoAngle -180. Both values go to
								// `animateCard`.
								angle = -90.0f
								whoAngle = 180.0f
							} else {
								return
							}
						}
						2 -> {
							stack = GameHelper.stackTwo

							if (!stack.loaded) {
								return
							}

							if (stack.count < 6) {
								val start = (GameHelper.screenWidth - GameHelper.dealCount) / 2
								// This seat spreads cards horizontally. For example, with
								// screenWidth 1080, dealCount 200, count 3 and displacement 27,
								// start = 440 and destX = 440 + 54 = 494, truncated to a whole
								// pixel.
								destX = (start + displacement * (stack.count - 1)).toInt().toFloat()
								destY = stack.offsetY
								angle = 0.0f
								whoAngle = -180.0f
							} else {
								return
							}
						}
						3 -> {
							stack = GameHelper.stackThree

							if (!stack.loaded) {
								return
							}

							if (stack.count < 6) {
								destX = stack.offsetX + GameHelper.tableHeight

								val start = (GameHelper.screenHeight - GameHelper.dealCount) / 2 - GameHelper.tableHeight
								destY = (start + displacement * (stack.count - 1)).toInt().toFloat()
								angle = -90.0f
								whoAngle = 180.0f
							} else {
								return
							}
						}
						4 -> {
							stack = GameHelper.stackFour

							if (!stack.loaded) {
								return
							}

							if (stack.count < 6) {
								val start = (GameHelper.screenWidth - GameHelper.dealCount) / 2
								destX = (start + displacement * (stack.count - 1)).toInt().toFloat()
								destY = stack.offsetY
								angle = 0.0f
								whoAngle = -180.0f
							} else {
								return
							}
						}
					}

					// The card is taken only after a target has been found, so a rejected deal
					// leaves the pile untouched.
					val card = first.getEntry(0)

					if (card == null) {
						GameHelper.logDebug("g2_gc", "dG")
						return
					}

					// A failed removal is only logged, and the card is still dealt.
					if (!first.removeEntry(card)) {
						GameHelper.logDebug("g2_gc", "dR")
					}

					// The last card to leave the pile loses its highlight.
					if (first.countEntries() == 0) {
						card.setHighlighted(false)
					}

					// The receiving hand is looked up by seat number, separately from the stack
					// used for position above.
					val hand = GameHelper.getStack(who)

					if (hand == null) {
						GameHelper.logDebug("g2_gc", "hn")
					} else {
						// A failed insert is only logged, and the sound and animation still run.
						if (!hand.insertItem(card)) {
							GameHelper.logDebug("g2_gc", "hI")
						}

						SoundPlayer.play(R.raw.give)
						// The card animates highlighted only when the hint points at the receiving
						// seat.
						val highlight: Boolean = (GameHelper.hintIndex == who)
						animateCard(destX, destY, whoAngle, angle, GameHelper.animationScale, 0.0f, card, highlight)
					}
				}
			} catch (t: Throwable) {
				GameHelper.logException("g2_Gc", t)
			}
			// Mode 2 swaps orientations relative to mode 1, so seats 1 and 3 spread horizontally
			// and seats 2 and 4 stack vertically, matching the label order the constructor used
			// for this mode.
			2 -> try {
				if (who < 1 || who > 4) {
					GameHelper.logError("g3_Gc", "who_" + who)
					return
				}

				val first = GameHelper.firstPile

				if (first.countEntries() != 0) {
					val displacement = Math.min(GameHelper.screenWidth, GameHelper.screenHeight) / 40.0f

					when (who) {
						1 -> {
							stack = GameHelper.stackOne

							if (!stack.loaded) {
								return
							}

							if (stack.count < 6) {
								val start = (GameHelper.screenWidth - GameHelper.dealCount) / 2
								destX = (start + displacement * (stack.count - 1)).toInt().toFloat()
								destY = stack.offsetY
								angle = 0.0f
								whoAngle = -180.0f
							} else {
								return
							}
						}
						2 -> {
							stack = GameHelper.stackTwo

							if (!stack.loaded) {
								return
							}

							if (stack.count < 6) {
								destX = stack.offsetX + GameHelper.tableHeight

								val start = (GameHelper.screenHeight - GameHelper.dealCount) / 2 - GameHelper.tableHeight
								destY = (start + displacement * (stack.count - 1)).toInt().toFloat()
								angle = -90.0f
								whoAngle = 180.0f
							} else {
								return
							}
						}
						3 -> {
							stack = GameHelper.stackThree

							if (!stack.loaded) {
								return
							}

							if (stack.count < 6) {
								val start = (GameHelper.screenWidth - GameHelper.dealCount) / 2
								destX = (start + displacement * (stack.count - 1)).toInt().toFloat()
								destY = stack.offsetY
								angle = 0.0f
								whoAngle = -180.0f
							} else {
								return
							}
						}
						4 -> {
							stack = GameHelper.stackFour

							if (!stack.loaded) {
								return
							}

							if (stack.count < 6) {
								destX = stack.offsetX + GameHelper.tableHeight

								val start = (GameHelper.screenHeight - GameHelper.dealCount) / 2 - GameHelper.tableHeight
								destY = (start + displacement * (stack.count - 1)).toInt().toFloat()
								angle = -90.0f
								whoAngle = 180.0f
							} else {
								return
							}
						}
					}

					val card = first.getEntry(0)

					if (card == null) {
						GameHelper.logDebug("g3_gc", "dG")
						return
					}

					if (!first.removeEntry(card)) {
						GameHelper.logDebug("g3_gc", "dR")
					}

					if (first.countEntries() == 0) {
						card.setHighlighted(false)
					}

					val hand = GameHelper.getStack(who)

					if (hand == null) {
						GameHelper.logDebug("g3_gc", "hn")
					} else {
						if (!hand.insertItem(card)) {
							GameHelper.logDebug("g3_gc", "hI")
						}

						SoundPlayer.play(R.raw.give)
						val highlight: Boolean = (GameHelper.hintIndex == who)
						animateCard(destX, destY, whoAngle, angle, GameHelper.animationScale, 0.0f, card, highlight)
					}
				}
			} catch (t: Throwable) {
				GameHelper.logException("g3_Gc", t)
			}
			// Mode 3 uses the same seat orientations as mode 1, with an early return on an empty
			// pile instead of an enclosing if.
			3 -> try {
				if (who < 1 || who > 4) {
					GameHelper.logError("g4_Gc", "who_" + who)
					return
				}

				val first = GameHelper.firstPile

				if (first.countEntries() == 0) {
					return
				}

				val displacement = Math.min(GameHelper.screenWidth, GameHelper.screenHeight) / 40.0f

				when (who) {
					1 -> {
						stack = GameHelper.stackOne

						if (!stack.loaded) {
							return
						}

						if (stack.count < 6) {
							destX = stack.offsetX + GameHelper.tableHeight

							val start = (GameHelper.screenHeight - GameHelper.dealCount) / 2 - GameHelper.tableHeight
							destY = (start + displacement * (stack.count - 1)).toInt().toFloat()
							angle = -90.0f
							whoAngle = 180.0f
						} else {
							return
						}
					}
					2 -> {
						stack = GameHelper.stackTwo

						if (!stack.loaded) {
							return
						}

						if (stack.count < 6) {
							val start = (GameHelper.screenWidth - GameHelper.dealCount) / 2
							destX = (start + displacement * (stack.count - 1)).toInt().toFloat()
							destY = stack.offsetY
							angle = 0.0f
							whoAngle = -180.0f
						} else {
							return
						}
					}
					3 -> {
						stack = GameHelper.stackThree

						if (!stack.loaded) {
							return
						}

						if (stack.count < 6) {
							destX = stack.offsetX + GameHelper.tableHeight

							val start = (GameHelper.screenHeight - GameHelper.dealCount) / 2 - GameHelper.tableHeight
							destY = (start + displacement * (stack.count - 1)).toInt().toFloat()
							angle = -90.0f
							whoAngle = 180.0f
						} else {
							return
						}
					}
					4 -> {
						stack = GameHelper.stackFour

						if (!stack.loaded) {
							return
						}

						if (stack.count < 6) {
							val start = (GameHelper.screenWidth - GameHelper.dealCount) / 2
							destX = (start + displacement * (stack.count - 1)).toInt().toFloat()
							destY = stack.offsetY
							angle = 0.0f
							whoAngle = -180.0f
						} else {
							return
						}
					}
				}

				val card = first.getEntry(0)

				if (card == null) {
					GameHelper.logDebug("g4_gc", "dG")
					return
				}

				if (!first.removeEntry(card)) {
					GameHelper.logDebug("g4_gc", "dR")
				}

				if (first.countEntries() == 0) {
					card.setHighlighted(false)
				}

				val hand = GameHelper.getStack(who)

				if (hand == null) {
					GameHelper.logDebug("g4_gc", "hn")
				} else {
					if (!hand.insertItem(card)) {
						GameHelper.logDebug("g4_gc", "hI")
					}

					SoundPlayer.play(R.raw.give)
					val highlight: Boolean = (GameHelper.hintIndex == who)
					animateCard(destX, destY, whoAngle, angle, GameHelper.animationScale, 0.0f, card, highlight)
				}
			} catch (t: Throwable) {
				GameHelper.logException("g4_Gc", t)
			}
			else -> super.dealCard(who)
		}
	}

	// Re-lays out every loaded stack and moves each seat's label next to it. Each label gets the
	// position that matches the treatment the constructor gave it in the current mode.
	override fun layoutCards() {
		when (mode) {
			1 -> try {
				// The base layout runs first, and the seat-specific placement then adjusts on top
				// of it.
				super.layoutCards()

				var stack = GameHelper.stackTwo

				if (stack.loaded) {
					// Each stack is re-laid out with its own current visibility, so this call does
					// not change what is shown.
					stack.relayout(stack.visible)

					if (pile2Label != null) {
						// The plain seat's label is placed two `textBaseSize` units left of the
						// horizontal centre and sits `iconSize` plus half a `textBaseSize` above
						// `moveCount`.
						pile2Label!!.setX((GameHelper.screenWidth / 2.0f - GameHelper.textBaseSize * 2))
						pile2Label!!.setY(GameHelper.moveCount - GameHelper.textBaseSize / 2.0f - GameHelper.iconSize)
					}
				}

				stack = GameHelper.stackThree

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile3Label != null) {
						// The 90° label extends leftward from its x, so it is offset right of
						// `bonusScore` by `iconSize` plus half a `textBaseSize`, and it runs
						// downward from just above mid-height.
						pile3Label!!.setX(GameHelper.bonusScore + GameHelper.textBaseSize / 2.0f + GameHelper.iconSize)
						pile3Label!!.setY(GameHelper.screenHeight / 2.0f - GameHelper.iconSize)
					}
				}

				stack = GameHelper.stackFour

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile4Label != null) {
						// The top-aligned label is placed `iconSize` left of the horizontal centre
						// and half a `textBaseSize` below `lastClickY`.
						pile4Label!!.setX(GameHelper.screenWidth / 2.0f - GameHelper.iconSize)
						pile4Label!!.setY(GameHelper.lastClickY + GameHelper.textBaseSize / 2.0f)
					}
				}

				stack = GameHelper.stackOne

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile1Label != null) {
						// The 270° label extends rightward and upward, so it starts left of
						// `lastClickX` and `iconSize` below mid-height, and its text runs up past
						// the centre.
						pile1Label!!.setX(GameHelper.lastClickX - GameHelper.textBaseSize / 2.0f - GameHelper.iconSize)
						pile1Label!!.setY(GameHelper.screenHeight / 2.0f + GameHelper.iconSize)
					}
				}
				
				// Views are refreshed once, after every label has been moved.
				refreshViews()
			} catch (t: Throwable) {
				// Modes 1 and 2 log only the exception message on failure, and any labels not yet
				// placed keep their previous positions.
				GameHelper.logDebug("GaO2_R", t.message)
			}
			// Mode 2 applies the same four label positions to stacks three, four, one and two in
			// that order.
			2 -> try {
				super.layoutCards()

				var stack = GameHelper.stackThree

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile3Label != null) {
						pile3Label!!.setX((GameHelper.screenWidth / 2.0f - GameHelper.textBaseSize * 2))
						pile3Label!!.setY(GameHelper.moveCount - GameHelper.textBaseSize / 2.0f - GameHelper.iconSize)
					}
				}

				stack = GameHelper.stackFour

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile4Label != null) {
						pile4Label!!.setX(GameHelper.bonusScore + GameHelper.textBaseSize / 2.0f + GameHelper.iconSize)
						pile4Label!!.setY(GameHelper.screenHeight / 2.0f - GameHelper.iconSize)
					}
				}

				stack = GameHelper.stackOne

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile1Label != null) {
						pile1Label!!.setX(GameHelper.screenWidth / 2.0f - GameHelper.iconSize)
						pile1Label!!.setY(GameHelper.lastClickY + GameHelper.textBaseSize / 2.0f)
					}
				}

				stack = GameHelper.stackTwo

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile2Label != null) {
						pile2Label!!.setX(GameHelper.lastClickX - GameHelper.textBaseSize / 2.0f - GameHelper.iconSize)
						pile2Label!!.setY(GameHelper.screenHeight / 2.0f + GameHelper.iconSize)
					}
				}
				
				refreshViews()
			} catch (t: Throwable) {
				GameHelper.logDebug("GaO3_R", t.message)
			}
			// Mode 3 applies the same four label positions to stacks four, one, two and three in
			// that order.
			3 -> try {
				super.layoutCards()

				var stack = GameHelper.stackFour

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile4Label != null) {
						pile4Label!!.setX((GameHelper.screenWidth / 2.0f - GameHelper.textBaseSize * 2))
						pile4Label!!.setY(GameHelper.moveCount - GameHelper.textBaseSize / 2.0f - GameHelper.iconSize)
					}
				}

				stack = GameHelper.stackOne

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile1Label != null) {
						pile1Label!!.setX(GameHelper.bonusScore + GameHelper.textBaseSize / 2.0f + GameHelper.iconSize)
						pile1Label!!.setY(GameHelper.screenHeight / 2.0f - GameHelper.iconSize)
					}
				}

				stack = GameHelper.stackTwo

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile2Label != null) {
						pile2Label!!.setX(GameHelper.screenWidth / 2.0f - GameHelper.iconSize)
						pile2Label!!.setY(GameHelper.lastClickY + GameHelper.textBaseSize / 2.0f)
					}
				}

				stack = GameHelper.stackThree

				if (stack.loaded) {
					stack.relayout(stack.visible)

					if (pile3Label != null) {
						pile3Label!!.setX(GameHelper.lastClickX - GameHelper.textBaseSize / 2.0f - GameHelper.iconSize)
						pile3Label!!.setY(GameHelper.screenHeight / 2.0f + GameHelper.iconSize)
					}
				}
				
				refreshViews()
			} catch (t: Throwable) {
				// Unlike modes 1 and 2, mode 3 logs the whole exception rather than only its
				// message.
				GameHelper.logException("GaO4_OR", t)
			}
			else -> super.layoutCards()
		}
	}
}
