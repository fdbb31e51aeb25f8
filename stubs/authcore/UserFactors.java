// Stand-in for the sign-in service: a signed-in user's second factors.
package authcore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public record UserFactors(Set<String> enrolled) {
  public static final Map<String, UserFactors> SIGNED_IN = new HashMap<>();

  public Task<Void> unenroll(String uid) {
    return enrolled.remove(uid)
        ? Tasks.forResult(null)
        : Tasks.forException(new Exception("Factor not enrolled"));
  }
}
