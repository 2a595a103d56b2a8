// Stand-in for protobuf-lite's LazyStringList (com.google.protobuf), renamed in the app: a list of
// strings that also holds their byte form.
package proto.lite;

import java.util.List;

public interface ByteStringList extends List<String> {
    ByteSequence getByteString(int index);

    List<?> getElements();

    void mergeFrom(ElementSource other);

    ByteStringList asUnmodifiable();
}
