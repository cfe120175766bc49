/*
 * A static block fills the lookup array once, when the class loads: ordinal 0 gets 1, ordinal 1
 * gets 2 and ordinal 2 gets 3. Any further AdVariant ordinals stay 0, because the array is sized
 * to every AdVariant constant.
 */
package ad.vast;

import ad.base.AdVariant;

public abstract class VastEventMapping {
    // Maps AdVariant ordinals to switch case labels.
    public static final int[] $SwitchMap$ad$base$AdVariant = new int[AdVariant.values().length];

    static {
        try {
            $SwitchMap$ad$base$AdVariant[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$ad$base$AdVariant[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$ad$base$AdVariant[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
