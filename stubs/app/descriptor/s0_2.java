// Stand-in for kotlin-reflect's TypeAliasDescriptor under its obfuscated name (s0_2): only named as a
// type.
package app.descriptor;

public interface s0_2 extends Classifier, DeclarationDescriptor {
}
