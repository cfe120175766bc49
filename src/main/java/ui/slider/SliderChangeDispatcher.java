/*
 * Static hooks for a slider change listener with a boxed or primitive float; both have empty
 * bodies.
 */
package ui.slider;

import com.yandex.div.internal.widget.slider.SliderView;

public abstract class SliderChangeDispatcher {
    public static void onChangedBoxed(SliderView.ChangedListener listener, Float value) {
    }

    public static void onChangedPrimitive(SliderView.ChangedListener listener, float value) {
    }
}
