// Stand-in for react-native-safe-area-context's React Native package: it needs React Native's build, so it registers nothing.
package com.th3rdwave.safeareacontext;

public class SafeAreaContextPackage implements com.facebook.react.ReactPackage {}
