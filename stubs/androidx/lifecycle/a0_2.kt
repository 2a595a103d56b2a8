// Stand-in for AndroidX lifecycle's ReportFragment under its obfuscated name (androidx.lifecycle.a0_2):
// only its nested ActivityInitializationListener (a_2) is used, through which ProcessLifecycleOwner
// (y_2) hears of the first activity's create, start and resume.
package androidx.lifecycle

class a0_2 {
    interface a_2 {
        fun onCreate()

        fun onStart()

        fun onResume()
    }
}
