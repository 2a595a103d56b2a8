// Stand-in for kotlin-reflect's CapturedTypeConstructorMarker (kotlin.reflect.jvm.internal.impl), renamed in the app as
// typemodel.CapturedConstructorMarker: it is only named as a type, so it has no members.
package typemodel;

public interface CapturedConstructorMarker {
}
