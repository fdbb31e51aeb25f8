/*
 * Pending topic change: an operation code and the topic it applies to.
 */
package push;

public record TopicOperation(String operation, String topic) {}
