// Stand-in for the sign-in service: a phone credential.
package authcore;

public final class PhoneCredential {
  public static PhoneCredential create(String verificationId, String smsCode) {
    return new PhoneCredential();
  }
}
