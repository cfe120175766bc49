/*
 * One class implements many unrelated callback interfaces, and each callback is routed to a method
 * or static helper on the wrapped target. Every method casts target to the type it needs, so the
 * object given at construction must match the interface through which the instance is later
 * called. The kind number chooses a branch inside accept, c, apply, invoke(Object) and
 * onImpression, and the other methods ignore it. Both fields are final, so an instance always
 * dispatches the same way.
 */
package com.vungle.ads;

import android.view.Display;
import android.view.View;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.yandex.div.core.expression.ExpressionResolverImpl;
import com.yandex.div.evaluable.VariableProvider;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.datasource.cache.CacheWriter;
import io.bidmachine.media3.decoder.DecoderOutputBuffer;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.offline.DownloadManager;
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor;
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaSource;
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil;
import io.bidmachine.media3.exoplayer.video.VideoFrameReleaseHelper;
import io.bidmachine.media3.exoplayer.video.VideoFrameReleaseHelper$DisplayHelper$Listener;
import io.bidmachine.media3.extractor.BinarySearchSeeker;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.FlacStreamMetadata;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;
import io.bidmachine.media3.extractor.mp4.Track;

import java.util.concurrent.atomic.AtomicReference;

import functions.MapFunction;

public final class DispatchingListener
		implements com.vungle.ads.internal.ImpressionListener,
		OnSuccessListener,
		VariableProvider,
		MapFunction,
		ListenerSet.IterationFinishedEvent,
		ListenerSet.Event,
		RequirementsWatcher.Listener,
		CacheWriter.ProgressListener,
		ProgressiveMediaExtractor.Factory,
		TrackSelectionUtil.AdaptiveTrackSelectionFactory,
		VideoFrameReleaseHelper$DisplayHelper$Listener,
		BinarySearchSeeker.SeekTimestampConverter,
		DecoderOutputBuffer.Owner,
		io.sentry.util.a_2,
		io.sentry.b2_2,
		callbacks.ResultCallback {
	/**
	 * Receiver of every dispatched call; if its runtime type does not match the cast in the method
	 * being called, a ClassCastException is thrown there.
	 */
	public final Object target;
	/**
	 * Chooses the branch in the methods that have several; a value with no matching case takes the
	 * default branch and does not fail.
	 */
	public final int kind;

	public DispatchingListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 21 treats target as the owner and obj as a hint; any other kind treats them as a
	 * transport and a queued entry.
	 */
	@Override
	public void accept(Object obj) {
		switch (kind) {
			case 21:
				{
					io.sentry.s_2 owner = (io.sentry.s_2) target;
					io.sentry.hints.f_2 hint = (io.sentry.hints.f_2) obj;
					// When hint.d() returns false, a WARNING with the timeout message is passed to
					// owner.g.d; when it returns true, nothing else happens.
					if (!hint.d()) {
						owner.g.d(io.sentry.c3_2.WARNING, "Timed out waiting for envelope submission.", new Object[0]);
					}
					return;
				}
			default:
				{
					io.sentry.transport.d_2 transport = (io.sentry.transport.d_2) target;
					io.sentry.o_2 entry = (io.sentry.o_2) obj;
					// The entry's h value is added to its i collection before the DEBUG "Envelope
					// enqueued" message goes to the transport's logger.
					entry.i.add(entry.h);
					transport.d.getLogger().d(io.sentry.c3_2.DEBUG, "Envelope enqueued");
					return;
				}
		}
	}

	/**
	 * Kind 23 stores the argument's d field into the AtomicReference target; any other kind passes
	 * a new BindingCallbacks(21, target, arg) to the argument's e method.
	 */
	@Override
	public void c(io.sentry.m0_2 arg) {
		switch (kind) {
			case 23:
				((AtomicReference) target).set(((io.sentry.a2_2) arg).d);
				return;
			default:
				{
					io.sentry.android.core.internal.gestures.f_2 gestureTarget = (io.sentry.android.core.internal.gestures.f_2) target;
					((io.sentry.a2_2) arg).e(new app.expression.BindingCallbacks(21, gestureTarget, arg));
					return;
				}
		}
	}

	/**
	 * Kind 0 returns the argument unchanged and only casts it to MappedValue, so an argument of
	 * another type fails here; other kinds ask the FragmentedMp4Extractor target to modify the
	 * given Track.
	 */
	@Override
	public Object apply(Object arg) {
		switch (kind) {
			case 0:
				{
					return (values.MappedValue) arg;
				}
			default:
				{
					return ((FragmentedMp4Extractor) target).modifyTrack((Track) arg);
				}
		}
	}

	/**
	 * Ignores kind and delegates to a static helper on RandomTrackSelection.Factory, with target
	 * as the factory.
	 */
	@Override
	public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
		return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);
	}

	/**
	 * Ignores kind and builds the extractor through a static helper on
	 * ProgressiveMediaSource.Factory, with target as the ExtractorsFactory.
	 */
	@Override
	public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
		return ProgressiveMediaSource.Factory.a((ExtractorsFactory) target, playerId);
	}

	/**
	 * Variable lookup by name, delegated to a static helper of ExpressionResolverImpl with target
	 * as the resolver.
	 */
	@Override
	public final Object get(String name) {
		return ExpressionResolverImpl.a((ExpressionResolverImpl) target, name);
	}

	/**
	 * Kinds 6 to 11 each pair a different value type in target (tracks, selection parameters,
	 * audio attributes, cues, video size, device info) with listener obj. Kind 12 casts target to
	 * u_2, and any other kind treats target as Metadata.
	 */
	@Override
	public final void invoke(Object obj) {
		switch (kind) {
			case 6:
				{
					SimpleBasePlayer.v((Tracks) target, (Player.Listener) obj);
					return;
				}
			case 7:
				{
					io.bidmachine.media3.exoplayer.x_2.o((TrackSelectionParameters) target, (Player.Listener) obj);
					return;
				}
			case 8:
				{
					io.bidmachine.media3.exoplayer.x_2.x((AudioAttributes) target, (Player.Listener) obj);
					return;
				}
			case 9:
				{
					io.bidmachine.media3.exoplayer.u_2.c((CueGroup) target, (Player.Listener) obj);
					return;
				}
			case 10:
				{
					io.bidmachine.media3.exoplayer.u_2.d((VideoSize) target, (Player.Listener) obj);
					return;
				}
			case 11:
				{
					io.bidmachine.media3.exoplayer.u_2.g((DeviceInfo) target, (Player.Listener) obj);
					return;
				}
			case 12:
				{
					io.bidmachine.media3.exoplayer.u_2.b((io.bidmachine.media3.exoplayer.u_2) target, (Player.Listener) obj);
					return;
				}
			default:
				io.bidmachine.media3.exoplayer.u_2.h((Metadata) target, (Player.Listener) obj);
				return;
		}
	}

	/**
	 * Ignores kind and forwards the listener and flag set to a static helper, with target as the
	 * SimpleBasePlayer.
	 */
	@Override
	public final void invoke(Object obj, FlagSet flagSet) {
		SimpleBasePlayer.Y((SimpleBasePlayer) target, (Player.Listener) obj, flagSet);
	}

	@Override
	public final void onDefaultDisplayChanged(Display display) {
		VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) target, display);
	}

	/**
	 * Kind 0 routes to AdController.handleImpression and any other kind to
	 * FullscreenAd.handleImpression, each with target as the ad and the given view.
	 */
	@Override
	public final void onImpression(View view) {
		switch (kind) {
			case 0:
				AdController.handleImpression((AdController) target, view);
				return;
			default:
				FullscreenAd.handleImpression((FullscreenAd) target, view);
				return;
		}
	}

	/**
	 * Download progress counts are passed unchanged to a static helper of the
	 * ProgressiveDownloader target.
	 */
	@Override
	public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
		ProgressiveDownloader.a((ProgressiveDownloader) target, requestLength, bytesCached, newBytesCached);
	}

	/**
	 * Requirement changes go to a static helper with target as the DownloadManager, along with the
	 * watcher and the bit set of requirements not met.
	 */
	@Override
	public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
		DownloadManager.b((DownloadManager) target, requirementsWatcher, notMetRequirements);
	}

	/**
	 * The app set id result from the Play services task is cast and handed to
	 * AndroidPlatformInfo.onAppSetIdInfo, with target as the platform info.
	 */
	@Override
	public void onSuccess(Object obj) {
		com.vungle.ads.internal.platform.AndroidPlatformInfo.onAppSetIdInfo((com.vungle.ads.internal.platform.AndroidPlatformInfo) target, (AppSetIdInfo) obj);
	}

	/**
	 * Narrows the buffer to h_2 before returning it to target; a buffer of another class fails the
	 * cast.
	 */
	@Override
	public final void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
		((io.bidmachine.media3.extractor.text.cea.i_2) target).releaseOutputBuffer((io.bidmachine.media3.extractor.text.cea.h_2) decoderOutputBuffer);
	}

	/**
	 * The seek time in microseconds is converted into a sample number by the FLAC stream metadata,
	 * and that number becomes the seek target.
	 */
	@Override
	public final long timeUsToTargetTime(long timeUs) {
		return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
	}
}
