/*
 * Keeps an App Check interop in interopRef; construction hands a CallbackDispatcher to the
 * deferred, which runs it now or once a provider arrives.
 */
package appcheck;

import deferred.Deferred;
import java.util.concurrent.atomic.AtomicReference;

public final class TokenProvider {
  public final AtomicReference<interop.AppCheckInterop> interopRef = new AtomicReference<>();

  public TokenProvider(Deferred deferred) {
    deferred.whenAvailable(new app.callback.CallbackDispatcher(this, 0));
  }
}
