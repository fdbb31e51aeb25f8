/*
 * Holds a document key and two independent flags, found and missing, stored exactly as passed;
 * nothing changes them after construction, and the getters only return them.
 */
package model;

public final class MutableDoc {
  public final String key;
  private final boolean found;
  private final boolean missing;

  public MutableDoc(String key, boolean found, boolean missing) {
    this.key = key;
    this.found = found;
    this.missing = missing;
  }

  public String getKey() {
    return key;
  }

  public boolean isFound() {
    return found;
  }

  public boolean isMissing() {
    return missing;
  }
}
