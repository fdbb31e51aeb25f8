/*
 * Accepts listeners that are told each new App Check token string.
 */
package interop;

public interface AppCheckInterop {
  interface TokenListener {
    void onTokenChanged(String token);
  }

  void addTokenListener(TokenListener listener);
}
