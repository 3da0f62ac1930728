// Stand-in for react-native-fast-image's React Native package: it needs React Native's build, so it registers nothing.
package com.dylanvann.fastimage;

public class FastImageViewPackage implements com.facebook.react.ReactPackage {}
