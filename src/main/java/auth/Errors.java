/*
 * Turns an exception into a three-item error list: the PluginException code, or "unknown" for any
 * other exception, then the message, then null.
 */
package auth;

import errors.PluginException;
import java.util.ArrayList;
import java.util.Arrays;

public final class Errors {
  public static ArrayList<Object> wrap(Exception exception) {
    String code = exception instanceof PluginException plugin ? plugin.code : "unknown";
    return new ArrayList<>(Arrays.asList(code, exception.getMessage(), null));
  }
}
