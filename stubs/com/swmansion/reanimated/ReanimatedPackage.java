// Stand-in for react-native-reanimated's React Native package: it needs React Native's build, so it registers nothing.
package com.swmansion.reanimated;

public class ReanimatedPackage implements com.facebook.react.ReactPackage {}
