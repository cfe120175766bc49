/*
 * Callback function that receives a Bitmap and sets it on the held ImageView on the UI thread.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.UiThreadRunner

internal class ImageBitmapCallback(private val imageView: ImageView?) :
    Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        // A null view makes the callback do nothing.
        if (imageView != null)
            UiThreadRunner.runOnUiThread { setBitmap(imageView, bitmap) }
    }

    companion object {
        private fun setBitmap(imageView: ImageView, bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
