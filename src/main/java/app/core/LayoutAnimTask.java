/*
 * Applies one of three visual changes to the first count tiles of a PagedLayout when run, chosen
 * by mode: an instant scale-up, a symmetric fan of rotations, or an animated move into a row or
 * column. The rotation and position branches read the shared GameHelper.hintIndex together with
 * the layout's layoutType to pick the orientation. All three branches catch any Throwable and log
 * it under their own tag, so a failure never escapes run().
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;

/*
  <p>Animation for changing layout.</p>
*/
public final class LayoutAnimTask implements Runnable {
    /**
     * Selects the branch in run(): 0 scales, 1 sets rotations, and every other value animates
     * positions.
     */
    public final int mode;
    public final PagedLayout layout;
    /**
     * Number of leading item indexes touched; zero or a negative value makes each loop do nothing.
     */
    public final int count;

    public LayoutAnimTask(final PagedLayout layout,
                   final int count, final int mode) {
        this.mode = mode;
        this.layout = layout;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    final PagedLayout layout = this.layout;
                    final int count = this.count;
                    
                    try {
                        // Sets the scale instantly, without animation; null cache entries are
                        // skipped.
                        for (int i = 0; i < count; ++i) {
                            final View view = layout.cache.get(i);
                            
                            if (view != null) {
                                view.setScaleX(1.7f);
                                view.setScaleY(1.7f);
                            }
                        }
                    } catch (final Throwable t) {
                        // The loop stops at the first failure, so earlier views stay scaled and
                        // later ones are left unchanged.
                        GameHelper.logException("hl2", t);
                    }

                    return;
                }
            case 1:
                {
                    final PagedLayout layout = this.layout;
                    final int count = this.count;

                    try {
                        final int hintIndex = GameHelper.hintIndex;
                        final int layoutType = layout.layoutType;
                        float rotation = 0.0f;
                        float fan = 0.0f;
                        boolean backwards = true;

                        // The base rotation becomes 270 only when one of hintIndex and layoutType
                        // is odd and the other even, both within 1 to 4; for example hintIndex 2
                        // with layoutType 3 gives 270, while 2 with 4 gives 0, and any value
                        // outside 1 to 4 keeps 0.
                        switch (hintIndex) {
                            case 2:
                            case 4:
                                switch (layoutType) {
                                    case 1:
                                    case 3:
                                        rotation = 270.0f;
                                        break;
                                }
                                break;
                            case 1:
                            case 3:
                                switch (layoutType) {
                                    case 2:
                                    case 4:
                                        rotation = 270.0f;
                                        break;
                                }
                                break;
                        }

                        // backwards stays true for equal values and for values outside 1 to 4; it
                        // is cleared only for eight pairs, such as hintIndex 4 with layoutType 2
                        // or 3.
                        switch (hintIndex) {
                            case 4:
                                switch (layoutType) {
                                    case 2:
                                    case 3:
                                        backwards = false;
                                        break;
                                }

                                break;
                            case 3:
                                switch (layoutType) {
                                    case 1:
                                    case 2:
                                        backwards = false;
                                        break;
                                }

                                break;
                            case 2:
                                switch (layoutType) {
                                    case 1:
                                    case 4:
                                        backwards = false;
                                        break;
                                }

                                break;
                            case 1:
                                switch (layoutType) {
                                    case 3:
                                    case 4:
                                        backwards = false;
                                        break;
                                }

                                break;
                        }

                        // With a hidden layout or fewer than two items there is no spread: every
                        // item just gets the base rotation.
                        if (!layout.visible || count < 2) {
                            for (int i = 0; i < count; ++i) {
                                final View view = layout.cache.get(i);

                                if (view != null) {
                                    view.setRotation(rotation);
                                }
                            }

                            return;
                        } else if (count >= 9) {
                            fan = 6.0f;
                        } else {
                            fan = 9.0f;
                        }

                        if (count >= 12) {
                            fan = 3.0f;
                        }

                        // i is the last index of the left half and j the first index of the right
                        // half, and an odd count leaves one middle item between them; count 5
                        // gives i=1, j=3, middle 2, while count 4 gives i=1, j=2 and no middle.
                        int i = count / 2 - 1;
                        int j = i + (count % 2) + 1;

                        if (j - i > 1) {
                            // The middle item keeps the base rotation.
                            final View view = layout.getItem(i + 1);

                            if (view != null) {
                                view.setRotation(rotation);
                            }
                        }

                        // The innermost pair turns half a step to either side; backwards decides
                        // whether the left item turns negatively or positively.
                        if (backwards) {
                            View view = layout.getItem(i);

                            if (view != null) {
                                view.setRotation(rotation - fan / 2.0f);
                            }

                            view = layout.getItem(j);

                            if (view != null) {
                                view.setRotation(rotation + fan / 2.0f);
                            }
                        } else {
                            View view = layout.getItem(i);

                            if (view != null) {
                                view.setRotation(rotation + fan / 2.0f);
                            }

                            view = layout.getItem(j);

                            if (view != null) {
                                view.setRotation(rotation - fan / 2.0f);
                            }
                        }

                        // Step outward to the next pair; both ends are reached together because
                        // the halves are the same size.
                        --i;
                        ++j;

                        // Each further pair turns one more full step; for count 5, fan 9 and
                        // backwards, items 0 to 4 end at -9, -4.5, 0, +4.5 and +9 relative to the
                        // base rotation.
                        for (float k = fan; i >= 0; --i, ++j, k += fan) {
                            if (backwards) {
                                View view = layout.getItem(i);

                                if (view != null) {
                                    view.setRotation(rotation - k);
                                }

                                view = layout.getItem(j);

                                if (view != null) {
                                    view.setRotation(rotation + k);
                                }
                            } else {
                                View view = layout.getItem(i);

                                if (view != null) {
                                    view.setRotation(rotation + k);
                                }

                                view = layout.getItem(j);

                                if (view != null) {
                                    view.setRotation(rotation - k);
                                }
                            }
                        }
                    } catch (final Throwable t) {
                        GameHelper.logException("hv", t);
                    }

                    return;
                }
            default:
                {
                    final PagedLayout layout = this.layout;
                    final int count = this.count;

                    try {
                        // One set makes every move share animDuration and start together.
                        final AnimatorSet set = new AnimatorSet();

                        set.setDuration(GameHelper.animDuration);

                        for (int i = 0; i < count; ++i) {
                            final TileView view = layout.cache.get(i);

                            if (view == null) {
                                continue;
                            }

                            // Stays at the origin when hintIndex is outside 1 to 4, so the view
                            // then animates to (0, 0).
                            Point p = new Point(0, 0);
                            final int hintIndex = GameHelper.hintIndex;
                            final int layoutType = layout.layoutType;

                            switch (hintIndex) {
                                case 2:
                                case 4:
                                    // A layoutType other than 2 or 4 gives a column shifted by
                                    // tableHeight, otherwise a row; with offsetX 10, offsetY 20,
                                    // itemSize 50, tableHeight 30 and i=2, the column point is
                                    // (40, 90) and the row point (110, 20), with casts dropping
                                    // fractions.
                                    if (layoutType != 2 && layoutType != 4) {
                                        p = new Point((int) (layout.offsetX + GameHelper.tableHeight),
                                                      (int) (i * layout.itemSize + layout.offsetY - GameHelper.tableHeight));
                                    } else {
                                        p = new Point((int) (i * layout.itemSize + layout.offsetX), (int) layout.offsetY);
                                    }
                                    break;
                                case 1:
                                case 3:
                                    // Same choice as above, with the row used for layoutType 1 or
                                    // 3.
                                    if (layoutType != 1 && layoutType != 3) {
                                        p = new Point((int) (layout.offsetX + GameHelper.tableHeight),
                                                      (int) (i * layout.itemSize + layout.offsetY - GameHelper.tableHeight));
                                    } else {
                                        p = new Point((int) (i * layout.itemSize + layout.offsetX), (int) layout.offsetY);
                                    }
                                    break;
                            }

                            // homePosition is updated only when hintIndex equals layoutType;
                            // otherwise the view moves without recording its target.
                            if (GameHelper.hintIndex == layoutType) {
                                view.homePosition = p;
                            }

                            // Each pass adds this view's X and Y animators to the set, starting
                            // from the view's current position.
                            set.playTogether(ObjectAnimator.ofFloat(view, "X", view.getX(), p.x),
                                             ObjectAnimator.ofFloat(view, "Y", view.getY(), p.y));
                        }

                        // Starts all moves at once; run() returns without waiting for them.
                        set.start();
                    } catch (final Throwable t) {
                        // A failure inside the loop means the set is never started, so no view
                        // moves.
                        GameHelper.logException("hs", t);
                    }
                }
        }
    }
}
