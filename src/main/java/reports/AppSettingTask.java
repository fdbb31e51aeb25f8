/*
 * Runnable that sets a named app's default data collection flag and completes the source with
 * null, or with the exception when no app has that name or the call fails.
 */
package reports;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public record AppSettingTask(String appName, Boolean enabled, TaskCompletionSource source)
    implements Runnable {
  @Override
  public void run() {
    try {
      FirebaseApp.getInstance(appName).setDataCollectionDefaultEnabled(enabled);
      source.setResult(null);
    } catch (Exception e) {
      source.setException(e);
    }
  }
}
