// Stand-in for Yandex DivKit's SliderView: only the obfuscated animator-update calls a/b and the ChangedListener type
// that ui/slider/* use; does nothing.
package com.yandex.div.internal.widget.slider;

import android.animation.ValueAnimator;

public class SliderView {

    public static void a(SliderView view, ValueAnimator animator) {
    }

    public static void b(SliderView view, ValueAnimator animator) {
    }

    public interface ChangedListener {
    }
}
