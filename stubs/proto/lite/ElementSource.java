// Stand-in for the list protobuf-lite's LazyStringList.mergeFrom takes (com.google.protobuf), renamed
// in the app: it is only named as a parameter type, so it has no members.
package proto.lite;

public interface ElementSource {
}
