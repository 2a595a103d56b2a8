// Stand-in for kotlin-reflect's UnwrappedType under its obfuscated name (ud.f1): R0() is getConstructor().
package ud;

public interface f1 {
    TypeConstructor R0();
}
