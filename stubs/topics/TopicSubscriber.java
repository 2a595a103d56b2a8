// Stand-in for FCM's TopicsSubscriber (firebase-messaging), renamed in the app. FCM's servers cannot be
// had, so a sync applies the queued operations to the local set of topics, in order, and completes the
// task tracked for each.
package topics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TopicSubscriber {
    public final TopicStore store = new TopicStore();
    public final Set<String> subscribedTopics = new HashSet<>();
    private final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pending = new HashMap<>();

    public synchronized void track(TopicOperation operation, TaskCompletionSource<Void> source) {
        ArrayDeque<TaskCompletionSource<Void>> sources = pending.get(operation.serialized);
        if (sources == null) {
            sources = new ArrayDeque<>();
            pending.put(operation.serialized, sources);
        }
        sources.add(source);
    }

    public void sync() {
        while (true) {
            String serialized;
            synchronized (store) {
                serialized = store.queue.poll();
            }
            if (serialized == null) {
                return;
            }
            int split = serialized.indexOf('!');
            String topic = serialized.substring(split + 1);
            synchronized (this) {
                if (serialized.startsWith("S!")) {
                    subscribedTopics.add(topic);
                } else {
                    subscribedTopics.remove(topic);
                }
                ArrayDeque<TaskCompletionSource<Void>> sources = pending.get(serialized);
                TaskCompletionSource<Void> source = sources == null ? null : sources.poll();
                if (source != null) {
                    source.setResult(null);
                }
            }
        }
    }
}
