/*
 * Looks up an HTTP auth handler by identifier in the shared instance map; an unknown identifier
 * gives null.
 */
package webview;

import android.webkit.HttpAuthHandler;

public record AuthHandlerHostImpl(InstanceManager instanceManager) {
  public HttpAuthHandler getAuthHandler(Long identifier) {
    return (HttpAuthHandler) instanceManager.getInstance(identifier);
  }
}
