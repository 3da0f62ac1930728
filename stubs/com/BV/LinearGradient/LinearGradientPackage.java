// Stand-in for react-native-linear-gradient's React Native package: it needs React Native's build, so it registers nothing.
package com.BV.LinearGradient;

public class LinearGradientPackage implements com.facebook.react.ReactPackage {}
