// Stand-in for react-native-localize's React Native package: it needs React Native's build, so it registers nothing.
package com.reactcommunity.rnlocalize;

public class RNLocalizePackage implements com.facebook.react.ReactPackage {}
