// Stand-in for clipboard's React Native package: it needs React Native's build, so it registers nothing.
package com.reactnativecommunity.clipboard;

public class ClipboardPackage implements com.facebook.react.ReactPackage {}
