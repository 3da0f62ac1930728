// Stand-in for react-native-firebase's perf's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.perf;

public class ReactNativeFirebasePerfPackage implements com.facebook.react.ReactPackage {}
