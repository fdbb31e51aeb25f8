/*
 * Builds error lists the same way PlatformApi does, by delegating to it.
 */
package webview;

import java.util.ArrayList;

public final class WebViewApi {
  public static ArrayList<Object> wrapError(Throwable exception) {
    return platform.PlatformApi.wrapError(exception);
  }
}
