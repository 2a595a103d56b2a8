// Stand-in for a library intent handler the app's merged runnables call (renamed in the app's work
// package; its origin is not known): process hands an intent to the handler registered for them.
package work;

import android.content.Intent;

import java.util.function.Consumer;

public final class IntentProcessor {
    public static volatile Consumer<Intent> handler;

    private IntentProcessor() {}

    public static void process(Intent intent) {
        Consumer<Intent> current = handler;
        if (current != null) current.accept(intent);
    }
}
