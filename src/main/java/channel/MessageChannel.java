package channel;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.Arrays;

public final class MessageChannel {
  public interface MessageHandler {
    void onMethodCall(Object message, Reply reply);
  }

  public interface ResponseHandler {
    void accept(Object reply);
  }

  private final BinaryMessenger messenger;
  private final String name;

  public MessageChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMessageHandler(MessageHandler handler) {
    messenger.setMessageHandler(name, handler);
  }

  public void invokeMethod(String method, Object arguments, ResponseHandler callback) {
    messenger.send(name, new ArrayList<>(Arrays.asList(method, arguments)), callback);
  }
}
