// Stand-in for kotlin-reflect's DeclarationDescriptor (kotlin.reflect.jvm.internal.impl.descriptors),
// renamed in the app: only the members the app's descriptor interfaces override.
package app.descriptor;

import java.util.Collection;

public interface DeclarationDescriptor {
    DescriptorContainer getContainer();

    Collection<? extends DeclarationDescriptor> getMembers();

    /** Stand-in for the builder a declaration is rebuilt through (a type only here). */
    interface Builder {
    }
}
