// Stand-in for the Flutter engine's messenger: hands each message to its channel's handler.
package io.flutter.plugin.common;

import channel.MessageChannel.MessageHandler;
import channel.MessageChannel.ResponseHandler;
import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, MessageHandler> handlers = new HashMap<>();

  public void setMessageHandler(String channel, MessageHandler handler) {
    handlers.put(channel, handler);
  }

  /**
   * Calls this object's own handler at once; Flutter's messenger sends to Dart instead.
   */
  public void send(String channel, Object message, ResponseHandler callback) {
    MessageHandler handler = handlers.get(channel);
    if (handler != null) {
      handler.onMethodCall(message, reply -> {
        if (callback != null) {
          callback.accept(reply);
        }
      });
    }
  }
}
