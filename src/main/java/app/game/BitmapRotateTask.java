/*
 * Decodes an image that arrived from another seat and shows it, turned, on the pile label for that
 * seat. The session, the received buffer, its used length and the sender's seat digit are fixed at
 * construction. run() decodes the bytes after the header, then picks a label and an angle from
 * GameHelper.hintIndex and the sender digit; a sender digit equal to hintIndex matches no case.
 * Every failure is caught and logged under "gomf", so nothing escapes to the thread that runs the
 * task.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.GameHelper;

/**
 * Each instance handles one image, and run() only reads the fields and never changes them.
 */
public final class BitmapRotateTask implements Runnable {
    public final GameSession owner;
    public final byte[] imageBytes;
    /**
     * Count of bytes in imageBytes that belong to the message, header included; bytes past it are
     * not decoded.
     */
    public final int dataLength;
    /**
     * An ASCII digit character, not a number: the cases compare chars such as '2', so the int
     * value 2 would match none of them.
     */
    public final char senderSeat;

    public BitmapRotateTask(GameSession owner, byte[] imageBytes, int dataLength, char senderSeat) {
        super();
        this.owner = owner;
        this.imageBytes = imageBytes;
        this.dataLength = dataLength;
        this.senderSeat = senderSeat;
    }

    @Override
    public void run() {
        try {
            // dataLength includes the header. A value below 7 gives a negative length, so the
            // decode throws and the outer catch logs it.
            // The image data follows a 7-byte header.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 7, dataLength - 7);
            // decodeByteArray yields null when the bytes are not a decodable image, and then no
            // label is touched.
            if (bitmap == null)
                return;
            // The angle follows (senderSeat - hintIndex) mod 4: 1 gives 270, 2 gives 0 and 3
            // gives 90. For example, with hintIndex 2 and sender '4' the offset is 2, so the angle
            // is 0 degrees. A hintIndex outside 1 to 4 shows nothing.
            switch (GameHelper.hintIndex) {
                case 1: {
                    // This inner catch covers only setIcon, so a failure there is logged and run
                    // then ends through the break below.
                    try {
                        switch (this.senderSeat) {
                            case '2':
                                owner.pile2Label.setIcon(bitmap, 270f);
                                return;
                            case '3':
                                owner.pile3Label.setIcon(bitmap, 0f);
                                return;
                            case '4':
                                owner.pile4Label.setIcon(bitmap, 90f);
                                return;
                        }
                    } catch (Throwable error) {
                        GameHelper.logDebug("gomf", error.getMessage());
                    }
                    // Reached only when the sender digit matched no case or setIcon threw.
                    break;
                }
                case 2: {
                    try {
                        switch (this.senderSeat) {
                            case '1':
                                owner.pile1Label.setIcon(bitmap, 90f);
                                return;
                            case '3':
                                owner.pile3Label.setIcon(bitmap, 270f);
                                return;
                            case '4':
                                owner.pile4Label.setIcon(bitmap, 0f);
                                return;
                        }
                    } catch (Throwable error) {
                        GameHelper.logDebug("gomf", error.getMessage());
                    }
                    break;
                }
                case 3: {
                    try {
                        switch (this.senderSeat) {
                            case '1':
                                owner.pile1Label.setIcon(bitmap, 0f);
                                return;
                            case '2':
                                owner.pile2Label.setIcon(bitmap, 90f);
                                return;
                            case '4':
                                owner.pile4Label.setIcon(bitmap, 270f);
                                return;
                        }
                    } catch (Throwable error) {
                        GameHelper.logDebug("gomf", error.getMessage());
                    }
                    break;
                }
                case 4: {
                    try {
                        switch (this.senderSeat) {
                            case '1':
                                owner.pile1Label.setIcon(bitmap, 270f);
                                return;
                            case '2':
                                owner.pile2Label.setIcon(bitmap, 0f);
                                return;
                            case '3':
                                owner.pile3Label.setIcon(bitmap, 90f);
                                return;
                        }
                    } catch (Throwable error) {
                        GameHelper.logDebug("gomf", error.getMessage());
                    }
                    break;
                }
                // Any other hintIndex, including 0 or a negative value, returns without using the
                // bitmap.
                default:
                    return;
            }
        } catch (Throwable error) {
            // Only the message is logged, not the stack trace, and the task then ends quietly.
            GameHelper.logDebug("gomf", error.getMessage());
        }
    }
}
