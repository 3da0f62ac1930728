// Stand-in for react-native-fs's React Native package: it needs React Native's build, so it registers nothing.
package com.rnfs;

public class RNFSPackage implements com.facebook.react.ReactPackage {}
