// Stand-in for Firebase A/B Testing's AbtException (com.google.firebase.abt), renamed in the app.
package abt;

public class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
