// Stand-in for kotlin-reflect's ClassDescriptor (kotlin.reflect.jvm.internal.impl.descriptors), renamed
// in the app as ClassStub: only named as a type.
package app.descriptor;

public interface ClassStub extends Classifier {
}
