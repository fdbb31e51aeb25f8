/*
 * Immutable push message with an id and a string-to-string data map.
 */
package push;

import java.util.Map;

public record IncomingMessage(String messageId, Map<String, String> data) {}
