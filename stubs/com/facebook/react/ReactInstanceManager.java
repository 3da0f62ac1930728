// Stand-in for React Native's ReactInstanceManager: no JavaScript runs. It keeps the bundle path
// and packages, creates the React context with each package's native modules, and tracks the host
// lifecycle and back button as the project's code drives them.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final String jsBundleFile;
    private final List<ReactPackage> packages;
    private Activity currentActivity;
    private LifecycleState lifecycleState;
    private DefaultHardwareBackBtnHandler defaultBackButtonImpl;
    private ReactContext currentReactContext;

    private ReactInstanceManager(Builder builder) {
        application = builder.application;
        currentActivity = builder.currentActivity;
        jsBundleFile = builder.jsBundleFile;
        packages = builder.packages;
        lifecycleState = builder.initialLifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** Creates the context at once: there is no JavaScript thread to wait for. */
    public void createReactContextInBackground() {
        ReactApplicationContext reactContext = new ReactApplicationContext(application);
        reactContext.onHostResume(currentActivity);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
            }
        }
        currentReactContext = reactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.defaultBackButtonImpl = defaultBackButtonImpl;
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        currentActivity = null;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }

    /** Tears the instance down: it has no context from then on. */
    public void destroy() {
        onHostDestroy(currentActivity);
        currentReactContext = null;
    }

    /** No JavaScript takes the press, so it goes straight to the host's default handler. */
    public void onBackPressed() {
        if (defaultBackButtonImpl != null) {
            defaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /** Developer support is off: there are no dev options to show. */
    public void showDevOptionsDialog() {
    }

    public static class Builder {
        private Application application;
        private Activity currentActivity;
        private String jsBundleFile;
        private final List<ReactPackage> packages = new ArrayList<>();
        private LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setCurrentActivity(Activity activity) {
            this.currentActivity = activity;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            this.jsBundleFile = jsBundleFile;
            return this;
        }

        /**
         * Ignores the path, unlike React Native, which keeps it as the main module path used with
         * the development server.
         */
        public Builder setJSMainModulePath(String jsMainModulePath) {
            return this;
        }

        public Builder addPackages(List<ReactPackage> reactPackages) {
            packages.addAll(reactPackages);
            return this;
        }

        /**
         * Ignores the flag, unlike React Native, where true turns on developer support such as the
         * dev options menu.
         */
        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            this.initialLifecycleState = initialLifecycleState;
            return this;
        }

        /**
         * Builds without any checks, unlike React Native, whose build() throws when no application
         * was set.
         */
        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
