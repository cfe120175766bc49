/*
 * An overlay that shows one of eight sprite frames, chosen by the frame field and scaled into the
 * view's full bounds. The bitmaps are decoded on the first draw instead of in the constructor. A
 * frame value outside 1 to 8, including the starting 0, draws nothing. The picture changes only
 * when frame is set from outside and the view is redrawn; enabled is not read here.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.core.GameHelper;

import qu.ga.pika.R;

public final class SpriteView extends BaseOverlayView 
    {
    public Bitmap frame1 = null;
    public Bitmap frame2 = null;
    public Bitmap frame3 = null;
    public Bitmap frame4 = null;
    public Bitmap frame5 = null;
    public Bitmap frame6 = null;
    public Bitmap frame7 = null;
    public Bitmap frame8 = null;
    public int frame = 0;
    public boolean enabled = false;

    public SpriteView(float x, float y, float width, float height) 
        {
        super(GameHelper.hostContext.getContext(), null, x, y, width, height);
        try 
            {
            // Bounds cover the whole view from its own origin.
            this.bounds.set(0, 0, (int)width, (int)height);
            }
        catch (final Throwable e) 
            {
            GameHelper.logDebug("tPr_", e.getMessage());
            }
        }

    @Override
    public final void onDraw(Canvas canvas) 
        {
        final Bitmap bitmap;
        try 
            {
            // Only frame1 is checked, so if it decodes to null, all eight are decoded again on the
            // next draw.
            if (frame1 == null) 
            {
                frame1 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub);
                frame2 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub2);
                frame3 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub3);
                frame4 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub4);
                frame5 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub5);
                frame6 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub6);
                frame7 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub7);
                frame8 = BitmapFactory.decodeResource(getResources(), 
                                R.drawable.sub8);
            }
            
            switch (frame) 
            {
                case 1: bitmap = frame1; break;
                case 2: bitmap = frame2; break;
                case 3: bitmap = frame3; break;
                case 4: bitmap = frame4; break;
                case 5: bitmap = frame5; break;
                case 6: bitmap = frame6; break;
                case 7: bitmap = frame7; break;
                case 8: bitmap = frame8; break;
                // This returns inside the try, so an unknown frame skips drawing without logging
                // anything.
                default: return;
            }

        // Guards against a frame whose decode returned null.
        if (bitmap != null) 
            {
            canvas.drawBitmap(bitmap, null, bounds, null);
            }
            } 
        catch (final Throwable e) 
            {
            GameHelper.logDebug("tPr_D", e.getMessage());
            }
        }
    }
