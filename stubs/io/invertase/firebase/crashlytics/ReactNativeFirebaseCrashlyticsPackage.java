// Stand-in for react-native-firebase's crashlytics's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.crashlytics;

public class ReactNativeFirebaseCrashlyticsPackage implements com.facebook.react.ReactPackage {}
