// Stand-in for App Check: keeps the token listeners it is given.
package com.google.firebase.appcheck;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAppCheck implements interop.AppCheckInterop {
  public final List<TokenListener> listeners = new ArrayList<>();

  @Override
  public void addTokenListener(TokenListener listener) {
    listeners.add(listener);
  }
}
