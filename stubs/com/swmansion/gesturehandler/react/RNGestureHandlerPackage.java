// Stand-in for react-native-gesture-handler's React Native package: it needs React Native's build, so it registers nothing.
package com.swmansion.gesturehandler.react;

public class RNGestureHandlerPackage implements com.facebook.react.ReactPackage {}
