// Stand-in for geolocation's React Native package: it needs React Native's build, so it registers nothing.
package com.reactnativecommunity.geolocation;

public class GeolocationPackage implements com.facebook.react.ReactPackage {}
