// Stand-in for kotlin-reflect's TypeConstructor (kotlin.reflect.jvm.internal.impl.types), renamed in
// the app: the members CapturedTypeConstructor overrides and calls.
package types;

import java.util.Collection;
import java.util.List;

import app.descriptor.Classifier;
import app.descriptor.TypeParameter;
import builtins.BuiltInTypes;

public interface TypeConstructorBase {
    List<TypeParameter> getParameters();

    Collection<TypeRef> getSupertypes();

    boolean isDenotable();

    Classifier getDeclarationDescriptor();

    BuiltInTypes getBuiltIns();
}
