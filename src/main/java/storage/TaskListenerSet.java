/*
 * Callback used to deliver a cancel event with its snapshot to one listener.
 */
package storage;

public interface TaskListenerSet {
  interface OnRaise {
    void dispatchCancel(Object listener, StorageTask.Snapshot snapshot);
  }
}
