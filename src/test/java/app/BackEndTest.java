/*
 * Robolectric tests that drive BackEnd through the stub messenger. One test covers the event store
 * and the alarm scheduling, and another sends a call on each host channel and checks the replies
 * and side effects. A third exercises the callbacks that classes hand out. JUnit builds a new
 * instance per test, so each test gets its own messenger and BackEnd, but static maps such as
 * RESOLVERS and SIGNED_IN are shared.
 */
package app;

import static android.database.DatabaseUtils.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.webkit.*;
import app.callback.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.firestore.*;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackEndTest {
  private final BinaryMessenger dart = new BinaryMessenger();
  /**
   * Built as a field so that every test starts with all channels already registered on dart.
   */
  private final BackEnd backEnd = new BackEnd(getApplication(), dart);
  private final List<Object> seen = new ArrayList<>();

  /**
   * Sends the arguments as a list and, while no reply has come, sleeps 20 ms and idles the main
   * looper, up to 99 rounds, about two seconds, so an answer not given during send is still
   * collected.
   */
  private List<?> call(String channel, Object... args) throws Exception {
    seen.clear();
    dart.send(channel, new ArrayList<>(Arrays.asList(args)), seen::add);
    for (int i = 0; seen.isEmpty() && i < 99; i++) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idle();
    }
    // Every reply is expected to be a list; if none arrived, get(0) throws
    // IndexOutOfBoundsException.
    return (List<?>) seen.get(0);
  }

  /**
   * Wraps result in an already completed task and returns whatever CallbackDispatcher.then gives
   * for that target and kind.
   */
  private Object after(Object target, int kind, Object result) throws Exception {
    return new CallbackDispatcher(target, kind).then(Tasks.forResult(result));
  }

  @Test
  public void eventStore() {
    // A second store on the same database with a fixed clock of 900000000 ms; the global state row
    // written earlier keeps its old time for now.
    var store = new persistence.SqlEventStore(backEnd.store.db, () -> 900000000);
    AlarmManager alarms = getApplication().getSystemService(AlarmManager.class);
    assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    // Two distinct backends, a with one event and b with two; two of the three events are at time
    // 0.
    store.db.execSQL("INSERT INTO events VALUES ('a', 0), ('b', 0), ('b', 900000000)");
    // A new BackEnd reopens the same events.db and so sees these rows at startup; two alarms, one
    // per distinct backend name, are expected.
    new BackEnd(getApplication(), dart);
    assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    // The expected 2 equals the number of events older than this clock's seven-day cutoff,
    // 900000000 - 604800000 = 295200000.
    assertEquals(2, store.runCriticalSection(new CallbackDispatcher(store, 1)));
    store.db.execSQL("INSERT INTO log_event_dropped VALUES ('s', 3)");
    // After the reset the dropped-event table must be empty and the single global row must hold
    // this store's clock time, not the time the first store wrote.
    store.resetClientMetrics();
    assertEquals(0, queryNumEntries(store.db, "log_event_dropped"));
    assertEquals(900000000, longForQuery(store.db, "SELECT * FROM global_log_event_state", null));
    store.db.execSQL("INSERT INTO event_metadata VALUES (1, 'k', 'v'), (1, 'l', 'w')");
    // Both metadata rows share event id 1, so they are expected as one set of two under key 1L.
    assertEquals(2, store.loadMetadata().get(1L).size());
  }

  @Test
  public void hostCalls() throws Exception {
    // The stub resolver's task yields its uid "u", which becomes the expected answer.
    auth.MultiFactorApi.RESOLVERS.put("r", new authcore.SignInResolver("u"));
    // The first item of the getTotpAssertion reply serves as the assertion id passed to
    // resolveSignIn.
    Object assertionId = call("getTotpAssertion", "e", "123456").get(0);
    // A known resolver id answers [u]; an unknown id gives an error list whose message, at index
    // 1, is "Resolver not found".
    assertEquals(List.of("u"), call("resolveSignIn", "r", null, assertionId));
    assertEquals("Resolver not found", call("resolveSignIn", "x", null, assertionId).get(1));
    var app = new auth.AuthApi.AppData();
    // The app data's appName is null and nothing is stored under that key yet, so the error list
    // starts with no-current-user.
    assertEquals("no-current-user", call("unenroll", app, "f").get(0));
    // HashMap accepts the null key matching appName; the factors go in a HashSet because Set.of is
    // immutable and the stub's unenroll removes from the set.
    authcore.UserFactors.SIGNED_IN.put(null, new authcore.UserFactors(new HashSet<>(Set.of("f"))));
    call("unenroll", app, "f");
    assertTrue(authcore.UserFactors.SIGNED_IN.get(null).enrolled().isEmpty());
    var options = new firebasecore.CoreApi.Options();
    options.apiKey = "k";
    options.appId = "1:1:android:1";
    // The answer holds only the new app's name.
    assertEquals(List.of("a"), call("initializeApp", "a", options));
    call("setDataCollection", "a", false);
    // setDataCollection on an existing app turns its default collection off.
    assertFalse(com.google.firebase.FirebaseApp.getInstance("a").isDataCollectionDefaultEnabled());
    // No app is named "b", so the answer is a three-item error list rather than a result.
    assertEquals(3, call("setDataCollection", "b", true).size());
    assertEquals("Android " + android.os.Build.VERSION.RELEASE, call("getPlatformVersion").get(0));
    // The cookie manager is added under id 1 first, so setCookie can find it; the cookie is then
    // read back for the same URL.
    backEnd.instances.addDartCreatedInstance(1L, CookieManager.getInstance());
    call("setCookie", 1L, "https://a.test", "k=v");
    assertEquals("k=v", CookieManager.getInstance().getCookie("https://a.test"));
    // createClient is expected to add a WebViewClient under id 2 in the shared instance map.
    call("createClient", 2L);
    assertTrue(backEnd.instances.getInstance(2L) instanceof WebViewClient);
    // The asset loader prefixes "flutter_assets/", so "a" is expected to map to
    // "flutter_assets/a".
    assertEquals("flutter_assets/a", call("getAssetKey", "a").get(0));
    String[] proceeded = new String[1];
    // The handler records user plus password, so "up" proves proceed got u and p.
    backEnd.instances.addDartCreatedInstance(3L, new HttpAuthHandler() {
      @Override
      public void proceed(String user, String password) {
        proceeded[0] = user + password;
      }
    });
    call("proceedHttpAuth", 3L, "u", "p");
    assertEquals("up", proceeded[0]);
    // Id 4 was never added, so the answer is a three-item error list.
    assertEquals(3, call("proceedHttpAuth", 4L, "u", "p").size());
  }

  @Test
  public void handedOutCallbacks() throws Exception {
    var upload = new storage.StorageTask();
    // Records whether the task is still in TaskManager when the listener runs; the final assertion
    // expects false as the first entry of seen.
    upload.addOnCanceledListener(() -> seen.add(storage.TaskManager.INSTANCE.tasks.contains(upload)));
    upload.cancel();
    var deferred = new deferred.Deferred();
    var provider = new appcheck.TokenProvider(deferred);
    var appCheck = new com.google.firebase.appcheck.FirebaseAppCheck();
    // The provider arrives after TokenProvider registered, so Deferred calls the waiting handler
    // now; it is expected to store this App Check object and add one token listener.
    deferred.provide(() -> appCheck);
    assertSame(appCheck, provider.interopRef.get());
    assertEquals(1, appCheck.listeners.size());
    var subscriber = new push.TopicsSubscriber();
    subscriber.topics.add("news");
    // Kind 13 with "news", given the subscriber, is expected to take "news" out of its topics.
    new CallbackDispatcher("news", 13).then((Object) subscriber);
    assertTrue(subscriber.topics.isEmpty());
    var response = new com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse();
    // then is expected to return a task whose result is this same FetchResponse object.
    assertSame(response, new CallbackDispatcher(response, 0).then((Object) 0).getResult());
    var report = File.createTempFile("report", null);
    // Kind 7 with a queued report is expected to give true and delete the report's temporary file.
    assertEquals(true, after(null, 7, new reports.QueuedReport("s", report)));
    assertFalse(report.exists());
    var firestore = new FirebaseFirestore();
    var query = new queries.CoreQuery();
    // Kind 8 is expected to wrap the core query in a Firestore Query holding the same CoreQuery.
    assertSame(query, ((Query) after(firestore, 8, query)).query());
    var doc = new model.MutableDoc("k", true, false);
    // Kind 9, given a one-document list, is expected to return a snapshot holding that very
    // document.
    assertSame(doc, ((DocumentSnapshot) after(new Transaction(firestore), 9, List.of(doc))).doc());
    var source = new TaskCompletionSource<>();
    // Kind 0 with a completion source is expected to copy the finished task's result into it.
    after(source, 0, "done");
    assertEquals("done", source.getTask().getResult());
    // The echo handler answers with the message 0, yet the expected list shows each of the next
    // two dispatchers adding null to seen.
    dart.setMessageHandler("echo", (message, reply) -> reply.reply(message));
    dart.send("echo", 0, new CallbackDispatcher((CompletionCallback) seen::add, 25));
    dart.send("echo", 0, new CallbackDispatcher((ResultCallback) seen::add, 0));
    // Replacing the messaging handler captures what backEnd.messages sends: the method name and
    // the map from MessagingUtils.toMap.
    dart.setMessageHandler("messaging", (message, reply) -> seen.add(message));
    backEnd.messages.onMessageReceived(new push.IncomingMessage("m", Map.of("k", "v")));
    Map<String, Object> message = Map.of("messageId", "m", "data", Map.of("k", "v"));
    // Map equality ignores the implementation, so the HashMap built by toMap equals this Map.of
    // value.
    assertEquals(Arrays.asList(false, null, null, List.of("Messaging#onMessage", message)), seen);
  }
}
