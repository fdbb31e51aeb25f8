/*
 * Empty type passed to each managed client; it has no members.
 */
package webview;

public final class ClientFlutterApi {}
