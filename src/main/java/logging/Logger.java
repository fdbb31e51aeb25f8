/*
 * Single shared instance that writes debug and warning lines to Logcat under one fixed tag.
 */
package logging;

import android.util.Log;

public enum Logger {
  INSTANCE;

  public void debug(String message) {
    Log.d("FirebaseCrashlytics", message);
  }

  public void warn(String message, Throwable error) {
    Log.w("FirebaseCrashlytics", message, error);
  }
}
