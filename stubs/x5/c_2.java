// Stand-in for a datatransport (transport-runtime) class under its obfuscated name (x5.c_2): f() is the
// work it runs under the synchronization guard, giving that work's result.
package x5;

public interface c_2 {
    Object f();
}
