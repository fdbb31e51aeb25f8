/*
 * Maps numeric identifiers to objects; adding under an identifier that is already used replaces
 * the earlier object, and looking up an unknown one returns null.
 */
package webview;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
  private final Map<Long, Object> instances = new HashMap<>();

  public void addDartCreatedInstance(Long identifier, Object instance) {
    instances.put(identifier, instance);
  }

  public Object getInstance(Long identifier) {
    return instances.get(identifier);
  }
}
