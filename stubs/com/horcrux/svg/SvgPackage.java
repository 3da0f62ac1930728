// Stand-in for react-native-svg's React Native package: it needs React Native's build, so it registers nothing.
package com.horcrux.svg;

public class SvgPackage implements com.facebook.react.ReactPackage {}
