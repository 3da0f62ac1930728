// Stand-in for react-native-webview's React Native package: it needs React Native's build, so it registers nothing.
package com.reactnativecommunity.webview;

public class RNCWebViewPackage implements com.facebook.react.ReactPackage {}
