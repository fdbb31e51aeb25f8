/*
 * Storage task that adds itself to the process-wide TaskManager on construction and, on cancel,
 * passes each cancel listener together with one snapshot shared by all of them to its onRaise
 * dispatcher, in the order the listeners were added.
 */
package storage;

import com.google.android.gms.tasks.OnCanceledListener;
import java.util.ArrayList;
import java.util.List;

public class StorageTask {
  public static final class Snapshot {}

  private final List<OnCanceledListener> cancelListeners = new ArrayList<>();
  private final TaskListenerSet.OnRaise onRaise = new app.callback.CallbackDispatcher(this, 0);

  public StorageTask() {
    // Registration happens in the constructor, so every task built, even one never started, is in
    // TaskManager.INSTANCE.tasks until something unregisters it.
    TaskManager.INSTANCE.register(this);
  }

  public void addOnCanceledListener(OnCanceledListener listener) {
    cancelListeners.add(listener);
  }

  public void cancel() {
    Snapshot snapshot = new Snapshot();
    for (OnCanceledListener listener : cancelListeners) {
      onRaise.dispatchCancel(listener, snapshot);
    }
  }
}
