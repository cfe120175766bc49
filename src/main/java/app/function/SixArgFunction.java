/*
 * Untyped six-argument function: every parameter and the result are Object, so callers cast.
 */
package app.function;

import kotlin.Function;

public interface SixArgFunction extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
