/*
 * Builds four wrapper values once, when the object is first used; the flag is read only then, so
 * later changes to it have no effect.
 */
package serialization

import androidx.lifecycle.r0_2
import app.callbacks.TypeCallbacks
import mf.m_2
import mf.r
import mf.t_2

// Each wrapper gets selector 0 when the m_2.a flag is set, else 1.
object WrapperFactories {
    @JvmField
    val primaryWrapper =
        if (m_2.a) r(r0_2.w, 0)
        else r(r0_2.w, 1)

    @JvmField
    val secondaryWrapper =
        if (m_2.a) r(r0_2.x, 0)
        else r(r0_2.x, 1)

    /**
     * Type wrappers take their source from TypeCallbacks rather than r0_2.
     */
    @JvmField
    val primaryTypeWrapper =
        if (m_2.a) t_2(TypeCallbacks.primary, 0)
        else t_2(TypeCallbacks.primary, 1)

    @JvmField
    val secondaryTypeWrapper =
        if (m_2.a) t_2(TypeCallbacks.secondary, 0)
        else t_2(TypeCallbacks.secondary, 1)
}
