/*
 * Animator update listener for a SliderView that forwards each frame to one of two static
 * SliderView methods chosen by kind: 0 goes to a, and any other value goes to b.
 */
package ui.slider;

import android.animation.ValueAnimator;

import com.yandex.div.internal.widget.slider.SliderView;

public final class SliderAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final int kind;
  public final SliderView view;

  public SliderAnimationListener(SliderView sliderView, int kind) {
    this.kind = kind;
    this.view = sliderView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    switch (this.kind) {
      default: {
        SliderView.b(this.view, valueAnimator);
        break;
      }
      case 0: {
        SliderView.a(this.view, valueAnimator);
        break;
      }
    }
  }
}
