// Stand-in for Kotlin's Iterable.contains (kotlin.collections.CollectionsKt), under the name the app's
// merged runnables use (collections.CollectionUtils).
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> boolean contains(List<? extends T> list, T element) {
        return CollectionsKt.contains(list, element);
    }
}
