// Stand-in for react-native-firebase's analytics's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.analytics;

public class ReactNativeFirebaseAnalyticsPackage implements com.facebook.react.ReactPackage {}
