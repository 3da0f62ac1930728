// Stand-in for react-native-background-fetch's React Native package: it needs React Native's build, so it registers nothing.
package com.transistorsoft.rnbackgroundfetch;

public class RNBackgroundFetchPackage implements com.facebook.react.ReactPackage {}
