// Stand-in for kotlin-reflect's TypeConstructor in its obfuscated types package (ud), as ud.f1.R0()
// returns it: b() is getDeclarationDescriptor(), null when no classifier declares the type.
package ud;

import app.descriptor.Classifier;

public interface TypeConstructor {
    Classifier b();
}
