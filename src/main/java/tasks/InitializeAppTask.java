/*
 * Runnable that builds FirebaseOptions from the plain options, initializes a FirebaseApp under the
 * given name with the plugin's context, and completes the source with that app's name; any
 * exception completes the source with that exception instead.
 */
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import firebasecore.CoreApi.Options;
import firebasecore.CorePlugin;

public record InitializeAppTask(
    CorePlugin plugin, Options options, String appName, TaskCompletionSource source)
    implements Runnable {
  @Override
  public void run() {
    try {
      FirebaseOptions firebaseOptions = new FirebaseOptions.Builder().setApiKey(options.apiKey)
          .setApplicationId(options.appId).setProjectId(options.projectId).build();
      // Initializing a name that is already in use throws IllegalStateException, which goes to the
      // source like any other failure.
      source.setResult(FirebaseApp.initializeApp(plugin.context(), firebaseOptions, appName).getName());
    } catch (Exception e) {
      source.setException(e);
    }
  }
}
