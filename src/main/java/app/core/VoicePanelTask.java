/*
 * Opens a RecordingView only while board has no primary panel, so a second tap never stacks
 * another panel. Any failure is logged with kind in its tag.
 */
package app.core;

import app.ui.RecordingView;

/** Kind 1, on the main thread: the microphone button opens the voice message panel. */
public final class VoicePanelTask implements Runnable {
    public final GameView board;
    public final int kind;

    public VoicePanelTask(final GameView board, final int kind) {
        this.board = board;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (board.primaryPanel == null) new RecordingView().show(true);
        } catch (final Throwable t) {
            GameHelper.logException("gvt" + kind, t);
        }
    }
}
