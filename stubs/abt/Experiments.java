// Stand-in for Firebase A/B Testing's FirebaseABTesting (com.google.firebase:firebase-abt, not served
// here), renamed in the app: the running experiments, replaced as a whole; each needs an experiment id.
package abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Experiments {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void replaceAll(List<Map<String, String>> replacement) throws ExperimentException {
        for (Map<String, String> experiment : replacement) {
            // Checks only experimentId; Firebase requires further keys too.
            if (!experiment.containsKey("experimentId")) {
                throw new ExperimentException("The experiment has no experimentId.");
            }
        }
        experiments.clear();
        experiments.addAll(replacement);
    }
}
