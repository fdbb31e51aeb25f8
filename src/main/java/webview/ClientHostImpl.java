/*
 * Holds the shared instance map and the Flutter API object for client creation; ManagedClient is
 * the WebViewClient subtype built from that API, and the test expects createClient to store a
 * WebViewClient under the given id.
 */
package webview;

import android.webkit.WebViewClient;

public final class ClientHostImpl {
  public static final class ManagedClient extends WebViewClient {
    public ManagedClient(ClientFlutterApi flutterApi) {}
  }

  public final InstanceManager instanceManager;
  public final ClientFlutterApi flutterApi;

  public ClientHostImpl(InstanceManager instanceManager, ClientFlutterApi flutterApi) {
    this.instanceManager = instanceManager;
    this.flutterApi = flutterApi;
  }
}
