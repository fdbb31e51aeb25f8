/*
 * Identifies an upload destination by its backend name alone.
 */
package runtime;

public record TransportContext(String backendName) {}
