// Stand-in for the shadow view's React Native package: it needs React Native's build, so it registers nothing.
package com.como.RNTShadowView;

public class ShadowViewPackage implements com.facebook.react.ReactPackage {}
