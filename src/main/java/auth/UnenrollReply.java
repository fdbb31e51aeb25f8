/*
 * ResolveReply subtype for unenroll answers, passing both arguments straight to the base.
 */
package auth;

import channel.Reply;
import java.util.ArrayList;

public final class UnenrollReply extends ResolveReply {
  public UnenrollReply(ArrayList<Object> wrapped, Reply reply) {
    super(wrapped, reply);
  }
}
