// Reaches Material's Chip internal checked-change listener (the private field
// onCheckedChangeListenerInternal of com.google.android.material.chip.Chip, material 1.2.1), which the
// decompiled callbacks read under its obfuscated name Chip.i. The library is not edited: the field is
// read by reflection.
package com.google.android.material.chip;

import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class ChipListeners {
    private static final Field INTERNAL_LISTENER;

    static {
        try {
            INTERNAL_LISTENER = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            INTERNAL_LISTENER.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private ChipListeners() {}

    /** The chip's internal listener (its ChipGroup's), or null when none is set. */
    public static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            return (CompoundButton.OnCheckedChangeListener) INTERNAL_LISTENER.get(chip);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
