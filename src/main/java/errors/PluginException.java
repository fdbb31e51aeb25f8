/*
 * Checked exception carrying a machine-readable code beside its message; Errors.wrap reads it.
 */
package errors;

public class PluginException extends Exception {
  public final String code;

  public PluginException(String code, String message) {
    super(message);
    this.code = code;
  }
}
