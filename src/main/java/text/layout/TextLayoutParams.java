/*
 * Bundles the text layout settings that PrecomputedText.Params carries (paint, text direction,
 * break strategy and hyphenation frequency) so they can be compared, hashed and printed on any API
 * level. Equality compares the paint attribute by attribute rather than by identity. Attributes
 * that only exist on newer APIs sit behind SDK_INT checks: the locale list from API 24, and font
 * variation settings, which only toString prints, from API 26.
 */
package text.layout;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public final class TextLayoutParams {
    /**
     * Break strategy and hyphenation frequency hold the int constants defined by
     * android.text.Layout.
     */
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextDirectionHeuristic textDirection;
    /**
     * The paint is kept by reference, and equals and hashCode read its current attributes, so
     * changing the paint later changes their results.
     */
    public final TextPaint textPaint;

    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
        // The Params built here is not kept. The fields below are set straight from the arguments
        // on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(direction).build();
        }

        this.textPaint = paint;
        this.textDirection = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TextLayoutParams)) {
            return false;
        } else {
            TextLayoutParams params = (TextLayoutParams) other;
            // Break strategy and hyphenation only take part from API 23 on.
            if (Build.VERSION.SDK_INT >= 23) {
                // Below API 23 these two values are skipped, so params that differ only in them
                // compare equal.
                if (this.breakStrategy != params.breakStrategy || hyphenationFrequency != params.hyphenationFrequency) {
                    return false;
                }
            }

            TextPaint paint = this.textPaint;
            TextPaint otherPaint = params.textPaint;
            // Each attribute must match exactly, with floats compared by ==. For example, text
            // sizes 14.0 and 14.5 fail at once. TextUtils.equals treats two null font feature
            // strings as equal.
            if (paint.getTextSize() == otherPaint.getTextSize()
                    && paint.getTextScaleX() == otherPaint.getTextScaleX()
                    && paint.getTextSkewX() == otherPaint.getTextSkewX()
                    && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
                    && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                    && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                    && paint.getFlags() == otherPaint.getFlags()) {
                // From API 24 the whole locale lists must be equal; earlier, only the single text
                // locale is compared.
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList locales = paint.getTextLocales();
                    if (!otherPaint.getTextLocales().equals(locales)) {
                        return false;
                    }
                } else if (!paint.getTextLocale().equals(otherPaint.getTextLocale())) {
                    return false;
                }

                // Two null typefaces count as equal; otherwise Typeface.equals decides.
                boolean sameTypeface = paint.getTypeface() == null
                        ? otherPaint.getTypeface() == null
                        : paint.getTypeface().equals(otherPaint.getTypeface());
                if (!sameTypeface) {
                    return false;
                }
                // Direction heuristics are compared by reference, so two distinct instances count
                // as different.
                return this.textDirection == params.textDirection;
            }

            // This is reached when any of the paint attributes checked above differ.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hash;
        // Hashes the paint attributes used by equals except the font feature settings, plus
        // direction, break strategy and hyphenation. It uses the locale list from API 24 and the
        // single locale before that.
        if (Build.VERSION.SDK_INT >= 24) {
            hash = ObjectsCompat.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(),
                    this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(),
                    this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy,
                    this.hyphenationFrequency);
        } else {
            hash = ObjectsCompat.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(),
                    this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocale(),
                    this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy,
                    this.hyphenationFrequency);
        }

        return hash;
    }

    @Override
    public final String toString() {
        // Builds a brace-wrapped, comma-separated list of name=value pairs, for example
        // "{textSize=42.0, textScaleX=1.0, textSkewX=0.0, ...}".
        StringBuilder result = new StringBuilder("{");
        StringBuilder part = new StringBuilder("textSize=");
        part.append(this.textPaint.getTextSize());
        result.append(part.toString());
        part = new StringBuilder(", textScaleX=");
        part.append(this.textPaint.getTextScaleX());
        result.append(part.toString());
        part = new StringBuilder(", textSkewX=");
        part.append(this.textPaint.getTextSkewX());
        result.append(part.toString());
        int sdk = Build.VERSION.SDK_INT;
        part = new StringBuilder(", letterSpacing=");
        part.append(this.textPaint.getLetterSpacing());
        result.append(part.toString());
        part = new StringBuilder(", elegantTextHeight=");
        part.append(this.textPaint.isElegantTextHeight());
        result.append(part.toString());
        StringBuilder localePart;
        // The label is "textLocale" on every level, but from API 24 the value printed is the whole
        // locale list.
        if (sdk >= 24) {
            localePart = new StringBuilder(", textLocale=");
            localePart.append(this.textPaint.getTextLocales());
            result.append(localePart.toString());
        } else {
            localePart = new StringBuilder(", textLocale=");
            localePart.append(this.textPaint.getTextLocale());
            result.append(localePart.toString());
        }

        part = new StringBuilder(", typeface=");
        part.append(this.textPaint.getTypeface());
        result.append(part.toString());
        if (sdk >= 26) {
            part = new StringBuilder(", variationSettings=");
            part.append(this.textPaint.getFontVariationSettings());
            result.append(part.toString());
        }

        part = new StringBuilder(", textDir=");
        part.append(this.textDirection);
        result.append(part.toString());
        // Break strategy and hyphenation are printed as raw ints on every API level, including
        // below 23, where equals ignores them.
        StringBuilder breakPart = new StringBuilder(", breakStrategy=");
        breakPart.append(this.breakStrategy);
        result.append(breakPart.toString());
        part = new StringBuilder(", hyphenationFrequency=");
        part.append(this.hyphenationFrequency);
        result.append(part.toString());
        result.append("}");
        return result.toString();
    }
}
