// Stand-in for kotlin-reflect's TypeParameterDescriptor under its obfuscated name (t0_2): b_5() is
// getContainingDeclaration().
package app.descriptor;

public interface t0_2 extends Classifier {
    DeclarationDescriptor b_5();
}
