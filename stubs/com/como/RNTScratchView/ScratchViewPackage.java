// Stand-in for the scratch view's React Native package: it needs React Native's build, so it registers nothing.
package com.como.RNTScratchView;

public class ScratchViewPackage implements com.facebook.react.ReactPackage {}
