// Stand-in for Remote Config's fetch handler, holding its fetch response.
package com.google.firebase.remoteconfig.internal;

public final class b_2 {
  public static final class a_2 {}
}
