/*
 * Accepts a type only when R0().b() yields a non-null s0_2 or t0_2 descriptor.
 */
package app.filters

import app.descriptor.s0_2
import app.descriptor.t0_2
import ud.f1

object ClassOrTypeAliasFilter : Function1<f1, Boolean> {
    override fun invoke(type: f1): Boolean {
        val descriptor = type.R0().b()
        return descriptor != null && (descriptor is s0_2 || descriptor is t0_2)
    }
}
