/*
 * Unchecked exception with one fixed message reporting missing required fields.
 */
package proto.lite;

public final class MissingFieldsException extends RuntimeException {
    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
