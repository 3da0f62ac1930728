// Stand-in for react-native-firebase's dynamiclinks's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.dynamiclinks;

public class ReactNativeFirebaseDynamicLinksPackage implements com.facebook.react.ReactPackage {}
