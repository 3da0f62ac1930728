package led.android.mexicana;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * This is the JS module named ReactorTools. It hands the location picked in the reactor back to
 * MainActivity as the result of ReactorActivity.
 */
public class ReactorTools extends ReactContextBaseJavaModule {
    public ReactorTools(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactorTools";
    }

    @ReactMethod
    public void selectLocation(final String locationId) {
        final Activity reactorActivity = getCurrentActivity();
        reactorActivity.runOnUiThread(new Runnable() {
            public void run() {
                reactorActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("reactorLocationId", locationId));
                reactorActivity.finish();
            }
        });
    }
}
