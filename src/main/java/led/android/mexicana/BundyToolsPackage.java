/*
 * Gives each React instance that lists this package a BundyTools native module, built on that
 * instance's own context, so its JS can look the module up by the name BundyTools; it adds no view
 * managers.
 */
package led.android.mexicana;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Hands the BundyTools module on to the instance that registers this package.
 */
public class BundyToolsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call makes a new BundyTools. A fresh instance gets a module bound to its own
        // context and never reuses an earlier one.
        return Collections.<NativeModule>singletonList(new BundyTools(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
