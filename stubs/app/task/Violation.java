// Stand-in for AndroidX Fragment's strict-mode Violation (androidx.fragment.app.strictmode.Violation,
// fragment 1.4 and later; the app's fragment 1.3.6 has none), under the name the app's merged
// runnable uses: the error a fragment policy reports, thrown under PENALTY_DEATH.
package app.task;

import androidx.fragment.app.Fragment;

public class Violation extends RuntimeException {
    public final Fragment fragment;

    public Violation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
