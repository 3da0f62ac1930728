// Stand-in for react-native-firebase's firestore's React Native package: it needs React Native's build, so it registers nothing.
package io.invertase.firebase.firestore;

public class ReactNativeFirebaseFirestorePackage implements com.facebook.react.ReactPackage {}
