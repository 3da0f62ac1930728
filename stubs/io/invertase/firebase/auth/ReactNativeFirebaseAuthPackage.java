// Stand-in for react-native-firebase's auth's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.auth;

public class ReactNativeFirebaseAuthPackage implements com.facebook.react.ReactPackage {}
