/*
 * Kinds of field, each holding a default value: zero, false, an empty string or empty bytes, and
 * null for ENUM and MESSAGE.
 */
package proto.lite;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteSequence.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    private FieldType(Object obj) {
        this.defaultValue = obj;
    }
}
