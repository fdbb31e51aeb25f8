/*
 * Copies a push message's id and data map into a new HashMap under the keys messageId and data.
 */
package messagingplugin;

import java.util.HashMap;

public final class MessagingUtils {
  public static HashMap<String, Object> toMap(push.IncomingMessage message) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("messageId", message.messageId());
    map.put("data", message.data());
    return map;
  }
}
