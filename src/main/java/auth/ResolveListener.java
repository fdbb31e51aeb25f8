/*
 * Completion listener that forwards a finished task to an AppResultReply: the task result on
 * success, otherwise the task's exception turned into an error list by Errors.wrap.
 */
package auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import firebasecore.AppResultReply;

public class ResolveListener implements OnCompleteListener {
  private final AppResultReply reply;

  public ResolveListener(AppResultReply reply, int kind) {
    this.reply = reply;
  }

  @Override
  public void onComplete(Task task) {
    if (task.isSuccessful()) {
      reply.success(task.getResult());
    } else {
      reply.error(Errors.wrap(task.getException()));
    }
  }
}
