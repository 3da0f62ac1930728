// Stand-in for react-native-firebase's messaging's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.messaging;

public class ReactNativeFirebaseMessagingPackage implements com.facebook.react.ReactPackage {}
