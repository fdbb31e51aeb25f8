/*
 * Reports the device's Android release string prefixed with "Android ".
 */
package platform;

import android.os.Build;

public final class PlatformHost {
  public String getValue() {
    return "Android " + Build.VERSION.RELEASE;
  }
}
