/*
 * Hosts two React Native instances in one activity: bundy, built from the APK assets, and phoenix,
 * built from a versioned bundle in the cache directory. Startup either presents bundy directly or,
 * with the reactor flag on, first runs ReactorActivity for a location id. The native modules drive
 * the swap: phoenixLoaded leads to preparePhoenix, phoenixReady to presentPhoenix, and restartApp
 * or a pending binary update back to presentBundy. The manager/view pairs are the shared state;
 * lifecycle, back and menu events go to whichever managers are still non-null.
 */
package led.android.mexicana;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import java.util.Date;

public class MainActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler, ComoActivityInterface, PermissionAwareActivity {
    private ReactInstanceManager bundyReactInstanceManager;
    private ReactRootView bundyReactRootView;
    private ReactInstanceManager phoenixReactInstanceManager;
    private ReactRootView phoenixReactRootView;
    private int REACTOR_REQUEST_CODE = 256;
    /**
     * Raised from JS through setOutForBinaryUpdate; the next onResume then rebuilds bundy, and
     * presentBundy clears it.
     */
    private boolean isOutForBinaryUpdate = false;
    /**
     * Null until the first onPause, so a resume before any pause is never treated as a long
     * absence.
     */
    private Date pauseTime = null;
    private String reactorLocationId = null;
    /**
     * Null until JS calls setInstallationId; read when preparePhoenix builds the phoenix props.
     */
    private String installationID = null;
    private boolean isPhoenixShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.runApp(false);
    }

    /**
     * With the reactor flag on, bundy is not built here; onActivityResult builds it once
     * ReactorActivity returns.
     */
    private void runApp(boolean isBinaryUpdate) {
      if (Globals.isReactorEnabled()) {
        this.startActivityForResult(new Intent(this, ReactorActivity.class), REACTOR_REQUEST_CODE);
      } else { 
        this.presentBundy();
      }
    }

    @Override
    public View onCreateView(@Nullable View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void setInstallationId(String installationId) {
        this.installationID = installationId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REACTOR_REQUEST_CODE) {
            // Every result for this request code, including a cancel with no data, ends in
            // presentBundy; a missing extra resets the id so getLocationId falls back to the
            // resource.
            if (data != null && data.hasExtra("reactorLocationId")) {
                this.reactorLocationId = data.getExtras().getString("reactorLocationId");
            } else {
                this.reactorLocationId = null;
            }
            this.presentBundy();
        }
    }

    public String getLocationId() {
        // Example: flag on and an id returned gives that id; flag off gives the resource value
        // even if an id is still stored.
        if (Globals.isReactorEnabled() && this.reactorLocationId != null) {
            return this.reactorLocationId;
        }
        return getString(R.string.location_id);
    }

    /**
     * Each call releases the previous instances, builds a fresh bundy instance and replaces the
     * content view. It also clears the binary-update flag, so the next onResume resumes instead of
     * restarting, and the phoenix-shown flag, so this bundy can present phoenix again.
     */
    public void presentBundy() {
        isOutForBinaryUpdate = false;
        isPhoenixShown = false;
        Bundle bundyProps = new Bundle();
        bundyProps.putString("envUrl", getString(R.string.env_url));
        bundyProps.putString("bundledPhoenixVersion", getString(R.string.bundled_phoenix_version));
        bundyProps.putString("locationId", getLocationId());
        bundyProps.putString("environmentId", getString(R.string.environment_id));
        bundyProps.putString("binaryVersion", getString(R.string.binary_version));
		bundyProps.putString("locationSecret", getString(R.string.location_secret));
        bundyProps.putBoolean("previewApp", Globals.isReactorEnabled());
        // The old pair is released before the new one is built, so its root is unmounted and its
        // manager destroyed; phoenix is nulled so lifecycle, back and menu handling skip the
        // destroyed instance.
        release(bundyReactRootView, bundyReactInstanceManager);
        release(phoenixReactRootView, phoenixReactInstanceManager);
        phoenixReactRootView = null;
        phoenixReactInstanceManager = null;
        bundyReactInstanceManager = BundyManager.getBundyBundle(getApplication(), this, "assets://bundy.bundle");
        bundyReactRootView = BundyManager.getReactViewWithApplication(this, bundyReactInstanceManager, "bundy", bundyProps);
        setContentView(bundyReactRootView);
    }

    public void preparePhoenix(String phoenixBundleVersion) {
		// Example: "1.2.3" becomes "phoenix_1_2_3.bundle", the escaped regex matching literal
		// dots; a null or empty version gives "", so the path ends in "/bundles/" and
		// getPhoenixBundle falls back to the bundled asset.
		String bundleName = !TextUtils.isEmpty(phoenixBundleVersion) ? String.format("phoenix_%s.bundle", phoenixBundleVersion.replaceAll("\\.", "_")) : "";

        Bundle mainComponentProps = new Bundle();
        mainComponentProps.putString("locationId", getLocationId());
        mainComponentProps.putString("environmentId", getString(R.string.environment_id));
        mainComponentProps.putString("binaryVersion", getString(R.string.binary_version));
        mainComponentProps.putString("installationId", this.installationID);
        mainComponentProps.putString("locationSecret", getString(R.string.location_secret));
        mainComponentProps.putString("phoenixVersion", TextUtils.isEmpty(phoenixBundleVersion) ? getString(R.string.bundled_phoenix_version) : phoenixBundleVersion);
        mainComponentProps.putBoolean("previewApp", Globals.isReactorEnabled());
		String bundlesPath = getApplicationContext().getCacheDir().getAbsolutePath() + "/bundles";
        // The view is built and its JS starts loading here, but it is not shown; presentPhoenix
        // puts it on screen.
        phoenixReactInstanceManager = BundyManager.getPhoenixBundle(getApplication(), this, bundlesPath + "/" + bundleName);
        phoenixReactRootView = BundyManager.getReactViewWithApplication(this, phoenixReactInstanceManager, "phoenix", mainComponentProps);
    }

    public void presentPhoenix() {
        // This runs once per bundy run: later calls do nothing until presentBundy starts a new
        // run. Releasing and dropping the bundy instance makes
        // getBundyContext return null, so progress events stop from then on.
        if (this.isPhoenixShown) { return; }
        this.isPhoenixShown = true;
        // Phoenix is put on screen before bundy is released, so bundy's root is unmounted after it
        // has left the view hierarchy.
        setContentView(phoenixReactRootView);
        release(bundyReactRootView, bundyReactInstanceManager);
        bundyReactRootView = null;
        bundyReactInstanceManager = null;
    }

    /**
     * Either argument may be null; the root is unmounted before its manager is destroyed.
     */
    private void release(ReactRootView rootView, ReactInstanceManager instanceManager) {
        if (rootView != null) {
            rootView.unmountReactApplication();
        }
        if (instanceManager != null) {
            instanceManager.destroy();
        }
    }

    public void announceForAccessibility(String message) {
        // Announcements go through the phoenix root alone; with no phoenix built or a null
        // message, nothing is announced.
        if (phoenixReactRootView != null && message != null) {
            phoenixReactRootView.announceForAccessibility(message);
        }
    }

    @Nullable
    public ReactContext getBundyContext() {
        // Null before the first presentBundy and after presentPhoenix, which is how the progress
        // reporters know to drop events.
        return bundyReactInstanceManager != null ? bundyReactInstanceManager.getCurrentReactContext() : null;
    }

    public void setOutForBinaryUpdate() {
        this.isOutForBinaryUpdate = true;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly, because this class's onBackPressed would hand the press
        // back to React.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
      super.onPause();
      pauseTime = new Date();
      if (bundyReactInstanceManager != null) {
        bundyReactInstanceManager.onHostPause(this);
      }
      if (phoenixReactInstanceManager != null) {
        phoenixReactInstanceManager.onHostPause(this);
      }
    }

    @Override
    protected void onResume() {
      super.onResume();
      Date nowTime = new Date();
      // A pause longer than a day, or a pending binary update, rebuilds
      // bundy instead of resuming the existing instances.
      Boolean moreThanOneDay = pauseTime != null && nowTime.getTime() - pauseTime.getTime() > DateUtils.DAY_IN_MILLIS;
      // Example: resuming 86,400,001 ms after the pause exceeds DAY_IN_MILLIS (86,400,000) and
      // rebuilds; exactly 86,400,000 ms does not.
      if (moreThanOneDay || isOutForBinaryUpdate) {
          this.presentBundy();
      } else {
        if (bundyReactInstanceManager != null) {
            bundyReactInstanceManager.onHostResume(this, this);
        }
        if (phoenixReactInstanceManager != null) {
            phoenixReactInstanceManager.onHostResume(this, this);
        }
      }
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
      // Both managers get onHostDestroy before their roots are unmounted; either pair may already
      // be null after a swap.
      if (bundyReactInstanceManager != null) {
        bundyReactInstanceManager.onHostDestroy(this);
      }
      if (phoenixReactInstanceManager != null) {
        phoenixReactInstanceManager.onHostDestroy(this);
      }
    
      if (bundyReactRootView != null) {
        bundyReactRootView.unmountReactApplication();
      }
      if (phoenixReactRootView != null) {
        phoenixReactRootView.unmountReactApplication();
      }
    }
    
    @Override
    public void onBackPressed() {
      // Presses go to phoenix as soon as preparePhoenix has built its manager, before
      // presentPhoenix shows it; without phoenix the activity handles them directly, so bundy does
      // not receive them.
      if (phoenixReactInstanceManager != null) {
        phoenixReactInstanceManager.onBackPressed();
      } else {
        super.onBackPressed();
      }
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_MENU) {
        if (phoenixReactInstanceManager != null) {
          phoenixReactInstanceManager.showDevOptionsDialog();
          return true;
        } else if (bundyReactInstanceManager != null) {
          bundyReactInstanceManager.showDevOptionsDialog();
          return true;
        }
      }
      return super.onKeyUp(keyCode, event);
    }
    /**
     * Listener from the latest requestPermissions call; a later request replaces it, so
     * overlapping requests report to the newest one.
     */
    private PermissionListener mPermissionListener;
    @Override
    public void requestPermissions(String[] permissions, int requestCode,
    PermissionListener listener) {
        this.mPermissionListener = listener;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to the listener stored by requestPermissions, which must have been called
        // first.
        mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }
}
