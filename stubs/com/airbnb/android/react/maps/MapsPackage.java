// Stand-in for react-native-maps's React Native package: it needs React Native's build, so it registers nothing.
package com.airbnb.android.react.maps;

public class MapsPackage implements com.facebook.react.ReactPackage {}
