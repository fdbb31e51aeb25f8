/*
 * AppResultReply subtype for app initialization answers; adds no behaviour of its own.
 */
package firebasecore;

import channel.Reply;
import java.util.ArrayList;

public final class InitResultReply extends AppResultReply {
  public InitResultReply(ArrayList<Object> wrapped, Reply reply) {
    super(wrapped, reply);
  }
}
