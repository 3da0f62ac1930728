// Stand-in for react-native-gesture-handler's root view: a plain ReactRootView, as no gestures reach JS here.
package com.swmansion.gesturehandler.react;

import android.content.Context;

public class RNGestureHandlerEnabledRootView extends com.facebook.react.ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
