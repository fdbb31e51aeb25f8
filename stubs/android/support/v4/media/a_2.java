// Stand-in for a shrunk support-library helper.
package android.support.v4.media;

public final class a_2 implements interop.AppCheckInterop.TokenListener {
  public static StringBuilder u(String text) {
    return new StringBuilder(text);
  }

  @Override
  public void onTokenChanged(String token) {}
}
