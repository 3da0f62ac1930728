// Stand-in for react-native-device-info's React Native package: it needs React Native's build, so it registers nothing.
package com.learnium.RNDeviceInfo;

public class RNDeviceInfo implements com.facebook.react.ReactPackage {}
