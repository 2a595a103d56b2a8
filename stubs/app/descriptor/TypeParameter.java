// Stand-in for kotlin-reflect's TypeParameterDescriptor (kotlin.reflect.jvm.internal.impl.descriptors),
// renamed in the app: the variance it was declared with.
package app.descriptor;

import types.VarianceKind;

public interface TypeParameter extends Classifier {
    VarianceKind getVariance();
}
