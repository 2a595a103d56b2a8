// Stand-in for a constant of Room's MultiInstanceInvalidationClient (androidx.room), imported by the
// app under its binary name invalidation.InvalidationClient$Defaults: the client id an instance has
// before the invalidation service registers it.
package invalidation;

public final class InvalidationClient$Defaults {
    public static final int VALUE = 0;

    private InvalidationClient$Defaults() {}
}
