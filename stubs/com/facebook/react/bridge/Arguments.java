// Stand-in for React Native's Arguments: maps passed to JS, kept in a HashMap.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {
    public static WritableMap createMap() {
        final HashMap<String, Object> map = new HashMap<>();
        return new WritableMap() {
            public void putDouble(String key, double value) {
                map.put(key, value);
            }

            public void putBoolean(String key, boolean value) {
                map.put(key, value);
            }

            public HashMap<String, Object> toHashMap() {
                return map;
            }
        };
    }
}
