/*
 * Guards a one-time analytics start-up and exposes event tracking. initialize flips a shared
 * AtomicBoolean so only the first call, across all threads, goes on to pass the application
 * context, config and optional listener inside a new jb_2 to a_2.b. initializeAnalytics runs
 * component setup directly, first b_2.a and then c_2.a, and does not consult that flag.
 */
package io.bidmachine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.jb_2;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;
import io.bidmachine.analytics.a_2;
import io.bidmachine.analytics.entity.Event;
import io.bidmachine.analytics.service.c_2;
import io.bidmachine.analytics.tracker.b_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnalyticsSdk {
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize(
            @NonNull Context context,
            @NonNull AnalyticsConfig config
    ) {
        initialize(context, config, null);
    }

    public static void initialize(
            @NonNull Context context,
            @NonNull AnalyticsConfig config,
            @Nullable InitializeListener initializeListener
    ) {
        // compareAndSet lets exactly one caller through; every later or concurrent call returns
        // here, and its listener is never passed on.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        a_2.b(new jb_2(context.getApplicationContext(), config, initializeListener));
    }

    private static void initializeComponents(
            Context context,
            AnalyticsConfig config,
            InitializeListener initializeListener
    ) {
        // Any Throwable from either setup step is swallowed, so a failure skips onInitialized and
        // nothing reaches the caller.
        try {
            b_2.a(context, config);
            c_2.a(context, config);
            if (initializeListener != null) {
                initializeListener.onInitialized();
            }
        } catch (Throwable ignore) {
        }
    }

    public static void initializeAnalytics(
            Context context,
            AnalyticsConfig config,
            InitializeListener initializeListener
    ) {
        initializeComponents(context, config, initializeListener);
    }

    public static void trackEvent(@NonNull Event event) {
        b_2.a(event);
    }

}
