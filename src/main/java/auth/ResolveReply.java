/*
 * AppResultReply subtype for resolve answers; adds nothing beyond the base class.
 */
package auth;

import channel.Reply;
import java.util.ArrayList;

public class ResolveReply extends firebasecore.AppResultReply {
  public ResolveReply(ArrayList<Object> wrapped, Reply reply) {
    super(wrapped, reply);
  }
}
