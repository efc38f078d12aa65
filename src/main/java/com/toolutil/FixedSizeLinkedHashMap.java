package com.toolutil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Insertion-ordered map that drops its eldest entry once it holds more than MAX_ENTRIES. The limit
 * is shared by every instance and is read on each put.
 */
public class FixedSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private static int MAX_ENTRIES = 1000;

    public static void setMAX_ENTRIES(int maxEntries) {
        MAX_ENTRIES = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > MAX_ENTRIES;
    }
}
