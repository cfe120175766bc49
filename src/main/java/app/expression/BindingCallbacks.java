/*
 * Bundles many small callbacks into one class: each instance captures two values, first and
 * second, plus a kind code, and each interface method casts those values to the types it needs and
 * forwards them to a library routine. Only d, create and the one-argument invoke switch on kind.
 * The other methods ignore it and assume first and second already have the right types. So whoever
 * builds an instance must pair the kind and captured objects with the method that will actually be
 * called, or a ClassCastException follows at call time.
 */
package app.expression;

import com.appodeal.ads.w2_2;
import com.google.common.collect.g2_2;
import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector$TrackInfo$Factory;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.a1_2;
import io.sentry.a2_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.internal.gestures.f_2;
import io.sentry.android.core.x_2;
import io.sentry.b2_2;
import io.sentry.g1_2;
import io.sentry.m0_2;
import io.sentry.protocol.d0_2;
import io.sentry.protocol.t_2;
import io.sentry.r0_2;
import io.sentry.v3_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public final class BindingCallbacks implements StoredValueProvider, TabTitlesLayoutView.OnScrollChangedListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector$TrackInfo$Factory, a1_2, io.sentry.util.a_2, b2_2 {
    /**
     * Selects the branch in d, create and invoke(Object). For example, invoke with kind 3 forwards
     * a VideoSize, while a kind not listed there, such as 10, falls to the Player.Commands branch.
     */
    public final int kind;

    /**
     * Captured values, stored without checks and cast again on every call to whatever type the
     * invoked method expects.
     */
    public final Object first;

    public final Object second;

    /**
     * Takes the kind first, unlike CallbackDisposable, whose constructor takes it last.
     */
    public BindingCallbacks(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Exceptions from v and s are swallowed so the next reader gets a turn; only a failure of G
     * reaches the caller.
     */
    @Override
    public final Object a() {
        g2_2 owner = (g2_2) first;
        g1_2 reader = (g1_2) second;
        // Throws NullPointerException at once if first is null, although owner is not used
        // afterwards.
        owner.getClass();
        // Tries the numeric readers in turn until one succeeds
        try {
            return reader.v();
        } catch (Exception ex) {
            try {
                return reader.s();
            } catch (Exception ex2) {
                return reader.G();
            }
        }
    }

    /**
     * Persists the timestamp of the latest reported ANR as decimal text in a file named
     * last_anr_report. FileOutputStream opens without append, so each call replaces the previous
     * marker instead of adding to it.
     */
    @Override
    public final void accept(Object obj) {
        io.sentry.cache.c_2 cache = (io.sentry.android.core.cache.a_2) first;
        SentryOptions options = (SentryAndroidOptions) second;
        x_2 report = (x_2) obj;
        cache.getClass();
        Long timestamp = report.a();
        options.getLogger().log(SentryLevel.DEBUG, "Writing last reported ANR marker with timestamp %d", timestamp);
        // The directory and later log messages come from the cache's own options, not the captured
        // ones, which serve only for the first debug message.
        SentryOptions cacheOptions = cache.b;
        String cacheDirPath = cacheOptions.getCacheDirPath();
        // With no cache directory nothing is written; the method logs and returns.
        if (cacheDirPath == null) {
            cacheOptions.getLogger().log(SentryLevel.DEBUG, "Cache dir path is null, the ANR marker will not be written");
            return;
        }
        File file = new File(cacheDirPath, "last_anr_report");
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // A timestamp of 1700 becomes the bytes of the text 1700, encoded with the cache's
                // charset.
                fileOutputStream.write(String.valueOf(timestamp).getBytes(io.sentry.cache.c_2.i));
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Throwable th) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (Throwable th3) {
            cacheOptions.getLogger().log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", th3);
        }
    }

    /**
     * Makes sure the holder carries a baggage object, creating one with the options' logger if
     * absent. While the baggage's c flag is set, it copies trace and configuration entries into
     * it. It then clears c, so later calls leave the entries unchanged.
     */
    public final void b(w2_2 holder) {
        SentryOptions options = (SentryOptions) first;
        m0_2 scope = (m0_2) second;
        io.sentry.c_2 baggage = (io.sentry.c_2) holder.g;
        if (baggage == null) {
            baggage = new io.sentry.c_2(options.getLogger());
            holder.g = baggage;
        }
        if (baggage.c) {
            a2_2 scopeImpl = (a2_2) scope;
            w2_2 context = scopeImpl.r;
            d0_2 user = scopeImpl.d;
            baggage.d("sentry-trace_id", ((t_2) context.b).toString());
            // Parses the DSN into a fresh w2_2 on each call and takes its f field as the value.
            baggage.d("sentry-public_key", (String) new w2_2(options.getDsn()).f);
            baggage.d("sentry-release", options.getRelease());
            baggage.d("sentry-environment", options.getEnvironment());
            // Without a user the segment entry is still written, with null.
            if (user != null) {
                baggage.d("sentry-user_segment", io.sentry.c_2.c(user));
            } else {
                baggage.d("sentry-user_segment", null);
            }
            // These three entries are always reset to null here, whatever they held before.
            baggage.d("sentry-transaction", null);
            baggage.d("sentry-sample_rate", null);
            baggage.d("sentry-sampled", null);
            baggage.c = false;
        }
    }

    /**
     * Binds the captured transaction only when the scope holds none. The check and the set run
     * under the scope's n lock, so two threads cannot both see an empty slot. Otherwise the
     * existing transaction is kept and a debug message is logged.
     */
    @Override
    public final void c(m0_2 scope) {
        f_2 gestureListener = (f_2) first;
        r0_2 transaction = (r0_2) second;
        gestureListener.getClass();
        a2_2 scopeImpl = (a2_2) scope;
        synchronized (scopeImpl.n) {
            if (scopeImpl.b == null) {
                ((a2_2) scope).b(transaction);
            } else {
                gestureListener.d.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
            }
        }
    }

    /**
     * Clears the scope's transaction through a only when the given transaction is the expected
     * one, compared by identity. Kind 16 compares with the tracer in first, kind 18 with the
     * transaction in first, and any other kind with the gesture listener's g field. A different
     * transaction leaves the scope untouched.
     */
    public final void d(r0_2 transaction) {
        switch (kind) {
            case 16: {
                v3_2 tracer = (v3_2) first;
                m0_2 scope = (m0_2) second;
                // Forces a NullPointerException if the tracer is null, before any comparison.
                tracer.getClass();
                if (transaction == tracer) {
                    ((a2_2) scope).a();
                    return;
                }
                return;
            }
            case 18: {
                r0_2 expected = (r0_2) first;
                m0_2 scope = (m0_2) second;
                if (transaction == expected) {
                    ((a2_2) scope).a();
                    return;
                }
                return;
            }
            default: {
                f_2 gestureListener = (f_2) first;
                m0_2 scope = (m0_2) second;
                if (transaction == gestureListener.g) {
                    ((a2_2) scope).a();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Kind 13 treats second as an int array and calls DefaultTrackSelector.b. Every other kind
     * treats second as a String and calls d. Both receive the renderer index, group and per-format
     * support flags unchanged.
     */
    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        switch (kind) {
            case 13:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) first, (int[]) second, rendererIndex, trackGroup, formatSupport);
            default:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) first, (String) second, rendererIndex, trackGroup, formatSupport);
        }
    }

    /**
     * Answers a stored-value lookup by name through the captured runtime provider, with the error
     * collector passed along.
     */
    public final Object e(String str) {
        return ExpressionsRuntimeProvider.b((ExpressionsRuntimeProvider) first, (ErrorCollector) second, str);
    }

    /**
     * Dispatches one listener event: first is the event time, second the payload, whose type
     * depends on kind. Kinds 2 to 9 and 11 have their own branch; any other value, including 10,
     * is cast to Player.Commands.
     */
    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 2:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) first, (List) second, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) first, (VideoSize) second, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.q0((AnalyticsListener.EventTime) first, (DeviceInfo) second, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.i((AnalyticsListener.EventTime) first, (PlaybackParameters) second, (AnalyticsListener) listener);
                return;
            case 6:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) first, (Tracks) second, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) first, (AudioAttributes) second, (AnalyticsListener) listener);
                return;
            case 8:
                DefaultAnalyticsCollector.o0((AnalyticsListener.EventTime) first, (CueGroup) second, (AnalyticsListener) listener);
                return;
            case 9:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) first, (TrackSelectionParameters) second, (AnalyticsListener) listener);
                return;
            case 11:
                DefaultAnalyticsCollector.q((AnalyticsListener.EventTime) first, (Metadata) second, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) first, (Player.Commands) second, (AnalyticsListener) listener);
                return;
        }
    }

    /**
     * Called after an iteration over listeners with the accumulated flags; kind is not consulted.
     */
    @Override
    public final void invoke(Object listener, FlagSet flagSet) {
        DefaultAnalyticsCollector.j0((DefaultAnalyticsCollector) first, (Player) second, (AnalyticsListener) listener, flagSet);
    }

    /**
     * Forwards the captured binder and view to DivTabsBinder.b; kind is ignored.
     */
    public final void f() {
        DivTabsBinder.b((DivTabsBinder) first, (Div2View) second);
    }
}
