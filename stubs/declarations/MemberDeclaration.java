// Stand-in for kotlin-reflect's SimpleFunctionDescriptor (kotlin.reflect.jvm.internal.impl.descriptors),
// renamed in the app: only its annotations are read.
package declarations;

import annotations.Annotations;

public interface MemberDeclaration {
    Annotations getAnnotations();
}
