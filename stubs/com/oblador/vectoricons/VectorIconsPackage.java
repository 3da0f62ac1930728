// Stand-in for react-native-vector-icons's React Native package: it needs React Native's build, so it registers nothing.
package com.oblador.vectoricons;

public class VectorIconsPackage implements com.facebook.react.ReactPackage {}
