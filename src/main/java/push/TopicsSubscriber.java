/*
 * Queues topic subscribe and unsubscribe operations and applies them all at once on startSync;
 * every enqueue since the last sync returns the same task, which completes with null when that
 * sync runs.
 */
package push;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TopicsSubscriber {
  public final Set<String> topics = new HashSet<>();
  private final List<TopicOperation> queue = new ArrayList<>();
  private TaskCompletionSource<Void> sync = new TaskCompletionSource<>();

  public Task<Void> enqueue(TopicOperation operation) {
    queue.add(operation);
    return sync.getTask();
  }

  public void startSync() {
    for (TopicOperation operation : queue) {
      // Only "S" adds a topic; any other code removes it.
      if (operation.operation().equals("S")) {
        topics.add(operation.topic());
      } else {
        topics.remove(operation.topic());
      }
    }
    queue.clear();
    sync.setResult(null);
    // A fresh source is needed because a TaskCompletionSource can be completed only once; later
    // enqueues wait for the next sync.
    sync = new TaskCompletionSource<>();
  }
}
