/*
 * Builds a settings intent aimed at the current activity's package and starts it from that
 * activity, so the system details page opens above the app.
 */
package led.android.mexicana.opensettings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * This is the JS module named OpenSettings. It opens this app's page of the system settings.
 */
public class OpenSettingsModule extends ReactContextBaseJavaModule {
    public OpenSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "OpenSettings";
    }

    @ReactMethod
    public void openSettings() {
        // The call needs a current activity, because both the package name and the start go
        // through it.
        final Activity currentActivity = getCurrentActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data is a package: URI; in tests this is package:led.android.mexicana. That URI
        // chooses which app's details page the system shows.
        intent.setData(Uri.parse("package:" + currentActivity.getPackageName()));
        currentActivity.startActivity(intent);
    }
}
