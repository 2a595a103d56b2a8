// Stand-in for protobuf-lite's ByteString (com.google.protobuf), renamed in the app: an immutable
// sequence of bytes; only the shared empty one is asked for.
package proto.lite;

public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
