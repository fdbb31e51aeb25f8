/*
 * Holds the MessageChannel it is built with; BackEnd gives it the messaging channel.
 */
package messagingplugin;

import channel.MessageChannel;

public final class MessagingPlugin {
  public final MessageChannel channel;

  public MessagingPlugin(MessageChannel channel) {
    this.channel = channel;
  }
}
