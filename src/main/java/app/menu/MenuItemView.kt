/*
 * Builds one row of a menu as a RelativeLayout whose content is chosen by mode 1 to 6. The
 * constructor adds card and token child views through GameHelper, passing itself as the listener,
 * and onDraw paints a text label above them. Taps come back through onViewAction as integer action
 * codes. A code either forwards to the host context's panels, starts an external view or SMS
 * intent, flips GameHelper.layoutOption, or swaps a button's icon code. bottomView and mainView
 * keep the children that invalidateViews refreshes, and each entry point catches Throwable and
 * only logs it.
 */
package app.menu

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout

import app.core.GameHelper
import app.core.ViewActionListener
import app.ui.MenuView

import io.sentry.x2_2

import kotlin.jvm.internal.SoundPlayer

import qu.ga.pika.R

class MenuItemView(wctr: Float, @JvmField var mode: Int) : RelativeLayout(GameHelper.hostContext.context), ViewActionListener {

	/**
	 * Set only in modes 2 and 3; mode 1 adds a token view without keeping a reference to it.
	 */
	var bottomView: TokenView? = null
	/**
	 * Set only in modes 4, 5 and 6, each time to the card whose action code onViewAction later
	 * toggles or cycles.
	 */
	@JvmField var mainView: TextIconButton? = null
	/**
	 * Created on the first onDraw and reused by every later draw.
	 */
	var paint: Paint? = null

	init {
		try {
			setBackgroundColor(0x00000000)
			// With wctr 700, iconScale is 100, and with cardWidth 100, padScale is 20. Mode 1 then
			// passes third arguments 0, 150 and 300 and fifth arguments 130, 130 and 400 for its
			// three children.
			val iconScale = wctr / 7.0f
			val padScale = GameHelper.cardWidth / 5.0f
			// mode is read here only once, so changing it later alters the label drawn by onDraw
			// but not these children. Values outside 1 to 6 add no children.
			when (mode) {
				1 -> {
					GameHelper.addCardView(
						this,
						this,
						0.0f,
						0.0f,
						(iconScale * 1.5 - padScale).toFloat(),
						GameHelper.cardWidth.toFloat(),
						4,
						2131231117
					)
					GameHelper.addCardView(
						this,
						this,
						iconScale * 1.5f,
						0.0f,
						(iconScale * 1.5 - padScale).toFloat(),
						GameHelper.cardWidth.toFloat(),
						5,
						2131231118
					)
					GameHelper.addTokenView(this, null, iconScale * 3.0f, 0.0f, iconScale * 4.0f, GameHelper.cardWidth.toFloat(), 1)
				}
				2 -> {
					bottomView = GameHelper.addTokenView(this, null, iconScale * 3.0f, 0.0f, iconScale * 4.0f, GameHelper.cardWidth.toFloat(), 2)
				}
				3 -> {
					bottomView = GameHelper.addTokenView(this, null, iconScale * 3.0f, 0.0f, iconScale * 4.0f, GameHelper.cardWidth.toFloat(), 3)
				}
				4 -> {
					// The action code follows layoutOption (8 when set, 7 otherwise), so the button
					// opens showing the current state; actions 7 and 8 toggle it.
					mainView = GameHelper.addCardView(
						this,
						this,
						iconScale * 3.0f,
						0.0f,
						iconScale * 4.0f,
						GameHelper.cardWidth.toFloat(),
						if (GameHelper.layoutOption) 8 else 7,
						2131231117
					)
				}
				5 -> {
					mainView = GameHelper.addCardView(
						this,
						this,
						iconScale * 3.0f,
						0.0f,
						iconScale * 4.0f,
						GameHelper.cardWidth.toFloat(),
						9,
						2131231118
					)
				}
				6 -> {
					// Maps gameMode onto the icon-cycle codes 12 to 16, the same codes handled by
					// the last cases of onViewAction.
					val modeIdx = when (GameHelper.gameMode) {
						1 -> 13
						2 -> 16
						3 -> 14
						4 -> 15
						else -> 12
					}
					// The fifth argument shrinks by cardWidth and padScale: with the numbers above
					// it is 400 - 100 - 20 = 280. That leaves room for the next card at wctr -
					// cardWidth = 600, whose action code 3 forwards to primaryPanel.
					mainView = GameHelper.addCardView(
						this,
						this,
						iconScale * 3.0f,
						0.0f,
						(iconScale * 4.0f) - GameHelper.cardWidth - padScale,
						GameHelper.cardWidth.toFloat(),
						modeIdx,
						2131231117
					)
					GameHelper.addCardView(
						this,
						this,
						wctr - GameHelper.cardWidth,
						0.0f,
						GameHelper.cardWidth.toFloat(),
						GameHelper.cardWidth.toFloat(),
						3,
						2131231123
					)
				}
				else -> {
				}
			}
		} catch (t: Throwable) {
			// A failure stops the remaining steps, so children added before it stay in place.
			GameHelper.logDebug("tCo_", t.message)
		}
	}

	/**
	 * Null children, as left by modes that never set them, are skipped, and the row itself is
	 * always invalidated.
	 */
	fun invalidateViews() {
		try {
			bottomView?.invalidate()
			mainView?.invalidate()
			invalidate()
		} catch (t: Throwable) {
			GameHelper.logDebug("tCo_I", t.message)
		}
	}

	/**
	 * Codes arrive from the children added in the constructor; a code with no case here is
	 * ignored.
	 */
	override fun onViewAction(actionCode: Int, v: View?) {
		when (actionCode) {
			3 -> try {
				// Without a host context the tap is ignored; a null primaryPanel is also skipped.
				if (GameHelper.hostContext == null) return
				GameHelper.hostContext?.primaryPanel?.onViewAction(actionCode, v)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			4 -> try {
				// Picks a localized page address by x2_2.l, and any value without its own entry
				// falls back to the last one.
				val urlStr: String = when (x2_2.l) {
					1 -> "http://uk.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B5%D0%BD%D1%8C_%28%D0%BA%D0%B0%D1%80%D1%82%D0%B8%29"
					2 -> "http://be.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BD%D1%8C,_%D0%BA%D0%B0%D1%80%D1%82%D0%B0%D1%87%D0%BD%D0%B0%D1%8F_%D0%B3%D1%83%D0%BB%D1%8C%D0%BD%D1%8F"
					4 -> "http://ru.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BA_%28%D0%BA%D0%B0%D1%80%D1%82%D0%BE%D1%87%D0%BD%D0%B0%D1%8F_%D0%B8%D0%B3%D1%80%D0%B0%29"
					26 -> "http://ja.wikipedia.org/wiki/%E3%83%89%E3%82%A5%E3%83%A9%E3%83%BC%E3%82%AF"
					22 -> "http://es.wikipedia.org/wiki/Durak"
					23 -> "http://sv.wikipedia.org/wiki/Durak"
					8 -> "http://et.wikipedia.org/wiki/Turakas"
					9 -> "http://fi.wikipedia.org/wiki/Durak_%28korttipeli%29"
					10 -> "http://fr.wikipedia.org/wiki/Durak"
					11 -> "http://de.wikipedia.org/wiki/Durak_%28Kartenspiel%29"
					16 -> "http://lv.wikipedia.org/wiki/C%C5%ABkas_%28k%C4%81r%C5%A1u_sp%C4%93le%29"
					17 -> "http://lt.wikipedia.org/wiki/Durnius_%28kort%C5%B3_%C5%BEaidimas%29"
					18 -> "http://nl.wikipedia.org/wiki/Doerak_%28kaartspel%29"
					19 -> "http://pl.wikipedia.org/wiki/Dure%C5%84"
					else -> "http://en.wikipedia.org/wiki/Durak"
				}
				// Handed to the system as a plain view action; if no activity handles it, the
				// exception is caught and logged below.
				val intent = Intent("android.intent.action.VIEW", Uri.parse(urlStr))
				context.startActivity(intent)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			5 -> try {
				// The outer try catches the failure of this assertion when there is no host
				// context.
				val holderCtx = GameHelper.hostContext!!
				try {
					// The popup is created only once. While secondaryPanel is set, further taps do
					// nothing.
					if (holderCtx.secondaryPanel == null) {
						holderCtx.secondaryPanel = MenuView(0)
						SoundPlayer.play(R.raw.rotation)
						holderCtx.secondaryPanel!!.show(true)
					}
				} catch (t: Throwable) {
					GameHelper.logDebug("goa", t.message)
				}
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			7 -> try {
				// Each of 7 and 8 writes the opposite icon code onto the tapped button, so its
				// next tap lands in the other case. If v is not a TextIconButton the flag is still
				// changed and the cast failure is only logged.
				GameHelper.layoutOption = true
				(v as TextIconButton).postIconChange(8)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			8 -> try {
				GameHelper.layoutOption = false
				(v as TextIconButton).postIconChange(7)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			9 -> try {
				// Stays empty when appVariant is outside 0 to 2.
				var links = ""
				// Each variant pairs two store links separated by a newline.
				when (GameHelper.appVariant) {
					0 -> links = "https://play.google.com/store/apps/details?id=ga.qu.pk   \n" +
						"https://apps.apple.com/us/app/\u0434\u0443\u0440\u0430\u043a-net/id1053794439"
					1 -> links = "https://play.google.com/store/apps/details?id=qu.ga.chva \n" +
						"https://apps.apple.com/us/app/\u0434\u0443\u0440\u0430\u043a-net/id1053794439"
					2 -> links = "https://play.google.com/store/apps/details?id=qu.ga.pika \n" +
						"https://apps.apple.com/us/app/\u0434\u0443\u0440\u0430\u043a/id972362011"
				}
				// The sms: intent with an sms_body extra opens a message composer prefilled with
				// the links.
				val intent1 = Intent("android.intent.action.VIEW", Uri.parse("sms:"))
				intent1.putExtra("sms_body", links)
				context.startActivity(intent1)
				GameHelper.sendLog("link", "tmC", links.substring(0, 56))
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			// Codes 12 to 16 form the cycle 12, 16, 13, 15, 14, 12. Each case only moves the
			// tapped button's icon code one step and writes nothing to GameHelper.
			12 -> try {
				(v as TextIconButton).postIconChange(16)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			13 -> try {
				(v as TextIconButton).postIconChange(15)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			14 -> try {
				(v as TextIconButton).postIconChange(12)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			15 -> try {
				(v as TextIconButton).postIconChange(14)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
			16 -> try {
				(v as TextIconButton).postIconChange(13)
			} catch (t: Throwable) {
				GameHelper.logDebug("tCo_B", t.message)
			}
		}
	}

	override fun onDraw(canvas: Canvas) {
		try {
			// The local copy keeps paint non-null for the rest of the method while the field
			// caches it.
			var paint = paint
			if (paint == null) {
				paint = Paint(Paint.ANTI_ALIAS_FLAG)
				paint.style = Paint.Style.FILL
				paint.typeface = Typeface.DEFAULT
				paint.color = 0xffffe0b0.toInt()
				paint.textSize = GameHelper.textBaseSize.toFloat()
				this.paint = paint
			}
			var bLabel: String = ""
			// Mode 1 draws nothing, and unknown modes draw an empty string.
			when (mode) {
				1 -> return
				2 -> bLabel = x2_2.b(10)
				3 -> bLabel = x2_2.b(62)
				4 -> bLabel = x2_2.b(6)
				5 -> bLabel = "Google Play"
				6 -> bLabel = x2_2.b(11)
				else -> {
				}
			}
			// Drawn at x 0 with baseline cardWidth / 5 + textBaseSize; for cardWidth 100 and
			// textBaseSize 30 that is 20 + 30 = 50.
			canvas.drawText(bLabel, 0.0f, GameHelper.cardWidth / 5.0f + GameHelper.textBaseSize, paint)
		} catch (t: Throwable) {
			GameHelper.logDebug("tCo_D", t.message)
		}
	}

}
