// Stand-in for async-storage's React Native package: it needs React Native's build, so it registers nothing.
package com.reactnativecommunity.asyncstorage;

public class AsyncStoragePackage implements com.facebook.react.ReactPackage {}
