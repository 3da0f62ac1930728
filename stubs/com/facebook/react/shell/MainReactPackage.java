// Stand-in for React Native's core package: its modules serve JavaScript, which doesn't run here.
package com.facebook.react.shell;

public class MainReactPackage implements com.facebook.react.ReactPackage {}
