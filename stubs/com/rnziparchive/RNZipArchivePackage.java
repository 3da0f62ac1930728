// Stand-in for react-native-zip-archive's React Native package: it needs React Native's build, so it registers nothing.
package com.rnziparchive;

public class RNZipArchivePackage implements com.facebook.react.ReactPackage {}
