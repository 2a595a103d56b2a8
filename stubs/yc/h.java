// Stand-in for kotlin-reflect's ProtoBuf.Function (obfuscated yc.h) (kotlin.reflect.jvm.internal.impl), renamed in the app as
// yc.h: it is only named as a type, so it has no members.
package yc;

public interface h {
}
