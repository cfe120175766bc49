/*
 * Shows a recording screen. The constructor loads two icons, adds a button for each loaded pile
 * and starts a RecordingThread, which fills recorder, recording and elapsedTicks. onDraw reads
 * elapsedTicks to blink the record icon and slide a level marker along a frame. A button click
 * starts playback for its id, and onDismiss, which the thread also calls, stops and releases the
 * recorder.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.view.View;

import app.core.AudioPlaybackThread;
import app.core.GameHelper;

import io.sentry.x2_2;

import qu.ga.pika.R;

public final class RecordingView extends BaseView {

    public Bitmap recordIcon;

    public Bitmap levelIcon;

    /**
     * Set true by the thread once recording starts and false by onDismiss; the thread's loop ends
     * as soon as it reads false.
     */
    public boolean recording;

    /**
     * Counts the half-second ticks since recording started, from 0 up to 11; it drives the blink
     * and the marker position.
     */
    public int elapsedTicks;

    public MediaRecorder recorder;

    public RecordingView() {
        super(1);
        this.recordIcon = null;
        this.levelIcon = null;
        this.recording = false;
        this.elapsedTicks = 0;
        this.recorder = null;
        try {
            this.recordIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.record);
            this.levelIcon = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.rec2);
            float unit = this.getWidth() / 9.0f;
            float y = (float) ((double) unit * 2.5 + GameHelper.cardWidth / 5);
            // Buttons stack downward from 2.5 units plus a fifth of a card width, each 1.2 card
            // widths below the last. A loaded fourth pile adds button 43 first, as well as its own
            // button 42 at the end.
            if (GameHelper.stackFour.loaded) {
                GameHelper.addCardView(this, this, unit * 4.0f, y, unit * 4.0f, GameHelper.cardWidth, 43, R.drawable.button);
                y += GameHelper.cardWidth * 1.2f;
            }
            // A pile is listed only when it is loaded and its number differs from hintIndex, and
            // its button takes that pile label's title text.
            if (GameHelper.hintIndex != 1 && GameHelper.stackOne.loaded) {
                GameHelper.addCardView(this, this, unit * 4.0f, y, unit * 4.0f, GameHelper.cardWidth, 39, R.drawable.button2).postTextChange(GameHelper.hostContext.pile1Label.getTitleText());
                y += GameHelper.cardWidth * 1.2f;
            }
            if (GameHelper.hintIndex != 2 && GameHelper.stackTwo.loaded) {
                GameHelper.addCardView(this, this, unit * 4.0f, y, unit * 4.0f, GameHelper.cardWidth, 40, R.drawable.button).postTextChange(GameHelper.hostContext.pile2Label.getTitleText());
                y += GameHelper.cardWidth * 1.2f;
            }
            if (GameHelper.hintIndex != 3 && GameHelper.stackThree.loaded) {
                GameHelper.addCardView(this, this, unit * 4.0f, y, unit * 4.0f, GameHelper.cardWidth, 41, R.drawable.button2).postTextChange(GameHelper.hostContext.pile3Label.getTitleText());
                y += GameHelper.cardWidth * 1.2f;
            }
            if (GameHelper.hintIndex != 4 && GameHelper.stackFour.loaded) {
                GameHelper.addCardView(this, this, unit * 4.0f, y, unit * 4.0f, GameHelper.cardWidth, 42, R.drawable.button).postTextChange(GameHelper.hostContext.pile4Label.getTitleText());
            }
            // Started only after the buttons are added; if anything above throws, no recording
            // starts.
            new RecordingThread(this).start();
        } catch (final Throwable t) {
            GameHelper.logDebug("dC_", t.getMessage());
        }
    }

    @Override
    public final void onClick(final int id, final View view) {
        new AudioPlaybackThread(this, id, 1).start();
        show(false);
    }

    /**
     * Synchronized because the recording thread and the view's closing path both call it; the null
     * check makes any second call do nothing.
     */
    @Override
    public final synchronized void onDismiss() {
        if (this.recorder != null) {
            try {
                try {
                    this.recorder.stop();
                } catch (final RuntimeException t) {
                    // stop throws when nothing was recorded; the recorder is released all the same
                }
                this.recorder.release();
                this.recorder = null;
                this.recording = false;
            } catch (final Throwable t) {
                // ignored
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        float unit;
        try {
            super.onDraw(canvas);
            unit = this.getWidth() / 9.0F;
        } catch (Throwable t) {
            GameHelper.logDebug("dC_D", t.getMessage());
            return;
        }
        try {
            // The icon is drawn only on even ticks, so it shows for half a second and hides for
            // the next half.
            if (this.recordIcon != null && this.elapsedTicks % 2 == 0 && rect != null) {
                final int start = (int) unit;
                final int end = (int) (unit * 2.5);
                this.rect.set(start, start, end, end);
                canvas.drawBitmap(this.recordIcon, null, this.rect, null);
            }
            // The marker moves one tenth of the track per tick, where the track is the frame's 4
            // units minus half a card width. With unit 100 and cardWidth 120 the step is 34, and
            // tick 3 puts the marker at x 502; at tick 10 it reaches 740, and its right edge meets
            // the frame end at 800.
            final float step = (unit * 4.0F - GameHelper.cardWidth / 2.0F) / 10.0F;
            final float markerX = step * this.elapsedTicks + unit * 4.0F;
            final float centerY = unit * 1.5f;
            GameHelper.drawFrame(unit * 4.0f, centerY - GameHelper.density * 8.0f, unit * 8.0f, centerY + GameHelper.density * 8.0f, canvas, this.rect);
            if (this.levelIcon != null && rect != null) {
                this.rect.set((int) markerX, (int) (centerY - GameHelper.cardWidth / 2), (int) (markerX + GameHelper.cardWidth / 2), (int) (centerY + GameHelper.cardWidth / 2));
                canvas.drawBitmap(this.levelIcon, null, this.rect, null);
            }
            canvas.drawText(x2_2.b(38) + ":", unit, (int) (unit * 2.5 + GameHelper.cardWidth / 5.0F * 2.0F + GameHelper.textBaseSize), this.paint);
        } catch (Throwable t2) {
            GameHelper.logDebug("dC_D", t2.getMessage());
        }
    }
}
