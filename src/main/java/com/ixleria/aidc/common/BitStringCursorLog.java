/*
 * Keeps a tree of log entries for nested reads, with push and pop calls used like a stack. Push
 * opens a child of the open entry, or a new top-level entry when none is open. Only the first
 * top-level entry becomes root and is printed.
 */
package com.ixleria.aidc.common;

import java.io.PrintStream;

public class BitStringCursorLog
{
    private BitStringCursorLogEntry root;
    private BitStringCursorLogEntry current;

    public BitStringCursorLogEntry pop()
    {
        BitStringCursorLogEntry entry = current;
        // Popping with no open entry returns null and changes nothing.
        if (current != null)
            current = current.getParent();
        return entry;
    }

    public void print(PrintStream stream)
    {
        root.print(stream, 0);
    }

    public BitStringCursorLogEntry push()
    {
        if (current == null) {
            current = new BitStringCursorLogEntry();
            if (root == null)
                root = current;
        } else {
            current = current.addChild();
        }
        return current;
    }
}
