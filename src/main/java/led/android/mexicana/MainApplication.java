package led.android.mexicana;

import android.app.Application;

/**
 * The start: hands the application to Globals and BundyManager before any activity runs.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Globals.init(this);
        BundyManager.setApplicationContext(this);
    }
}
