/*
 * Untyped four-argument function: every parameter and the result are Object, so callers cast.
 */
package app.function;

import kotlin.Function;

public interface FourArgFunction extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
