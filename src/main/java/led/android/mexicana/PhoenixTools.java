/*
 * Native module named "PhoenixTools" through which the phoenix bundle drives the hosting activity.
 * Calls that change what is shown hop to the UI thread and cast the current activity to
 * ComoActivityInterface. Progress is emitted into the bundy context with isPhoenix true, so it
 * reaches bundy only until presentPhoenix releases bundy.
 */
package led.android.mexicana;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class PhoenixTools extends ReactContextBaseJavaModule {
    public PhoenixTools(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PhoenixTools";
    }

    /**
     * Relies on preparePhoenix having built the phoenix view first. presentPhoenix acts only on
     * its first call after each presentBundy.
     */
    @ReactMethod
    public void phoenixReady() {
        final Activity mainActivity = getCurrentActivity();
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                ((ComoActivityInterface)mainActivity).presentPhoenix();
            }
        });
    }

    /**
     * presentBundy destroys both instances, including the phoenix one making this call, and starts
     * a fresh bundy; it runs on the UI thread because it replaces the content view.
     */
    @ReactMethod
    public void restartApp() {
        final Activity mainActivity = getCurrentActivity();
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                ((ComoActivityInterface)mainActivity).presentBundy();
            }
        });
    }

    @ReactMethod
    public void phoenixReportProgressToNative(Double value) {
        reportProgressToReact("progressReport", value, true);
    }

    @ReactMethod
    public void announceForAccessibility(String accessibilityMessage) {
        // No UI-thread hop here; the announcement is made on the calling thread.
        final ComoActivityInterface currentActivity = (ComoActivityInterface)getCurrentActivity();
        currentActivity.announceForAccessibility(accessibilityMessage);
    }

    private void reportProgressToReact(String eventName, Double value, boolean isPhoenix)
    {
        final ComoActivityInterface currentActivity = (ComoActivityInterface)getCurrentActivity();
        // Example: value 0.75 emits {value: 0.75, isPhoenix: true} as "progressReport", the same
        // event BundyTools sends with isPhoenix false.
        ReactContext reactContext = currentActivity.getBundyContext();
        if (reactContext != null) {
            WritableMap params = Arguments.createMap();
            params.putDouble("value", value);
            params.putBoolean("isPhoenix", isPhoenix);
            reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
        }
    }

}
