// Stand-in for the Facebook SDK's on-device Model (com.facebook.appevents.ml), renamed in the app: a
// model built from its weight tensors, which must hold the embedding and the three dense layers, named
// as in the SDK after weightKeyMapping renames the file's keys.
package ml;

import java.util.HashMap;
import java.util.Map;

public final class PredictionModel {
    public static final HashMap<String, String> weightKeyMapping = new HashMap<>();

    static {
        weightKeyMapping.put("embedding.weight", "embed.weight");
        weightKeyMapping.put("dense1.weight", "fc1.weight");
        weightKeyMapping.put("dense2.weight", "fc2.weight");
        weightKeyMapping.put("dense3.weight", "fc3.weight");
        weightKeyMapping.put("dense1.bias", "fc1.bias");
        weightKeyMapping.put("dense2.bias", "fc2.bias");
        weightKeyMapping.put("dense3.bias", "fc3.bias");
    }

    public final Map<String, Tensor> weights;

    /** Throws IllegalArgumentException when a layer's weights are missing. */
    public PredictionModel(Map<String, Tensor> weights) {
        for (String key : weightKeyMapping.values()) {
            if (!weights.containsKey(key)) {
                throw new IllegalArgumentException("Missing weights: " + key);
            }
        }
        this.weights = weights;
    }
}
