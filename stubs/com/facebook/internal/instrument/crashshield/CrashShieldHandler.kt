// Stand-in for the Facebook SDK's CrashShieldHandler (com.facebook.internal.instrument.crashshield in
// facebook-core, where the switch is private): whether crash shield guards the SDK's code.
package com.facebook.internal.instrument.crashshield

object CrashShieldHandler {
    @Volatile
    @JvmStatic
    var enabled = false
}
