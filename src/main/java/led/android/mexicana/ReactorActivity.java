package led.android.mexicana;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

/**
 * Hosts the reactor (preview app), where a location is picked. ReactorTools finishes it with the
 * picked id as the "reactorLocationId" extra; back finishes it with none.
 */
public class ReactorActivity extends FragmentActivity {
    private ReactInstanceManager reactorReactInstanceManager;
    private ReactRootView reactorReactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle reactorProps = new Bundle();
        reactorProps.putString("envUrl", getString(R.string.env_url));
        reactorProps.putString("environmentId", getString(R.string.environment_id));
        reactorReactInstanceManager = BundyManager.getReactorBundle(getApplication(), this, "assets://reactor.bundle");
        reactorReactRootView = BundyManager.getReactViewWithApplication(this, reactorReactInstanceManager, "reactor", reactorProps);
        setContentView(reactorReactRootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reactorReactInstanceManager.onHostDestroy(this);
        reactorReactRootView.unmountReactApplication();
    }
}
