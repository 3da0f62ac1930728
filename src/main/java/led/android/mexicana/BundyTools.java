/*
 * Native module named "BundyTools" through which a JS bundle drives the hosting activity. Calls
 * that touch the activity hop to the UI thread and cast the current activity to
 * ComoActivityInterface, so that activity must implement it. Progress reports are emitted back
 * into the bundy context as "progressReport" events with isPhoenix false.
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

public class BundyTools extends ReactContextBaseJavaModule {
    public BundyTools(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BundyTools";
    }

    @ReactMethod
    public void outForBinaryUpdate() {
        // React methods arrive off the UI thread, so the activity call is posted to it; the
        // activity is read first and captured as final.
        final Activity mainActivity = getCurrentActivity();
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                ((ComoActivityInterface)mainActivity).setOutForBinaryUpdate();
            }
        });
    }

    /**
     * The activity then builds the phoenix instance for this version without showing it; an empty
     * or null version selects the bundled phoenix.
     */
    @ReactMethod
    public void phoenixLoaded(final String phoenixVersionName) {
        final Activity mainActivity = getCurrentActivity();
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                ((ComoActivityInterface)mainActivity).preparePhoenix(phoenixVersionName);
            }
        });
    }

    @ReactMethod
    public void bundyReportProgressToNative(Double value) {
        reportProgressToReact("progressReport", value, false);
    }

    /**
     * preparePhoenix reads the stored id into its props, so this must run before phoenixLoaded for
     * phoenix to receive it.
     */
    @ReactMethod
    public void setInstallationId(final String fetchedInstallationID) {
        final Activity mainActivity = getCurrentActivity();
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                ((ComoActivityInterface)mainActivity).setInstallationId(fetchedInstallationID);
            }
        });
    }

    private void reportProgressToReact(String eventName, Double value, boolean isPhoenix)
    {
        final ComoActivityInterface currentActivity = (ComoActivityInterface)getCurrentActivity();
        ReactContext reactContext = currentActivity.getBundyContext();
        // Null before bundy is built and once presentPhoenix has released it; the event is then
        // dropped.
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
