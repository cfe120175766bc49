// Stand-in for an obfuscated androidx.core API-29 helper (R8-outlined PrecomputedText.Params.Builder calls): only
// what text.layout.TextLayoutParams calls.
package com.my.target;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class mb_2 {

    public static void n() {
    }

    public static PrecomputedText.Params.Builder f(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params o(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
