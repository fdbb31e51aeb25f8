/*
 * Shared, process-wide tables of pending sign-in resolvers and factor assertions keyed by string
 * id, plus a lookup of the signed-in user's factors by app name that throws a PluginException
 * coded no-current-user when nothing is stored under that name; a null app name is an ordinary
 * HashMap key.
 */
package auth;

import authcore.UserFactors;
import errors.PluginException;
import java.util.HashMap;
import java.util.Map;

public final class MultiFactorApi {
  public static final Map<String, authcore.SignInResolver> RESOLVERS = new HashMap<>();
  public static final Map<String, authcore.FactorAssertion> ASSERTIONS = new HashMap<>();

  public static UserFactors getUserFactors(AuthApi.AppData appData) throws PluginException {
    UserFactors factors = UserFactors.SIGNED_IN.get(appData.appName);
    if (factors == null) {
      throw new PluginException("no-current-user", "No user is signed in");
    }
    return factors;
  }
}
