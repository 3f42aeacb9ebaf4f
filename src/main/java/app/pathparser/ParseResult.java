/*
 * Captures a ParseCursor's current position together with an endWith flag.
 */
package app.pathparser;

import parsing.ParseCursor;

public final class ParseResult
{
    public int position;
    public boolean endWith = false;

    public ParseResult(boolean endWith, ParseCursor source) {
        this.endWith = endWith;
        this.position = source.position;
    }
}
