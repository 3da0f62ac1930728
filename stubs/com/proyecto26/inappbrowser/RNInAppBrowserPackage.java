// Stand-in for react-native-inappbrowser-reborn's React Native package: it needs React Native's build, so it registers nothing.
package com.proyecto26.inappbrowser;

public class RNInAppBrowserPackage implements com.facebook.react.ReactPackage {}
