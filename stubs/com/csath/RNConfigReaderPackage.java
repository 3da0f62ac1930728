// Stand-in for react-native-config-reader's React Native package: it needs React Native's build, so it registers nothing.
package com.csath;

public class RNConfigReaderPackage implements com.facebook.react.ReactPackage {}
