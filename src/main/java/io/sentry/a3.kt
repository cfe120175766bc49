/*
 * One class plays many unrelated callback roles. The constructor that runs fixes an integer kind
 * in b, and that kind decides how each overridden method reads the two untyped slots c and d.
 * Constructors fill those slots with what the kind needs, such as ad callbacks and loaders,
 * gradient arrays, a pager with a scratch Rect, state flows, or an AtomicBoolean guarding a
 * continuation. Most methods cast c or d to the type expected for their kind, so calling one on an
 * instance built for another kind fails with a ClassCastException. The companion lazily creates
 * one shared instance of kind 0.
 */
package io.sentry

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.webkit.WebMessagePort
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import binding.StatementBinder
import callback.RequestCallback
import com.appodeal.ads.AdNetworkBuilder
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.y7_2
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import dispatch.DispatchRunnable
import dispatchers.DispatcherHolder
import future.WorkManagerHolder
import holder.CallbackHolder
import insets.ViewCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import mapping.YandexMapping
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONObject
import provider.ValueProvider
import query.ServiceUpdateListener
import request.ResultRunnable
import app.ads.WorkStateEvent
import retry.RetryTask
import scope.ContextScope
import kotlinx.coroutines.CoroutineScope
import app.views.SessionListener
import state.LifecycleStateEvent
import storage.StorageDefaults
import task.CancellableTask
import java.lang.reflect.InvocationHandler
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.math.min

/**
 * Shared implementation of several listeners and holders; the behaviour of each member
 * is selected by the kind stored in [b].
 */
class a3 :
    ServiceUpdateListener,
    ViewCallbackListener,
    SessionListener,
    androidx.work.a0_2,
    com.appodeal.ads.adapters.iab.utils.c_2,
    BannerAdEventListener,
    InterstitialAdLoadListener,
    NativeAdLoadListener,
    RewardedAdLoadListener,
    com.appodeal.ads.analytics.breadcrumbs.c_2,
    AdNetworkInitializationListener,
    AdNetworkMediationParams,
    com.appodeal.ads.initializing.a_2,
    com.appodeal.ads.utils.l_2 {

    /**
     * Kind tag set by every constructor; the when blocks below dispatch on it, and each else
     * branch takes every kind not listed before it.
     */
    @JvmField
    var b: Int = 0

    /**
     * First untyped slot; its runtime type depends on b, for example a callback, a Rect, a color
     * array, an AtomicBoolean, a scope or an SQL string.
     */
    @JvmField
    var c: Any? = null

    /**
     * Second untyped slot paired with c; for flow-based kinds it holds the MutableStateFlow that
     * a() returns.
     */
    @JvmField
    var d: Any? = null

    companion object {

        /**
         * Volatile so that the double-checked lock in f() publishes a fully constructed instance
         * to other threads.
         */
        @JvmField
        @Volatile
        var f: a3? = null

        @JvmStatic
        fun f(): a3 {
            // The unsynchronized check skips the lock once the instance exists, and the second
            // check inside the lock stops two racing threads from both creating one.
            if (f == null) {
                synchronized(a3::class.java) {
                    if (f == null) {
                        f = a3(0)
                    }
                }
            }
            return f!!
        }
    }

    /**
     * Stores target in c and holder in d; the (holder, target, tag) overload below takes the same
     * values in the opposite argument order.
     */
    constructor(tag: Int, target: Any?, holder: Any?) {
        b = tag
        c = target
        d = holder
    }

    constructor(context: Context, i: Int) {
        b = i
        // Kind 27 keeps a private SharedPreferences file in c instead of the context. Every other
        // kind keeps the context and a lazy value in d, built on first access by a provider that
        // receives this instance.
        if (i != 27) {
            c = context
            d = lazy(ValueProvider(this, 8))
        } else {
            c = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
            d = StorageDefaults(9)
        }
    }

    /**
     * The InvocationHandler constructor also yields kind 9 but fills d instead of c, so a kind-9
     * instance holds only one of the two.
     */
    constructor(port: WebMessagePort) {
        b = 9
        c = port
    }

    constructor(
        restrictedData: com.appodeal.ads.k1_2,
        sessionManager: com.appodeal.ads.utils.session.f_2,
    ) {
        b = 22
        c = restrictedData
        d = sessionManager
    }

    /**
     * Kind 13 takes the explicit branch in onAdClicked, onAdFailedToLoad, onAdLoaded and
     * onImpression.
     */
    constructor(callback: UnifiedBannerCallback, bannerView: BannerAdView) {
        b = 13
        c = callback
        d = bannerView
    }

    /**
     * In onAdClicked, onAdLoaded and onImpression, kind 18 is reached through the else branch, so
     * those methods treat any kind other than 13 as this MREC form.
     */
    constructor(callback: UnifiedMrecCallback, bannerView: BannerAdView) {
        b = 18
        c = callback
        d = bannerView
    }

    constructor(sessionManager: com.appodeal.ads.utils.session.p_2) {
        b = 23
        c = sessionManager
        // Starts as an empty set; a(vararg) adds services and a() exposes the flow.
        d = MutableStateFlow(emptySet<Service<*>>())
    }

    constructor(callable: com.facebook.k_2) {
        b = 29
        // The latch is assigned before the FutureTask reaches the executor, so it already exists
        // when the task, which receives this instance, starts.
        d = CountDownLatch(1)
        com.facebook.m_2.c().execute(FutureTask(com.facebook.internal.r(0, this, callable)))
    }

    constructor(scope: ContextScope) {
        b = 20
        c = scope
        d = MutableStateFlow(emptyList<com.appodeal.ads.initializing.c_2>())
    }

    constructor(holder: Any?, target: Any?, tag: Int) {
        b = tag
        d = holder
        c = target
    }

    constructor(handler: InvocationHandler) {
        b = 9
        // The handler is cast to the boundary interface through reflection, and c stays null.
        d = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface::class.java, handler)
    }

    /**
     * Kind 10 pairs a live-data object with a future holder and publishes an initial state. Kind
     * 20 creates its own scope. Any other kind starts with two empty copy-on-write sets, which
     * allow iteration while they are being modified.
     */
    constructor(i: Int) {
        b = i
        if (i != 10) {
            if (i != 20) {
                c = CopyOnWriteArraySet<Any?>()
                d = CopyOnWriteArraySet<Any?>()
            } else {
                // Same state as the scope constructor, using a newly created scope
                c = CoroutineScope(DispatcherHolder.dispatcher)
                d = MutableStateFlow(emptyList<com.appodeal.ads.initializing.c_2>())
            }
        } else {
            c = androidx.lifecycle.e0_2<Any?>()
            d = WorkManagerHolder()
            // Must run after c and d are assigned, because h() casts both of them.
            h(androidx.work.a0_2.Q7)
        }
    }

    /**
     * The SQL goes to c, where getLabel reads it, and d stays null, so bindArgs binds nothing for
     * this kind.
     */
    constructor(sql: String) : this(6, sql, null)

    constructor(colors: ArrayList<Int>, offsets: ArrayList<Float>) {
        b = 1
        // Both arrays are sized by colors. offsets needs at least that many entries or indexing
        // throws, and extra offsets are dropped; for example, two colors with offsets 0, 0.3 and 1
        // keep only 0 and 0.3.
        val size = colors.size
        c = IntArray(size)
        d = FloatArray(size)
        for (i in 0 until size) {
            (c as IntArray)[i] = colors[i]
            (d as FloatArray)[i] = offsets[i]
        }
    }

    constructor(startColor: Int, endColor: Int) {
        b = 1
        c = intArrayOf(startColor, endColor)
        // Two stops, one at each end.
        d = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        b = 1
        c = intArrayOf(startColor, centerColor, endColor)
        // The center color sits exactly midway, at 0.5.
        d = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(pager: ViewPager) {
        b = 8
        d = pager
        // Scratch Rect that onApplyWindowInsets overwrites on every call.
        c = Rect()
    }

    override fun a(vararg service: Service<*>): a3 {
        @Suppress("UNCHECKED_CAST")
        val stateFlow = d as MutableStateFlow<Set<Service<*>>>
        // update applies the change atomically, so concurrent callers cannot lose each other's
        // services, and the set union drops duplicates.
        stateFlow.update { it + service.toSet() }
        return this
    }

    /**
     * Kinds 11 and 12 stop their retry task; any other kind invokes g on the object held in c.
     */
    override fun b() {
        when (b) {
            11 -> (c as RetryTask).stop()
            12 -> (c as RetryTask).stop()
            else -> (c as com.appodeal.ads.g3_2).g.invoke()
        }
    }

    override fun onApplyWindowInsets(t: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The pager handles the insets first; if it consumed them, no child is visited and that
        // result is returned unchanged.
        val applied = ViewCompat.onApplyWindowInsets(t, insets)
        if (applied.isConsumed) return applied
        val minInsets = c as Rect
        // Seeds a running per-side minimum with the pager's own insets.
        minInsets.left = applied.systemWindowInsetLeft
        minInsets.top = applied.systemWindowInsetTop
        minInsets.right = applied.systemWindowInsetRight
        minInsets.bottom = applied.systemWindowInsetBottom

        val viewPager = d as ViewPager
        for (j in 0 until viewPager.childCount) {
            val child = viewPager.getChildAt(j)
            // Every child receives the pager's result rather than what an earlier sibling
            // returned, so one child consuming the insets does not affect the others.
            val childApplied = ViewCompat.dispatchApplyWindowInsets(child, applied)
            // Keeps the smallest value per side; for example, a pager top of 48 and children
            // returning 48 and 0 give a top of 0.
            minInsets.left = min(childApplied.systemWindowInsetLeft, minInsets.left)
            minInsets.top = min(childApplied.systemWindowInsetTop, minInsets.top)
            minInsets.right = min(childApplied.systemWindowInsetRight, minInsets.right)
            minInsets.bottom = min(childApplied.systemWindowInsetBottom, minInsets.bottom)
        }
        // The pager reports the per-side minimum over itself and all its children.
        return applied.replaceSystemWindowInsets(
            minInsets.left,
            minInsets.top,
            minInsets.right,
            minInsets.bottom,
        )
    }

    override fun e(data: com.appodeal.ads.adapters.iab.utils.b_2) {
        when (b) {
            // Kind 11 reaches its callback through a holder in d; other kinds use the a property
            // of the object in d.
            11 -> ((d as CallbackHolder).callback as UnifiedAdCallback).onAdClicked(data)
            else -> (d as com.appodeal.ads.adapters.iab.vast.unified.a_2).a.onAdClicked(data)
        }
    }

    fun g(h: WorkStateEvent) {
        // Code 0 posts the result, and any other code posts that code, together with the callback
        // from c, to the Handler in d, so delivery happens on that handler's thread.
        val code = h.code
        if (code == 0) {
            val marker = c as RequestCallback
            (d as Handler).post(ResultRunnable(this, marker, h.result, 0))
        } else {
            val marker = c as RequestCallback
            (d as Handler).post(DispatchRunnable(this, marker, code, 5, 0))
        }
    }

    override fun getSessionId(): String? = (d as com.appodeal.ads.utils.session.f_2).e()?.b?.b

    fun h(f: LifecycleStateEvent) {
        val liveData: androidx.lifecycle.c0_2 = c as androidx.lifecycle.e0_2<*>
        // Only an update made while the pending slot is unset schedules a main-thread post. Later
        // updates before the post runs just overwrite the value.
        val wasUnset = synchronized(liveData.a) {
            val unset = liveData.f === androidx.lifecycle.c0_2.k
            liveData.f = f
            unset
        }
        if (wasUnset) {
            ArchTaskExecutor.getInstance().postToMainThread(liveData.j)
        }
        // A z_2 event completes the future holder with itself, and an x_2 event completes it
        // exceptionally with its a field. Other events only update the live data.
        if (f is androidx.work.z_2) {
            (d as WorkManagerHolder).set(f)
        } else if (f is androidx.work.x_2) {
            (d as WorkManagerHolder).setException(f.a)
        }
    }

    override val isTestMode: Boolean
        get() = (com.appodeal.ads.utils.debug.i_2.b.value as Boolean?) ?: com.appodeal.ads.d4_2.c

    override fun onAdClicked() {
        when (b) {
            13 -> (c as UnifiedBannerCallback).onAdClicked()
            else -> (c as UnifiedMrecCallback).onAdClicked()
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        // Kinds 14 to 16 forward the raw error to a wrapped listener and then detach this object
        // from the loader, so it gets no further callbacks. The other kinds log the error and
        // report a mapped loading error. Kinds 13 and 18 read their callback from c, while 17 and
        // else read it from d.
        when (b) {
            13 -> {
                (c as UnifiedBannerCallback).printError(error.description, error.code)
                (c as UnifiedBannerCallback).onAdLoadFailed(YandexMapping.toLoadingError(error))
            }
            14 -> {
                (c as InterstitialAdLoadListener).onAdFailedToLoad(error)
                (d as InterstitialAdLoader).setAdLoadListener(null)
            }
            15 -> {
                (c as NativeAdLoadListener).onAdFailedToLoad(error)
                (d as NativeAdLoader).setNativeAdLoadListener(null)
            }
            16 -> {
                (c as RewardedAdLoadListener).onAdFailedToLoad(error)
                (d as RewardedAdLoader).setAdLoadListener(null)
            }
            17 -> {
                val callback: UnifiedAdCallback = d as UnifiedInterstitialCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(YandexMapping.toLoadingError(error))
            }
            18 -> {
                (c as UnifiedMrecCallback).printError(error.description, error.code)
                (c as UnifiedMrecCallback).onAdLoadFailed(YandexMapping.toLoadingError(error))
            }
            else -> {
                val callback: UnifiedAdCallback = d as UnifiedRewardedCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(YandexMapping.toLoadingError(error))
            }
        }
    }

    override fun onAdLoaded() {
        when (b) {
            13 -> {
                val bannerView = d as BannerAdView
                val size = bannerView.adSize
                // A banner with no ad size is reported as a failed load with IncorrectAdunit
                // instead of a success without a height.
                if (size != null) {
                    (c as UnifiedBannerCallback).onAdLoaded(bannerView, size.height)
                } else {
                    (c as UnifiedBannerCallback).onAdLoadFailed(LoadingError.IncorrectAdunit)
                }
            }
            else -> (c as UnifiedMrecCallback).onAdLoaded(d as BannerAdView)
        }
    }

    override fun onImpression(data: ImpressionData?) {
        when (b) {
            13 -> (c as UnifiedBannerCallback).onAdRevenueReceived(YandexMapping.toRevenueInfo(data))
            else -> (c as UnifiedMrecCallback).onAdRevenueReceived(YandexMapping.toRevenueInfo(data))
        }
    }

    override fun toString(): String {
        return when (b) {
            // Kind 3 prints both insets; every other kind uses the default identity string.
            3 -> "Bounds{lower=" + (c as Insets) + " upper=" + (d as Insets) + "}"
            else -> super.toString()
        }
    }

    override fun a_6() {
        when (b) {
            // Kinds 11 and 12 start their retry task; other kinds run the native-ad asset check
            // below.
            11 -> (c as RetryTask).start()
            12 -> (c as RetryTask).start()
            else -> {
                val checker = c as com.appodeal.ads.g3_2
                // Sets the h flag on the object in c and invokes its d before the views are
                // inspected.
                checker.h = true
                checker.d.invoke()
                val nativeAdView = d as NativeAdView
                // LinkedHashMap keeps insertion order, so views.values lists names as title,
                // description, call to action, icon, media, then attribution.
                val views = LinkedHashMap<View, String>()
                val missing = ArrayList<String>()
                val titleView = nativeAdView.titleView
                if (titleView == null) {
                    missing.add("TitleView")
                } else {
                    views[titleView] = "TitleView"
                }
                val descriptionView = nativeAdView.descriptionView
                if (descriptionView == null) {
                    missing.add("DescriptionView")
                } else {
                    views[descriptionView] = "DescriptionView"
                }
                val callToActionView = nativeAdView.callToActionView
                if (callToActionView == null) {
                    missing.add("CallToActionView")
                } else {
                    views[callToActionView] = "CallToActionView"
                }
                val iconView = nativeAdView.iconView
                if (iconView == null) {
                    missing.add("IconView")
                } else {
                    views[iconView] = "IconView"
                }
                val mediaView = nativeAdView.mediaView
                if (mediaView == null) {
                    missing.add("MediaView")
                } else {
                    views[mediaView] = "MediaView"
                }
                val adAttributionView = nativeAdView.adAttributionView
                if (adAttributionView == null) {
                    missing.add("AdAttributionView")
                } else {
                    views[adAttributionView] = "AdAttributionView"
                }
                // The present views are measured against the ad view's rectangle only when g3_2.d
                // accepts the list of missing names.
                if (com.appodeal.ads.g3_2.d(missing)) {
                    val rect: Rect = y7_2.a(nativeAdView)
                    com.appodeal.ads.g3_2.b(rect, nativeAdView, views)
                    com.appodeal.ads.g3_2.d(views.values)
                }
            }
        }
    }

    /**
     * Kind 14 forwards the ad to the wrapped listener and detaches. Other kinds store the ad on
     * the object in c before the callback is told, so it is already there when the callback runs.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        when (b) {
            14 -> {
                (c as InterstitialAdLoadListener).onAdLoaded(ad)
                (d as InterstitialAdLoader).setAdLoadListener(null)
            }
            else -> {
                (c as com.appodeal.ads.adapters.yandex.interstitial.b_2).b = ad
                (d as UnifiedInterstitialCallback).onAdLoaded()
            }
        }
    }

    override fun bindArgs(binder: StatementBinder) {
        @Suppress("UNCHECKED_CAST")
        val array = d as Array<Any?>? ?: return
        array.forEachIndexed { i, arg ->
            val position = i + 1
            // Float widens to double; Int, Short and Byte widen to long; Boolean binds as 1 or 0;
            // any other type throws. bindDouble takes the value before the position, unlike the
            // other bind calls.
            when (arg) {
                null -> binder.bindNull(position)
                is ByteArray -> binder.bindBlob(position, arg)
                is Float -> binder.bindDouble(arg.toDouble(), position)
                is Double -> binder.bindDouble(arg, position)
                is Long -> binder.bindLong(position, arg)
                is Int -> binder.bindLong(position, arg.toLong())
                is Short -> binder.bindLong(position, arg.toLong())
                is Byte -> binder.bindLong(position, arg.toLong())
                is String -> binder.bindString(position, arg)
                is Boolean -> binder.bindLong(position, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $position " +
                        "Supported types: null, byte[], float, double, long, int, short, byte, string",
                )
            }
        }
    }

    /**
     * Has no kind check: forwards the ad to the listener in c, then detaches from the loader in d.
     */
    override fun onAdLoaded(nativeAd: NativeAd) {
        (c as NativeAdLoadListener).onAdLoaded(nativeAd)
        (d as NativeAdLoader).setNativeAdLoadListener(null)
    }

    /**
     * Kind 16 forwards the ad and detaches; other kinds store the ad on the object in c before
     * telling the callback in d.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        when (b) {
            16 -> {
                (c as RewardedAdLoadListener).onAdLoaded(ad)
                (d as RewardedAdLoader).setAdLoadListener(null)
            }
            else -> {
                (c as com.appodeal.ads.adapters.yandex.rewarded_video.b_2).b = ad
                (d as UnifiedRewardedCallback).onAdLoaded()
            }
        }
    }

    /**
     * The whole list is replaced, not appended. Each pair is combined with the coroutine scope
     * held in c.
     */
    override fun a(builders: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val stateFlow = d as MutableStateFlow<List<com.appodeal.ads.initializing.c_2>>
        // The second element of each pair may be null and is passed on as it is.
        @Suppress("UNCHECKED_CAST")
        stateFlow.value =
            (builders as ArrayList<Pair<com.appodeal.ads.initializing.h_2, AdNetworkBuilder?>>).map { (params, given) ->
                com.appodeal.ads.initializing.c_2(
                    params,
                    given,
                    c as kotlinx.coroutines.CoroutineScope,
                )
            }
    }

    /**
     * Returned as StateFlow, so callers see it read-only through this type.
     */
    override fun a(): StateFlow<*> = d as MutableStateFlow<*>

    override fun getLabel(): String = c as String

    override fun getFramework(): String = Appodeal.getFrameworkName()

    override fun getFrameworkVersion(): String = Appodeal.getEngineVersion()

    override fun getRestrictedData(): RestrictedData = c as RestrictedData

    override fun getSegmentId(): Long = Appodeal.getSegmentId()

    override fun getToken(): JSONObject = com.appodeal.ads.a2_2.c()

    override fun onCancel() {
        (c as CancellableTask).cancel()
    }

    override fun onInitializationFailed(error: LoadingError?) {
        // The flag lets only the first of the failed and finished callbacks resume the
        // continuation, since resuming it twice throws IllegalStateException.
        if ((c as AtomicBoolean).compareAndSet(false, true)) {
            @Suppress("UNCHECKED_CAST")
            val cont = d as Continuation<Unit>
            // A null error gives the message "null".
            cont.resumeWith(Result.failure(IllegalStateException(error.toString())))
        }
    }

    override fun onInitializationFinished() {
        // Shares the same flag with onInitializationFailed, so a late failure after success is
        // ignored, and the reverse as well.
        if ((c as AtomicBoolean).compareAndSet(false, true)) {
            @Suppress("UNCHECKED_CAST")
            val cont = d as Continuation<Unit>
            cont.resumeWith(Result.success(Unit))
        }
    }

    /**
     * Both navigation callbacks have no effect for every kind.
     */
    override fun onLeftApplication() {}

    override fun onReturnedToApplication() {}
}
