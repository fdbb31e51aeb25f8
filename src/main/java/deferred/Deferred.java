/*
 * Holds handlers until a ValueProvider is supplied, then calls each waiting handler with it; a
 * handler registered after that point is called at once with the stored provider instead of
 * waiting.
 */
package deferred;

import java.util.ArrayList;
import java.util.List;

public final class Deferred {
  public interface Handler {
    void onAppCheckTokenReceived(ValueProvider provider);
  }

  private final List<Handler> waiting = new ArrayList<>();
  private ValueProvider provider;

  public void whenAvailable(Handler handler) {
    if (provider != null) {
      handler.onAppCheckTokenReceived(provider);
    } else {
      waiting.add(handler);
    }
  }

  public void provide(ValueProvider provider) {
    this.provider = provider;
    for (Handler handler : waiting) {
      handler.onAppCheckTokenReceived(provider);
    }
    // Cleared after the loop so these handlers are not called again; a second provide replaces the
    // stored provider but reaches only handlers added since.
    waiting.clear();
  }
}
