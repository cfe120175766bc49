/*
 * Carries one UI or ad task, chosen by kind, with two untyped payloads d and c, to run later as a
 * Runnable. Kinds 0 to 3 start ad work: two pass an ad object and an activity to static helpers,
 * and two create a banner view, store it on its owner, attach a listener and load. Kind 4 and the
 * else branch turn a message split into fields into a SeatLayout and a key string for
 * MainActivity.notifyResult. Kinds 5 to 9 update views: a button label, an image, a sorted player
 * list, a Bluetooth device list and the highlight of the chosen row.
 */
package org.zaldetra.sdk.ads.interstitial

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.vungle.ads.z_2
import app.core.GameHelper
import app.game.GameSession
import app.game.SeatLayout
import java.util.Locale
import app.menu.LabeledImageLayout
import app.menu.PreviewLayout
import app.menu.ServiceClickListener
import app.menu.TextClickListener
import app.menu.TextIconButton
import org.zaldetra.sdk.ads.rewarded.RewardedImpl
import org.zaldetra.sdk.auction.ext.getHeight
import org.zaldetra.sdk.auction.ext.getWidth
import org.zaldetra.unityads.impl.b_2
import org.zaldetra.unityads.impl.c_2
import org.zaldetra.unityads.impl.d_2
import qu.ga.pika.MainActivity

/**
 * Runnable that picks its branch from kind and casts d and c to that branch's types. The casts run
 * before any try block, so a payload of the wrong type throws out of run.
 */
class UiJob(
    @JvmField val kind: Int,
    @JvmField val d: Any?,
    @JvmField val c: Any?,
) : Runnable {
    override fun run() {
        // Any kind outside 0..9 falls into the else branch.
        when (kind) {
            // Hands the interstitial and the activity to InterstitialImpl.a with no try around it,
            // so its failures leave run.
            0 -> InterstitialImpl.a(d as InterstitialImpl, c as Activity)
            // Same hand-off for a rewarded ad through RewardedImpl.a.
            1 -> RewardedImpl.a(d as RewardedImpl, c as Activity)
            2 -> {
                val params = d as d_2
                val bannerImpl = c as c_2
                // A missing ad unit id throws before a BannerView is made, so bannerImpl.c keeps
                // its earlier value.
                val adUnitId = params.c.adUnitId
                    ?: throw IllegalArgumentException("Required value was null.")
                // The banner size comes from params.b through the getWidth and getHeight
                // extensions.
                val size = UnityBannerSize(params.b.getWidth(), params.b.getHeight())
                val bnv = BannerView(params.a, adUnitId, size)
                // The view is stored before the listener is attached and load starts, so it is
                // reachable through bannerImpl.c while loading.
                bannerImpl.c = bnv
                // The listener wraps bannerImpl, so load callbacks reach the same owner that now
                // holds the view.
                bnv.setListener(b_2(bannerImpl))
                bnv.load()
            }
            3 -> {
                val bp = d as org.zaldetra.vungle.d_2
                val bannImpl = c as org.zaldetra.vungle.impl.b_2
                // The view is built from bp.a, bp.e and bp.b(), and bp.d is given to load
                // afterwards.
                val adView = z_2(bp.a, bp.e, bp.b())
                // Stored before the listener and load, as in the Unity branch.
                bannImpl.c = adView
                val bannerListener = org.zaldetra.vungle.impl.a_2(bp, bannImpl)
                // The listener holds both bp and bannImpl and is attached before load is called,
                // so events from this load go to it.
                adView.setAdListener(bannerListener)
                adView.load(bp.d)
            }
            4 -> {
                // items is a message already split into fields: items[1] selects one of four
                // layouts, items[2] to items[5] form the key and items[6] to items[9] the layout
                // string.
                val items = d as Array<String>
                val activity = c as Activity
                val indD: Int
                try {
                    // Indices 1 to 8 are read unconditionally; index 9 is optional.
                    if (items.size < 9) {
                        // A short array is logged with its length, so 7 entries give "arr_7", and
                        // nothing else happens.
                        GameHelper.logError(
                            "a_mp",
                            "arr_" + items.size
                        )
                    } else {
                        // A non-numeric field throws NumberFormatException, which is logged below.
                        indD = items[1].toInt()
                        // A non-numeric items[1] never reaches this check because toInt has
                        // already thrown; 0 or 5 fail it and are logged as "ind_0" or "ind_5".
                        if (indD >= 1 && indD <= 4) {
                            // With items[6..8] = "a","b","c" and no tenth entry this gives
                            // "a_b_c__". The string always ends with "_".
                            val inds =
                                items[6] + "_" + items[7] + "_" + items[8] + "_" + (if (items.size > 9) items[9] else "") + "_"
                            // indD 1..4 maps to layout index 0..3, so d is never null past the
                            // range check.
                            var d: SeatLayout? = null
                            // Each check maps indD to layout index indD - 1, so 3 gives
                            // SeatLayout(activity, inds, 2).
                            if (indD == 1) {
                                d = SeatLayout(activity, inds, 0)
                            }
                            if (indD == 2) {
                                d = SeatLayout(activity, inds, 1)
                            }
                            if (indD == 3) {
                                d = SeatLayout(activity, inds, 2)
                            }
                            if (indD == 4) {
                                d = SeatLayout(activity, inds, 3)
                            }
                            // Any running worker is interrupted and cleared before the result is
                            // delivered.
                            if (MainActivity.worker != null) {
                                MainActivity.worker!!.interrupt()
                                MainActivity.worker = null
                            }
                            // With items[2..5] = "p","q","r","t" this gives "p_q_r_t", with no
                            // trailing "_".
                            val s = items[2] + "_" + items[3] + "_" + items[4] + "_" + items[5]
                            (activity as MainActivity).notifyResult(d, s)
                        } else {
                            GameHelper.logError(
                                "a_mp",
                                "ind_$indD"
                            )
                        }
                    }
                } catch (t: Throwable) {
                    // Parse errors, a failed cast of the activity to MainActivity and failures in
                    // SeatLayout or notifyResult all end here under "a_mp".
                    GameHelper.logException("a_mp", t)
                }
            }
            5 -> {
                val btnn = d as TextIconButton
                val strr = c as String
                try {
                    btnn.label = strr
                    // invalidate asks Android to redraw the button, so the new label appears.
                    btnn.invalidate()
                } catch (th: Throwable) {
                    // A failure while setting the label is logged as an exception under "tB_SS",
                    // not at debug level as in kind 6.
                    GameHelper.logException("tB_SS", th)
                }
            }
            6 -> {
                val btnn = d as LabeledImageLayout
                val arrr = c as Bitmap
                try {
                    // A null mainImage throws here and is logged only at debug level.
                    btnn.mainImage!!.setBitmap(arrr)
                } catch (th: Throwable) {
                    GameHelper.logDebug("tL_Tr", th.message)
                }
            }
            7 -> {
                val layout = d as PreviewLayout
                val info = c as Array<String>
                try {
                    val listView: LinearLayout? = layout.list
                    // With fewer than 3 entries the list is left untouched, not cleared.
                    if (info.size >= 3) {
                        try {
                            if (listView != null)
                                listView.removeAllViews()
                            // names is rebuilt on every run, so the list shows only this message's
                            // entries, kept in sorted order.
                            val names = ArrayList<Array<String>>()
                            var index = 0
                            // info is read as triples; a trailing partial triple ends the loop.
                            while (index < info.size) {
                                // With 7 entries, triples start at 0 and 3, and the entry at index
                                // 6 stops the loop.
                                if (index + 2 >= info.size)
                                    break
                                // Triples whose third field equals the current user name are
                                // skipped.
                                if (info[index + 2].compareTo(GameHelper.deviceId) == 0) {
                                    index += 3
                                    continue
                                }
                                // SAVE IN ALPHABET ORDER
                                val arru = arrayOf(info[index], info[index + 1], info[index + 2])
                                // Both sides of the comparison are upper-cased with the same
                                // default locale, so the order ignores case.
                                val txtt = arru[0].uppercase(Locale.getDefault())
                                var c_q = 0
                                // An empty first field stops all remaining triples, not just this
                                // one.
                                if (txtt.isEmpty())
                                    break
                                var hasPut = false
                                // Insertion sort on the upper-cased first field. A new entry goes
                                // before the first greater one, so equal names keep input order.
                                // "b","A","a" ends as A, a, b.
                                while (c_q < names.size && !hasPut) {
                                    if (txtt.compareTo(names[c_q][0].uppercase(Locale.getDefault())) < 0) {
                                        hasPut = true
                                        break
                                    }
                                    c_q++
                                }
                                // When no greater name is found, c_q ends at names.size and the
                                // triple is appended at the end.
                                if (hasPut)
                                    names.add(c_q, arru)
                                else
                                    names.add(arru)
                                index += 3
                            }
                            // Width left after the 0.8*cardWidth icon, split 47/2/51. Layout 1000
                            // and cardWidth 100 give 920, then 432.4, 18.4 and 469.2.
                            val wi = layout.getWidth() - GameHelper.cardWidth * 0.8f
                            val w1 = wi * 0.47f
                            val w2 = wi * 0.02f
                            val w3 = wi * 0.51f
                            // Rows are added in the sorted order of names, one horizontal layout
                            // per triple.
                            for (j in names.indices) {
                                val arr = names[j]
                                // Rows with an empty third field get no entry.
                                if (arr[0].isEmpty() || arr[2].isEmpty())
                                    continue
                                // The third field becomes the id passed to ServiceClickListener
                                // with kind 0, the same listener the friends list uses.
                                val regProc = arr[2]
                                val hlay = GameHelper.addHorizontalLayout(listView, GameHelper.cardWidth.toFloat())
                                // The first character of arr[0] picks the icon and is dropped from
                                // the shown text.
                                GameHelper.addImageView(
                                    hlay,
                                    GameHelper.cardWidth * 0.8f,
                                    GameHelper.cardWidth * 0.8f,
                                    0,
                                    if (arr[0][0] == '1') GameHelper.maleIcon else GameHelper.femaleIcon,
                                    false
                                )
                                val txtField = GameHelper.addTextView(
                                    hlay,
                                    0f,
                                    0f,
                                    w1,
                                    GameHelper.cardWidth.toFloat(),
                                    arr[0].substring(1),
                                    1,
                                    false
                                )
                                // Every listed row is clickable here, unlike the friends list,
                                // where only friends found online are.
                                txtField.setOnClickListener(ServiceClickListener(layout, txtField, regProc, 0))
                                GameHelper.addColumn(hlay, w2)
                                GameHelper.addTextView(hlay, 0f, 0f, w3, GameHelper.cardWidth.toFloat(), arr[1], 1, false)
                            }
                            // A null list throws here and is caught below.
                            listView!!.requestLayout()
                            listView.computeScroll()
                        } catch (th2: Throwable) {
                            // The inner catch covers clearing and building the rows and the outer
                            // one any failure before it; both log at debug level under "tl_o".
                            GameHelper.logDebug("tl_o", th2.message)
                        }
                    }
                } catch (th: Throwable) {
                    GameHelper.logDebug("tl_o", th.message)
                }
            }
            8 -> {
                val layout = d as PreviewLayout
                val bd = c as BluetoothDevice
                val listView = layout.list
                try {
                    var namee: String? = null
                    try {
                        // Reading the name may need a permission. Without it a status message is
                        // posted and no row is added.
                        namee = bd.name
                    } catch (secEx: SecurityException) {
                        GameHelper.postStatusMessage(68, 1)
                        // This return leaves run altogether, so a missing permission is never
                        // logged under "tl_bo".
                        return
                    }
                    // The scan stops at the first TextView whose text equals the name; children
                    // that are not TextViews are passed over.
                    val lenn = listView.childCount
                    var index = 0
                    var has = false
                    while (index < lenn && !has) {
                        val child = listView.getChildAt(index)
                        if (child is TextView) {
                            val txt = child.text.toString()
                            // A null name throws here once a TextView child exists. Duplicates are
                            // matched by exact text among direct children only.
                            if (namee!!.compareTo(txt) == 0)
                                has = true
                        }
                        index++
                    }
                    if (!has) {
                        // The row is a TextView added directly to the list, the shape the scan
                        // above checks, so a device name seen twice adds only one row.
                        val txt = GameHelper.addTextView(
                            listView,
                            0f,
                            0f,
                            layout.getWidth().toFloat(),
                            GameHelper.cardWidth.toFloat(),
                            namee,
                            1,
                            false
                        )
                        // Tapping the row goes to TextClickListener with kind 2.
                        txt.setOnClickListener(TextClickListener(layout, txt, 2))
                        listView.requestLayout()
                        listView.computeScroll()
                    }
                } catch (th: Throwable) {
                    GameHelper.logDebug("tl_bo", th.message)
                }
            }
            9 -> {
                val lay = d as PreviewLayout
                // current may be null; then every row is reset and none is highlighted.
                val current = c as TextView?
                val listView = lay.list
                try {
                    val lenn = listView.childCount
                    // try reset color for others children:
                    for (index in 0 until lenn) {
                        val child = listView.getChildAt(index)
                        // Only TextViews one level inside LinearLayout children are reset.
                        if (child is LinearLayout) {
                            val sublen = child.getChildCount()
                            for (j in 0 until sublen) {
                                val grandChild = child.getChildAt(j)
                                if (grandChild is TextView) {
                                    // Every reset text gets the same fixed colour value before the
                                    // chosen one is set to white.
                                    grandChild.setTextColor(-8016)
                                }
                            }
                        }
                    }
                    // set color for this text view:
                    current?.setTextColor(Color.WHITE)
                } catch (th: Throwable) {
                    GameHelper.logDebug("tl_t", th.message)
                }
            }
            else -> {
                // Same parsing as branch 4, but the context comes from task.d and the array length
                // is not checked first. A short array throws and is logged.
                val task = d as com.facebook.ads.internal.dynamicloading.DispatchThread
                // The else branch builds the same layout and key as kind 4 from arr, but takes its
                // context from task.d as a GameSession.
                val arr = c as Array<String>
                val indDD: Int
                try {
                    indDD = arr[1].toInt()
                    // An index outside 1 to 4 is logged under "gomp" as "in_" plus the number, for
                    // example "in_0".
                    if (indDD < 1 || indDD > 4) {
                        GameHelper.logError(
                            "gomp",
                            "in_$indDD"
                        )
                        // An out-of-range index returns before any layout is built.
                        return
                    }
                    var d: SeatLayout? = null
                    // arr.size >= 10 is the same test as items.size > 9 in kind 4, so the same
                    // fields give the same layout string.
                    val inds2 =
                        arr[6] + "_" + arr[7] + "_" + arr[8] + "_" + (if (arr.size >= 10) arr[9] else "") + "_"
                    // This cast is inside the try, so a task whose d is not a GameSession is
                    // logged under "gomp2" and does not escape run.
                    val ses = task.d as GameSession
                    if (indDD == 1)
                        // Same mapping as kind 4: indDD 1 to 4 gives layout index 0 to 3.
                        d = SeatLayout(ses.getContext(), inds2, 0)
                    if (indDD == 2)
                        d = SeatLayout(ses.getContext(), inds2, 1)
                    if (indDD == 3)
                        d = SeatLayout(ses.getContext(), inds2, 2)
                    if (indDD == 4)
                        d = SeatLayout(ses.getContext(), inds2, 3)
                    // Unlike branch 4, this key ends with "_".
                    val s = arr[2] + "_" + arr[3] + "_" + arr[4] + "_" + arr[5] + "_"
                    (ses.getContext() as MainActivity).notifyResult(d, s)
                } catch (th: Throwable) {
                    GameHelper.logException("gomp2", th)
                }
            }

        }
    }
}
