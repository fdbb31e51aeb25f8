/*
 * Mutable options holder with API key, app id and project id.
 */
package firebasecore;

public final class CoreApi {
  public static final class Options {
    public String apiKey;
    public String appId;
    public String projectId;
  }
}
