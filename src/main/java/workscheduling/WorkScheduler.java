/*
 * Schedules an upload broadcast for one backend through AlarmManager, restricted to this app's
 * package, carrying the backend name and attempt number, and delayed by 30 seconds per attempt.
 */
package workscheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public record WorkScheduler(Context context) {
  public void schedule(runtime.TransportContext transportContext, int attemptNumber) {
    String backendName = transportContext.backendName();
    Intent intent = new Intent("workscheduling.UPLOAD").setPackage(context.getPackageName())
        .putExtra("backendName", backendName).putExtra("attemptNumber", attemptNumber);
    int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    // The request code is the backend name's hash and the intent differs only in extras, so a
    // later call for the same backend yields an equal PendingIntent, and the alarm set with it
    // replaces the earlier one.
    PendingIntent upload =
        PendingIntent.getBroadcast(context, backendName.hashCode(), intent, flags);
    // The 30000L long literal keeps the product from overflowing int; attempt 0 fires at once and
    // attempt 2 fires 60000 ms later. ELAPSED_REALTIME does not wake a sleeping device.
    long at = SystemClock.elapsedRealtime() + 30000L * attemptNumber;
    context.getSystemService(AlarmManager.class).set(AlarmManager.ELAPSED_REALTIME, at, upload);
  }
}
