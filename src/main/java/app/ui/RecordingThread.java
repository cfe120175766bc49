/*
 * Records about five and a half seconds of microphone audio into a file in the app's files
 * directory for a RecordingView, writing the view's recorder, recording flag and tick count as it
 * goes. Each half-second tick posts a DispatchRunnable to the main thread. The loop stops after 11
 * ticks, or once the view clears recording. However it ends, the thread finishes by calling the
 * view's onDismiss.
 */
package app.ui;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import app.core.GameHelper;


import io.bidmachine.DispatchRunnable;

import java.io.File;

/**
 * backgrond recording thread
 */
public final class RecordingThread extends Thread {
    public static final int DEFAULT_MODE = 0;

    public final RecordingView owner;

    public RecordingThread(final RecordingView view) {
        owner = view;
    }

    @Override
    public final void run() {
        final RecordingView view = owner;
        try {
            // Any earlier file is deleted first, so the recorder starts from an empty output.
            final File file = new File(view
                    .getContext().getFilesDir(), "auou.mp3");
            if (file.exists()) {
                file.delete();
            }
            try {
                Thread.sleep(1000L);
            } catch (final Throwable e) {
                // sleep might fail if thread already interrupted
            }
            // a view dismissed meanwhile records nothing
            if (view.getParent() == null) {
                return;
            }
            // API 31 and above use the constructor that takes a Context; older releases only have
            // the no-argument one.
            if (Build.VERSION.SDK_INT >= 31) {
                view.recorder = new MediaRecorder(view.getContext());
            } else {
                view.recorder = new MediaRecorder();
            }
            // The setters follow MediaRecorder's required order: source, then format, then encoder
            // settings and output file, all before prepare. The result is mono AAC at 24 kbit/s
            // and 44.1 kHz.
            view.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            view.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            view.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            view.recorder.setAudioChannels(1);
            view.recorder.setAudioEncodingBitRate(24000);
            view.recorder.setAudioSamplingRate(44100);
            view.recorder.setOutputFile(file.getAbsolutePath());
            try {
                view.recorder.prepare();
                view.recorder.start();
                view.recording = true;
                view.elapsedTicks = 0;
                // ticks every half second, at most 11 times, while still recording
                while (true) {
                    if (view.elapsedTicks >= 11 || !view.recording) {
                        break;
                    }
                    new Handler(view.getContext().getMainLooper()).post(new DispatchRunnable(this, 24));
                    try {
                        Thread.sleep(500L);
                    } catch (final Throwable e) {
                        // sleep might fail if thread already interrupted
                    }
                    ++view.elapsedTicks;
                }
            } catch (final Throwable e) {
                // If prepare or start fails, or the loop throws, the user sees status message 67,
                // and the recorder is still released below.
                GameHelper.postStatusMessage(67, 1);
            }
        } catch (final Throwable e) {
            GameHelper.logException("dC_1", e);
        }
        // releases the recorder as closing the view does, holding the view's lock, so the two
        // never stop or release it at once
        view.onDismiss();
    }
}
