// Stand-in for react-native-firebase's app's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.app;

public class ReactNativeFirebaseAppPackage implements com.facebook.react.ReactPackage {}
