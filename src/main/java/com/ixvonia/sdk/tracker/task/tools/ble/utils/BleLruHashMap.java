/*
 * Keeps a bounded map ordered by access and drops the least recently used entry once its size
 * passes the limit. A dropped BleBluetooth value is disconnected before it leaves the map.
 */
package com.ixvonia.sdk.tracker.task.tools.ble.utils;

import com.ixvonia.sdk.tracker.task.tools.ble.bluetooth.BleBluetooth;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description: lru table
 */
public class BleLruHashMap<K, V> extends LinkedHashMap<K, V> {

    private final int MAX_SIZE;

    public BleLruHashMap(int max_size) {
        // The initial capacity of max_size/0.75 + 1 keeps the table from resizing before the limit
        // is reached; for example, 10 gives ceil(13.33) + 1 = 15. The true flag orders entries by
        // access, so reading an entry moves it to the end.
        super((int) Math.ceil(max_size / 0.75) + 1, 0.75f, true);
        MAX_SIZE = max_size;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        // LinkedHashMap calls this after it inserts an entry. The eldest value is disconnected
        // only when the new size exceeds MAX_SIZE, and returning true then removes it.
        if (size() > MAX_SIZE) {
            Object value = eldest.getValue();
            if (value instanceof BleBluetooth) {
                BleBluetooth bleBluetooth = (BleBluetooth) value;
                bleBluetooth.disconnect();
            }
        }
        return size() > MAX_SIZE;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, V> next = iterator.next();
            sb.append(String.format("%s:%s ", next.getKey(), next.getValue()));
        }
        return sb.toString();
    }
}
