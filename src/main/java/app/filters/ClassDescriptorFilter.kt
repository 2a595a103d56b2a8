package app.filters

import app.descriptor.s0_2
import app.descriptor.t0_2
import ud.f1

object ClassDescriptorFilter : Function1<f1, Boolean> {
    /**
     * A type whose R0().b() is null is rejected.
     */
    override fun invoke(type: f1): Boolean {
        val descriptor = type.R0().b()
        // a t0_2 descriptor whose b_5() is an s0_2
        return descriptor != null && descriptor is t0_2 && descriptor.b_5() is s0_2
    }
}
