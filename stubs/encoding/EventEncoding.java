// Stand-in for datatransport's Encoding (com.google.android.datatransport.Encoding in transport-api),
// renamed in the app: the name of the format events are stored in.
package encoding;

public final class EventEncoding {
    public final String name;

    private EventEncoding(String name) {
        this.name = name;
    }

    public static EventEncoding of(String name) {
        return new EventEncoding(name);
    }
}
