// Stand-in for InMobi's event tracker under its obfuscated name (com.inmobi.media.ob_2). Its events
// go to InMobi's servers, which cannot be had: b keeps each event (name and parameters) in pending.
package com.inmobi.media;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ob_2 {
    public static final List<Map.Entry<String, Map<?, ?>>> pending = new CopyOnWriteArrayList<>();

    private ob_2() {}

    public static void b(String event, Map<?, ?> parameters) {
        pending.add(new AbstractMap.SimpleImmutableEntry<>(event, parameters));
    }
}
