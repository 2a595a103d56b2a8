// Stand-in for kotlin-reflect's ClassifierDescriptor (kotlin.reflect.jvm.internal.impl.descriptors),
// renamed in the app: only named as a type.
package app.descriptor;

public interface Classifier {
}
