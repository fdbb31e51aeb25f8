/*
 * Builds a three-item error list: the exception's simple class name, its message, then null.
 */
package platform;

import java.util.ArrayList;
import java.util.Arrays;

public final class PlatformApi {
  public static ArrayList<Object> wrapError(Throwable exception) {
    return new ArrayList<>(
        Arrays.asList(exception.getClass().getSimpleName(), exception.getMessage(), null));
  }
}
