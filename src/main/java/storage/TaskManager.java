/*
 * Process-wide set of storage tasks; each task adds itself on construction, and unregister removes
 * one.
 */
package storage;

import java.util.HashSet;
import java.util.Set;

public enum TaskManager {
  INSTANCE;

  public final Set<StorageTask> tasks = new HashSet<>();

  public void register(StorageTask task) {
    tasks.add(task);
  }

  public void unregister(StorageTask task) {
    tasks.remove(task);
  }
}
