// Stand-in for kotlin-reflect's Annotations (kotlin.reflect.jvm.internal.impl.descriptors.annotations),
// renamed in the app: the annotations of a declaration, looked up by qualified name.
package annotations;

import naming.QualifiedName;

public interface Annotations {
    boolean hasAnnotation(QualifiedName fqName);
}
