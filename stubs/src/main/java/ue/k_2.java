// Stand-in for an obfuscated kotlin-reflect internal (TypeSystemContext): only the calls app.dispatch.DispatchLambda (kind 13)
// makes: e = asFlexibleType, F = upperBound, a0 = typeConstructor, G = parameters, g0 = arguments,
// k0 = isStarProjection, Q = getType.
package ue;

import java.util.List;

public interface k_2 {
    Object e(Object type);

    Object F(Object flexibleType);

    Object a0(Object type);

    List G(Object constructor);

    Object g0(Object type);

    boolean k0(Object typeArgument);

    re.a0_2 Q(Object typeArgument);
}
