/*
 * Plain mutable data holders for phone credential fields and an app name.
 */
package auth;

public final class AuthApi {
  public static final class PhoneCredentialData {
    public String verificationId;
    public String smsCode;
  }

  public static final class AppData {
    public String appName;
  }
}
