/*
 * Looks up a CookieManager by identifier in the shared instance map; an unknown identifier gives
 * null.
 */
package webview;

import android.webkit.CookieManager;

public record CookieManagerHostImpl(InstanceManager instanceManager) {
  public CookieManager getCookieManager(Long identifier) {
    return (CookieManager) instanceManager.getInstance(identifier);
  }
}
