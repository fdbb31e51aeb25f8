// Stand-in for the sign-in service: a sign-in waiting for a second factor.
package authcore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public record SignInResolver(String uid) {
  public Task<String> resolveSignIn(FactorAssertion assertion) {
    return assertion == null
        ? Tasks.forException(new Exception("No second factor given"))
        : Tasks.forResult(uid);
  }
}
