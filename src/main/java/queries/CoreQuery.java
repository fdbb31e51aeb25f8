/*
 * Empty marker type for a core query; it carries no fields.
 */
package queries;

public final class CoreQuery {}
