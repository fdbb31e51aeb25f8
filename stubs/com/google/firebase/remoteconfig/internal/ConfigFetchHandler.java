// Stand-in for Remote Config's fetch handler, holding its fetch response.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
  public static final class FetchResponse {}
}
