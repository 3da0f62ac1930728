// Stand-in for React Native's ReactContext: holds the instance's native modules by name and the
// current activity; what is emitted to JS through getJSModule is kept for the JS side to read.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> nativeModules = new HashMap<>();
    private final List<Pair<String, Object>> emittedEvents = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModule(NativeModule module) {
        nativeModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    /** Only the device event emitter is called from Java here. */
    public <T> T getJSModule(Class<T> jsInterface) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> emittedEvents.add(Pair.create(eventName, data));
        return jsInterface.cast(emitter);
    }

    public List<Pair<String, Object>> getEmittedEvents() {
        return emittedEvents;
    }
}
