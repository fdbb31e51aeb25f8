/*
 * Keeps the Android context and connects a completion source's task to a reply through a
 * ResolveListener.
 */
package firebasecore;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;

public record CorePlugin(Context context) {
  public static void listenToResponse(TaskCompletionSource source, AppResultReply reply) {
    source.getTask().addOnCompleteListener(new auth.ResolveListener(reply, 0));
  }
}
