/*
 * Builds React Native instance managers for three JS bundles and mounts a module from one of them
 * into a gesture-aware root view. Each builder takes the application, the activity and a bundle
 * path, registers a fixed list of native packages, turns developer support off and starts the
 * instance in the RESUMED lifecycle state. The package list decides which native modules that
 * bundle can call, so the three lists differ in their tool package and in extras such as
 * file-system, zip or map support. The two static fields are plain holders set and read through
 * their accessors; none of the builders reads them, so callers pass the application and activity
 * in.
 */
package led.android.mexicana;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.maps.MapsPackage;
import com.como.RNTScratchView.ScratchViewPackage;
import com.como.RNTShadowView.ShadowViewPackage;
import com.csath.RNConfigReaderPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.oblador.vectoricons.VectorIconsPackage;
import com.proyecto26.inappbrowser.RNInAppBrowserPackage;
import com.reactcommunity.rnlocalize.RNLocalizePackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.clipboard.ClipboardPackage;
import com.reactnativecommunity.geolocation.GeolocationPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.rnziparchive.RNZipArchivePackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.transistorsoft.rnbackgroundfetch.RNBackgroundFetchPackage;

import io.invertase.firebase.analytics.ReactNativeFirebaseAnalyticsPackage;
import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.auth.ReactNativeFirebaseAuthPackage;
import io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage;
import io.invertase.firebase.dynamiclinks.ReactNativeFirebaseDynamicLinksPackage;
import io.invertase.firebase.firestore.ReactNativeFirebaseFirestorePackage;
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingPackage;
import io.invertase.firebase.perf.ReactNativeFirebasePerfPackage;

import java.util.Arrays;

import led.android.mexicana.opensettings.OpenSettingsPackage;

public class BundyManager {
    /**
     * Process-wide application reference; null until setApplicationContext is called, and returned
     * exactly as stored.
     */
    private static Application mApplicationContext;
    /**
     * Holds whatever activity was last passed to setCurrentActivity; nothing in this class updates
     * or clears it when that activity finishes.
     */
    private static Activity mCurrentActivity;

    public static void setApplicationContext(Application context) {
        mApplicationContext = context;
    }

    public static Application getApplicationContext() {
        return mApplicationContext;
    }

    public static void setCurrentActivity(Activity context) {
        mCurrentActivity = context;
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Reactor variant: the common Firebase, web view, storage, network and UI packages plus
     * ReactorToolsPackage. Compared with getBundyBundle it leaves out the ShadowView, DeviceInfo,
     * file-system and zip-archive packages, so a bundle loaded here cannot reach those native
     * modules.
     */
    public static ReactInstanceManager getReactorBundle(Application application, Activity currentActivity, String bundlePath) {
        return ReactInstanceManager.builder()
                .setApplication(application)
                .setCurrentActivity(currentActivity)
                .setJSBundleFile(bundlePath)
                .setJSMainModulePath("index")
                .addPackages(Arrays.asList(
                        new MainReactPackage(),
                        new ReactNativeFirebaseAppPackage(),
                        new ReactNativeFirebaseAnalyticsPackage(),
                        new ReactNativeFirebaseAuthPackage(),
                        new ReactNativeFirebaseDynamicLinksPackage(),
                        new ReactNativeFirebaseFirestorePackage(),
                        new ReactNativeFirebaseMessagingPackage(),
                        new ReactNativeFirebasePerfPackage(),
                        new RNCWebViewPackage(),
                        new ReanimatedPackage(),
                        new RNConfigReaderPackage(),
                        new AsyncStoragePackage(),
                        new NetInfoPackage(),
                        new ReactNativeFirebaseCrashlyticsPackage(),
                        new ClipboardPackage(),
                        new VectorIconsPackage(),
                        new FastImageViewPackage(),
                        new RNInAppBrowserPackage(),
                        new RNBackgroundFetchPackage(),
                        new SafeAreaContextPackage(),
                        new ReactorToolsPackage(),
                        new GeolocationPackage(),
                        new RNLocalizePackage(),
                        new SvgPackage()
                ))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
    }

    public static ReactInstanceManager getBundyBundle(Application application, Activity currentActivity, String bundlePath) {
        // A new builder per call means nothing is shared between the returned instances; the
        // caller owns the result and releases it with unmount and destroy when replacing it.
        return ReactInstanceManager.builder()
                .setApplication(application)
                .setCurrentActivity(currentActivity)
                .setJSBundleFile(bundlePath)
                .setJSMainModulePath("index")
                .addPackages(Arrays.asList(
                        new MainReactPackage(),
                        new ShadowViewPackage(),
                        new ReactNativeFirebaseAppPackage(),
                        new ReactNativeFirebaseAnalyticsPackage(),
                        new ReactNativeFirebaseAuthPackage(),
                        new ReactNativeFirebaseDynamicLinksPackage(),
                        new ReactNativeFirebaseFirestorePackage(),
                        new ReactNativeFirebaseMessagingPackage(),
                        new ReactNativeFirebasePerfPackage(),
                        new RNCWebViewPackage(),
                        new ReanimatedPackage(),
                        new RNConfigReaderPackage(),
                        new AsyncStoragePackage(),
                        new NetInfoPackage(),
                        new ReactNativeFirebaseCrashlyticsPackage(),
                        new ClipboardPackage(),
                        new VectorIconsPackage(),
                        new FastImageViewPackage(),
                        new RNInAppBrowserPackage(),
                        new RNBackgroundFetchPackage(),
                        new SafeAreaContextPackage(),
                        new RNDeviceInfo(),
                        new RNFSPackage(),
                        new RNZipArchivePackage(),
                        new BundyToolsPackage(),
                        new GeolocationPackage(),
                        new RNLocalizePackage(),
                        new SvgPackage()
                ))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
    }

    /**
     * Phoenix variant, with the widest package list: it adds ScratchView, LinearGradient, Maps,
     * OpenSettings, gesture handler, DeviceInfo, RNFS and PhoenixToolsPackage, but no zip archive.
     * bundlePath must be non-null, since endsWith is called on it before anything else.
     */
    public static ReactInstanceManager getPhoenixBundle(Application application, Activity currentActivity, String bundlePath) {
        // Falls back to the bundled asset when the path does not name a bundle file.
        if (!bundlePath.endsWith(".bundle")) { bundlePath = "assets://index.android.bundle"; }
        // Example: MainActivity passes the cache path ending "/bundles/phoenix_1_2_3.bundle" for
        // version "1.2.3", which ends in ".bundle" and is used as given; for an empty version it
        // passes a path ending "/bundles/", which fails the test and becomes the asset path. The
        // suffix test does not check that the file exists.
        return ReactInstanceManager.builder()
            .setApplication(application)
            .setCurrentActivity(currentActivity)
            .setJSBundleFile(bundlePath)
            .setJSMainModulePath("index")
            .setJSBundleFile(bundlePath)
            .addPackages(Arrays.asList(
                    new MainReactPackage(),
                    new ShadowViewPackage(),
                    new ReactNativeFirebaseAppPackage(),
                    new ReactNativeFirebaseAnalyticsPackage(),
                    new ReactNativeFirebaseAuthPackage(),
                    new ReactNativeFirebaseDynamicLinksPackage(),
                    new ReactNativeFirebaseFirestorePackage(),
                    new ReactNativeFirebaseMessagingPackage(),
                    new ReactNativeFirebasePerfPackage(),
                    new RNCWebViewPackage(),
                    new ScratchViewPackage(),
                    new RNConfigReaderPackage(),
                    new VectorIconsPackage(),
                    new LinearGradientPackage(),
                    new ReanimatedPackage(),
                    new RNBackgroundFetchPackage(),
                    new FastImageViewPackage(),
                    new RNDeviceInfo(),
                    new MapsPackage(),
                    new OpenSettingsPackage(),
                    new ClipboardPackage(),
                    new AsyncStoragePackage(),
                    new NetInfoPackage(),
                    new ReactNativeFirebaseCrashlyticsPackage(),
                    new RNInAppBrowserPackage(),
                    new SafeAreaContextPackage(),
                    new RNFSPackage(),
                    new RNGestureHandlerPackage(),
                    new PhoenixToolsPackage(),
                    new GeolocationPackage(),
                    new RNLocalizePackage(),      
                    new SvgPackage()          
            ))
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .build();
    }

    /**
     * Creates the root view, then startReactApplication begins loading the manager's JS context if
     * it has not started and mounts moduleName, which must match a component the bundle registers,
     * with initialProps as its root props. The view is returned unattached; the caller puts it on
     * screen with setContentView.
     */
    public static ReactRootView getReactViewWithApplication(Context context, ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProps) {
        // The gesture-handler root view is what lets gesture-handler components in the mounted
        // bundle receive touches; it is used for every manager passed in.
        ReactRootView reactRootView = new RNGestureHandlerEnabledRootView(context);
        reactRootView.startReactApplication(reactInstanceManager, moduleName, initialProps);
        return reactRootView;
    }
}
