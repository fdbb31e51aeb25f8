/*
 * Sends a call's answer through a Reply: success inserts the result at index 0 of the pre-built
 * list and sends that list, while error sends the given error list unchanged.
 */
package firebasecore;

import channel.Reply;
import java.util.ArrayList;

public class AppResultReply {
  private final ArrayList<Object> wrapped;
  private final Reply reply;

  public AppResultReply(ArrayList<Object> wrapped, Reply reply) {
    this.wrapped = wrapped;
    this.reply = reply;
  }

  public void success(Object result) {
    wrapped.add(0, result);
    reply.reply(wrapped);
  }

  public void error(ArrayList<Object> error) {
    reply.reply(error);
  }
}
