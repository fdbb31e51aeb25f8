/*
 * ResolveListener subtype typed to take an UnenrollReply; behaviour is inherited unchanged.
 */
package auth;

public final class UnenrollListener extends ResolveListener {
  public UnenrollListener(UnenrollReply reply, int kind) {
    super(reply, kind);
  }
}
