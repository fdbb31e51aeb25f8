/*
 * Routes callbacks from many unrelated interfaces through one object: the constructor fixes a
 * target and an integer kind, and each interface method switches on kind to cast target, and the
 * incoming argument, to the types that branch needs. Methods with a single behaviour ignore kind
 * and assume one target type. Pairing a kind with a target of another type fails with
 * ClassCastException at the cast. The shared multi-factor assertion map links two branches: kind
 * 18 stores a new assertion under a random id and replies with that id, and kind 17 can later
 * fetch the assertion by that id to resolve a sign-in.
 */
package app.callback;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import webview.AuthHandlerHostImpl;

import auth.ResolveReply;
import auth.UnenrollReply;

import push.TopicsSubscriber;

// Shared callback object: `kind` selects which behaviour each interface method runs.
public final class CallbackDispatcher
    implements guard.SynchronizationGuard.CriticalSection,
        persistence.SqlEventStore.Function,
        SuccessContinuation,
        Continuation,
        events.EventSource.Listener,
        deferred.Deferred.Handler,
        storage.TaskListenerSet.OnRaise,
        dispatch.Dispatcher.Callback,
        channel.MessageChannel.MessageHandler,
        lifecycle.ChangeObserver,
        channel.MessageChannel.ResponseHandler {
  /**
   * Chooses the branch each switching method takes; a value that no case names falls to that
   * method's own default, so one value can mean different behaviour in different methods.
   */
  public final int kind;
  /**
   * Receiver of the callback's work; its runtime type must match what the branch selected by kind
   * casts it to.
   */
  public final Object target;

  public CallbackDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object execute() {
    // Kind 1 delegates to the store cleaner and returns its result; any other kind treats target
    // as a work initializer and returns null.
    switch (kind) {
      case 1:
        return ((persistence.StoreCleaner) target).cleanUp();
      default:
        workscheduling.WorkInitializer initializer = (workscheduling.WorkInitializer) target;
        // Each context the store reports as active is handed to the scheduler in turn; if the
        // store reports none, nothing is scheduled and null is still returned.
        Iterator<runtime.TransportContext> it = initializer.store.loadActiveContexts().iterator();
        while (it.hasNext()) {
          initializer.scheduler.schedule(it.next(), 1);
        }
        return null;
    }
  }

  @Override
  public final Object apply(Object obj) {
    // Kind 4 receives a database handle and resets dropped-event bookkeeping; any other kind
    // receives a cursor and fills the map held in target.
    switch (kind) {
      case 4:
        persistence.SqlEventStore eventStore = (persistence.SqlEventStore) target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Both statements run on the database handed in by the caller, deletion first; the clock
        // reading is concatenated into the SQL as a number.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
        return null;
      default:
        Map metadataByEvent = (Map) target;
        Cursor cursor = (Cursor) obj;
        // Columns are read by position as event id, key, value, so the producing query must select
        // them in that order. Rows with the same id share one set: rows (5,a,1), (5,b,2), (7,a,1)
        // give {5: {a=1, b=2}, 7: {a=1}}.
        while (cursor.moveToNext()) {
          long eventId = cursor.getLong(0);
          Set set = (Set) metadataByEvent.get(Long.valueOf(eventId));
          // A missing set is created and stored under the boxed id before use, so later rows for
          // the same id add to it.
          if (set == null) {
            set = new HashSet();
            metadataByEvent.put(Long.valueOf(eventId), set);
          }
          String key = cursor.getString(1);
          String value = cursor.getString(2);
          set.add(new persistence.SqlEventStore.Metadata(key, value));
        }
        return null;
    }
  }

  @Override
  public final void onMethodCall(Object obj, channel.Reply reply) {
    ArrayList<Object> wrapped;
    // Each branch reads positional arguments from the incoming list and answers through reply,
    // either directly or through a wrapper object holding it.
    switch (kind) {
      case 17:
        ArrayList resolveResults = new ArrayList();
        ArrayList resolveArgs = (ArrayList) obj;
        String resolverId = (String) resolveArgs.get(0);
        auth.AuthApi.PhoneCredentialData credentialData = (auth.AuthApi.PhoneCredentialData) resolveArgs.get(1);
        String assertionId = (String) resolveArgs.get(2);
        ResolveReply resolveReply = new ResolveReply(resolveResults, reply);
        // The resolver id must name an entry in the shared resolver map; an unknown id is answered
        // with a wrapped error and the branch stops.
        authcore.SignInResolver resolver = (authcore.SignInResolver) auth.MultiFactorApi.RESOLVERS.get(resolverId);
        if (resolver == null) {
          resolveReply.error(auth.Errors.wrap(new Exception("Resolver not found")));
          return;
        }
        // Phone credential data, when present, takes precedence over assertionId; otherwise the
        // assertion comes from the shared map that kind 18 fills, and an unknown id yields null
        // here.
        authcore.FactorAssertion assertion = credentialData != null ? new authcore.PhoneFactorAssertion(authcore.PhoneCredential.create(credentialData.verificationId, credentialData.smsCode)) : (authcore.FactorAssertion) auth.MultiFactorApi.ASSERTIONS.get(assertionId);
        resolver.resolveSignIn(assertion).addOnCompleteListener(new auth.ResolveListener(resolveReply, 4));
        return;
      case 18:
        ArrayList totpResults = new ArrayList();
        ArrayList totpArgs = (ArrayList) obj;
        String enrollmentId = (String) totpArgs.get(0);
        String code = (String) totpArgs.get(1);
        // Both values are checked as non-empty before the assertion is created or stored.
        common.Preconditions.checkNotEmpty(code);
        common.Preconditions.checkNotEmpty(enrollmentId);
        authcore.OneTimeCodeAssertion codeAssertion = new authcore.OneTimeCodeAssertion(code, null, enrollmentId);
        // The random UUID is the handle returned to the caller and the key a later resolve call
        // (kind 17) passes as assertionId.
        String uuid = UUID.randomUUID().toString();
        auth.MultiFactorApi.ASSERTIONS.put(uuid, codeAssertion);
        totpResults.add(0, uuid);
        reply.reply(totpResults);
        return;
      case 19:
        ArrayList unenrollResults = new ArrayList();
        ArrayList unenrollArgs = (ArrayList) obj;
        auth.AuthApi.AppData appData = (auth.AuthApi.AppData) unenrollArgs.get(0);
        String factorUid = (String) unenrollArgs.get(1);
        UnenrollReply unenrollReply = new UnenrollReply(unenrollResults, reply);
        authcore.UserFactors userFactors;
        // Looking up the user's factors can throw the plugin exception, which is sent back as a
        // wrapped error instead of propagating.
        try {
          userFactors = auth.MultiFactorApi.getUserFactors(appData);
        } catch (errors.PluginException e) {
          unenrollReply.error(auth.Errors.wrap(e));
          return;
        }
        userFactors.unenroll(factorUid).addOnCompleteListener(new auth.UnenrollListener(unenrollReply, 3));
        return;
      case 20:
        ArrayList settingResults = new ArrayList();
        ArrayList settingArgs = (ArrayList) obj;
        String appName = (String) settingArgs.get(0);
        Boolean enabled = (Boolean) settingArgs.get(1);
        firebasecore.AppResultReply appReply = new firebasecore.AppResultReply(settingResults, reply);
        // The setting work runs on the plugin's cached thread pool; listenToResponse receives the
        // same completion source the background task is given, tying the task's outcome to
        // appReply.
        TaskCompletionSource settingSource = new TaskCompletionSource();
        FlutterFirebasePlugin.cachedThreadPool.execute(new reports.AppSettingTask(appName, enabled, settingSource));
        firebasecore.CorePlugin.listenToResponse(settingSource, appReply);
        return;
      case 21:
        ArrayList initResults = new ArrayList();
        ArrayList initArgs = (ArrayList) obj;
        String initAppName = (String) initArgs.get(0);
        firebasecore.CoreApi.Options options = (firebasecore.CoreApi.Options) initArgs.get(1);
        firebasecore.InitResultReply initReply = new firebasecore.InitResultReply(initResults, reply);
        // Initialization runs off the calling thread in the same way as kind 20, with the core
        // plugin from target passed to the task.
        firebasecore.CorePlugin corePlugin = (firebasecore.CorePlugin) target;
        TaskCompletionSource initSource = new TaskCompletionSource();
        FlutterFirebasePlugin.cachedThreadPool.execute(new tasks.InitializeAppTask(corePlugin, options, initAppName, initSource));
        firebasecore.CorePlugin.listenToResponse(initSource, initReply);
        return;
      case 23:
        ArrayList platformResults = new ArrayList();
        // Any throwable from the host is caught and replaced by the API's error list, so a failure
        // still produces a reply rather than an exception.
        try {
          platformResults.add(0, ((platform.PlatformHost) target).getValue());
          wrapped = platformResults;
        } catch (Throwable exception) {
          wrapped = platform.PlatformApi.wrapError(exception);
        }
        reply.reply(wrapped);
        return;
      case 24:
        ArrayList cookieResults = new ArrayList();
        ArrayList cookieArgs = (ArrayList) obj;
        Number number = (Number) cookieArgs.get(0);
        String url = (String) cookieArgs.get(1);
        String cookieValue = (String) cookieArgs.get(2);
        // The id may arrive as any Number and is widened to Long; a null id stays null and is
        // passed on unchanged.
        try {
          Long identifier = number == null ? null : Long.valueOf(number.longValue());
          ((webview.CookieManagerHostImpl) target).getCookieManager(identifier).setCookie(url, cookieValue);
          // A null at index 0 is the success reply for calls that return no value.
          cookieResults.add(0, null);
          wrapped = cookieResults;
        } catch (Throwable exception) {
          wrapped = webview.WebViewApi.wrapError(exception);
        }
        reply.reply(wrapped);
        return;
      case 26:
        ArrayList clientResults = new ArrayList();
        Number clientNumber = (Number) ((ArrayList) obj).get(0);
        try {
          Long clientId = clientNumber == null ? null : Long.valueOf(clientNumber.longValue());
          webview.ClientHostImpl clientHost = (webview.ClientHostImpl) target;
          webview.ClientFlutterApi flutterApi = clientHost.flutterApi;
          // A new client wrapping the host's Flutter API is added to the instance manager under
          // the id supplied by the Dart side.
          webview.ClientHostImpl.ManagedClient client = new webview.ClientHostImpl.ManagedClient(flutterApi);
          clientHost.instanceManager.addDartCreatedInstance(clientId, client);
          clientResults.add(0, null);
          wrapped = clientResults;
        } catch (Throwable exception) {
          wrapped = webview.WebViewApi.wrapError(exception);
        }
        reply.reply(wrapped);
        return;
      case 27:
        ArrayList assetResults = new ArrayList();
        String assetName = (String) ((ArrayList) obj).get(0);
        try {
          // The asset name is mapped through the loader's lookup key; the cast requires the host's
          // asset manager to be the binding variant.
          assetResults.add(0, ((webview.AssetManager.BindingAssetManager) ((webview.AssetManagerHostImpl) target).assetManager).assets.loader.getLookupKey(assetName));
          wrapped = assetResults;
        } catch (Throwable exception) {
          wrapped = webview.WebViewApi.wrapError(exception);
        }
        reply.reply(wrapped);
        return;
      default:
        // Any kind not listed above lands here, treating target as the auth handler host and
        // passing the credentials to the handler found by id.
        ArrayList authResults = new ArrayList();
        ArrayList authArgs = (ArrayList) obj;
        Number handlerNumber = (Number) authArgs.get(0);
        String username = (String) authArgs.get(1);
        String password = (String) authArgs.get(2);
        try {
          Long handlerId = handlerNumber == null ? null : Long.valueOf(handlerNumber.longValue());
          ((AuthHandlerHostImpl) target).getAuthHandler(handlerId).proceed(username, password);
          authResults.add(0, null);
          wrapped = authResults;
        } catch (Throwable exception) {
          wrapped = webview.WebViewApi.wrapError(exception);
        }
        reply.reply(wrapped);
        return;
    }
  }

  @Override
  public final void dispatchCancel(Object obj, storage.StorageTask.Snapshot snapshot) {
    // The storage task is unregistered from the task manager before the cancel listener runs; the
    // snapshot argument is not used.
    storage.StorageTask storageTask = (storage.StorageTask) target;
    OnCanceledListener onCanceledListener = (OnCanceledListener) obj;
    storage.TaskManager.INSTANCE.unregister(storageTask);
    onCanceledListener.onCanceled();
  }

  @Override
  public final void onAppCheckTokenReceived(deferred.ValueProvider provider) {
    // The resolved App Check instance is stored in the provider's reference first, then a token
    // listener is registered on it.
    appcheck.TokenProvider tokenProvider = (appcheck.TokenProvider) target;
    interop.AppCheckInterop appCheck = (interop.AppCheckInterop) provider.get();
    tokenProvider.interopRef.set(appCheck);
    appCheck.addTokenListener(token -> {});
  }

  @Override
  public final Task then(Object obj) {
    // Kind 13 enqueues a topic operation for the topic in target, starts syncing and returns the
    // enqueued operation's task; otherwise the stored fetch response is wrapped in an
    // already-completed task.
    switch (kind) {
      case 13:
        String topic = (String) target;
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        Task<Void> task = subscriber.enqueue(new push.TopicOperation("U", topic));
        subscriber.startSync();
        return task;
      default:
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse fetchResponse = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) target;
        return Tasks.forResult(fetchResponse);
    }
  }

  @Override
  public final Object then(Task task) throws Exception {
    boolean sent;
    // Kind 7 handles a report-enqueue result, 8 wraps a query, 9 turns a transaction's lookup into
    // a snapshot, and any other kind forwards the task's outcome to the completion source in
    // target.
    switch (kind) {
      case 7:
        if (task.isSuccessful()) {
          reports.QueuedReport report = (reports.QueuedReport) task.getResult();
          logging.Logger logger = logging.Logger.INSTANCE;
          StringBuilder enqueued = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
          enqueued.append(report.getSessionId());
          logger.debug(enqueued.toString());
          File file = report.getReportFile();
          // A failed delete is only logged as a warning; the report still counts as sent because
          // enqueueing succeeded.
          if (file.delete()) {
            StringBuilder message = new StringBuilder("Deleted report file: ");
            message.append(file.getPath());
            logger.debug(message.toString());
          } else {
            StringBuilder warning = new StringBuilder("Crashlytics could not delete report file: ");
            warning.append(file.getPath());
            logger.warn(warning.toString(), null);
          }
          sent = true;
        } else {
          // An enqueue failure returns false rather than throwing, so the continuation completes
          // normally with false.
          Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
          sent = false;
        }
        return sent;
      case 8:
        FirebaseFirestore firestore = (FirebaseFirestore) target;
        queries.CoreQuery coreQuery = (queries.CoreQuery) task.getResult();
        // A null core query yields a null result rather than a Query.
        if (coreQuery != null) {
          return new com.google.firebase.firestore.Query(coreQuery, firestore);
        }
        return null;
      case 9:
        com.google.firebase.firestore.Transaction transaction = (com.google.firebase.firestore.Transaction) target;
        if (task.isSuccessful()) {
          List list = (List) task.getResult();
          // The lookup is for one document, so any other result count goes to Assert.fail.
          if (list.size() != 1) {
            checks.Assert.fail("Mismatch in docs returned from document lookup.");
          }
          model.MutableDoc document = (model.MutableDoc) list.get(0);
          // A found document gets a snapshot carrying its data; a missing one gets a snapshot with
          // its key and null data.
          if (document.isFound()) {
            return new com.google.firebase.firestore.DocumentSnapshot(transaction.firestore, document.getKey(), document, false, false);
          }
          if (document.isMissing()) {
            return new com.google.firebase.firestore.DocumentSnapshot(transaction.firestore, document.key, null, false, false);
          }
          StringBuilder failure = new StringBuilder("BatchGetDocumentsRequest returned unexpected document type: ");
          failure.append(model.MutableDoc.class.getCanonicalName());
          checks.Assert.fail(failure.toString());
        }
        // Reached when the lookup task failed; its exception is rethrown so the continuation fails
        // with it.
        throw task.getException();
      default:
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        // Success or failure of task is copied into the source; the continuation itself yields
        // null.
        if (task.isSuccessful()) {
          taskCompletionSource.setResult(task.getResult());
        } else {
          taskCompletionSource.setException(task.getException());
        }
        return null;
    }
  }

  @Override
  public final void accept(Object obj) {
    // Kind 25 completes a CompletionCallback target and any other kind a ResultCallback, both with
    // null; obj is ignored.
    switch (kind) {
      case 25:
        ((CompletionCallback) target).complete(null);
        return;
      default:
        ((ResultCallback) target).complete(null);
        return;
    }
  }

  @Override
  public final void onMessageReceived(Object obj) {
    messagingplugin.MessagingPlugin messagingPlugin = (messagingplugin.MessagingPlugin) target;
    push.IncomingMessage message = (push.IncomingMessage) obj;
    // The incoming message is converted to a map before being sent over the plugin's channel, and
    // no result callback is given for the call.
    HashMap map = messagingplugin.MessagingUtils.toMap(message);
    messagingPlugin.channel.invokeMethod("Messaging#onMessage", map, null);
  }
}
