// Stand-in for React Native's WritableMap: the members the project writes and JS reads.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface WritableMap {
    void putDouble(String key, double value);

    void putBoolean(String key, boolean value);

    HashMap<String, Object> toHashMap();
}
