// Stand-in for netinfo's React Native package: it needs React Native's build, so it registers nothing.
package com.reactnativecommunity.netinfo;

public class NetInfoPackage implements com.facebook.react.ReactPackage {}
