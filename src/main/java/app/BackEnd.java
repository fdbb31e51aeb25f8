/*
 * Wires up the Android side. It opens events.db as an SqlEventStore and has a WorkInitializer run
 * its scheduling step against that store. It then installs a CallbackDispatcher as the handler on
 * each named channel of the given messenger, and each dispatcher pairs a target object with an
 * integer kind. store, instances and messages are public, so tests and callers reach the same
 * objects that the handlers use.
 */
package app;

import android.content.Context;
import app.callback.CallbackDispatcher;
import channel.MessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import persistence.SqlEventStore;
import webview.AssetManager.BindingAssetManager;
import webview.InstanceManager;

public final class BackEnd {
  public final SqlEventStore store;
  /**
   * One map shared by the cookie, client and HTTP auth handlers, so an identifier added through
   * any of them, or directly by a test, is visible to all three.
   */
  public final InstanceManager instances = new InstanceManager();
  public final events.EventSource.Listener messages;
  private final BinaryMessenger messenger;

  public BackEnd(Context context, BinaryMessenger messenger) {
    this.messenger = messenger;
    store = new SqlEventStore(context.openOrCreateDatabase("events.db", Context.MODE_PRIVATE, null),
        System::currentTimeMillis);
    // Needs the store already built, because the initializer runs its work as a critical section,
    // that is, a transaction, of that store.
    new workscheduling.WorkInitializer(store, new workscheduling.WorkScheduler(context))
        .ensureContextsScheduled();
    set("resolveSignIn", null, 17);
    set("getTotpAssertion", null, 18);
    set("unenroll", null, 19);
    set("setDataCollection", null, 20);
    set("initializeApp", new firebasecore.CorePlugin(context), 21);
    set("getPlatformVersion", new platform.PlatformHost(), 23);
    set("setCookie", new webview.CookieManagerHostImpl(instances), 24);
    set("createClient", new webview.ClientHostImpl(instances, new webview.ClientFlutterApi()), 26);
    plugin.EnginePlugin.AssetResolver assets =
        new plugin.EnginePlugin.AssetResolver(new plugin.EnginePlugin.AssetLoader());
    set("getAssetKey", new webview.AssetManagerHostImpl(new BindingAssetManager(assets)), 27);
    set("proceedHttpAuth", new webview.AuthHandlerHostImpl(instances), 0);
    MessageChannel channel = new MessageChannel(messenger, "messaging");
    messages = new CallbackDispatcher(new messagingplugin.MessagingPlugin(channel), 0);
  }

  /**
   * Every call makes a new MessageChannel on the same messenger; setting a handler again under an
   * existing channel name replaces the earlier one.
   */
  private void set(String channel, Object target, int kind) {
    new MessageChannel(messenger, channel).setMessageHandler(new CallbackDispatcher(target, kind));
  }
}
