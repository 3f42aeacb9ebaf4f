/*
 * A mutable index passed between calls, so each call continues where the last one stopped.
 */
package parsing;

/**
 * Reading position in a path string.
 */
public final class ParseCursor {
    public int position;
}
