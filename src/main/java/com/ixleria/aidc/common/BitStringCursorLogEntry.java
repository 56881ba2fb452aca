/*
 * Holds one node of a read log: a begin and end bit position, optional begin and end text, a
 * parent link and child nodes. Print writes the node on one indented line, then its children two
 * spaces deeper. Setting the end also records that the node was closed. That record lets print
 * tell a node that covered no bits from one that was never closed.
 */
package com.ixleria.aidc.common;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class BitStringCursorLogEntry
{
    private BitStringCursorLogEntry parent;
    private List<BitStringCursorLogEntry> children;
    /**
     * Both positions are -1 until set.
     */
    private int begin = -1;
    private int end = -1;
    /**
     * Without this flag, an end of begin - 1 could not be told apart from an end that was never
     * set.
     */
    private boolean endSet = false;
    private String beginText = null;
    private String endText = null;

    public BitStringCursorLogEntry() {
        this(null);
    }

    public BitStringCursorLogEntry(BitStringCursorLogEntry parent)
    {
        this.parent = parent;
    }

    public void print(PrintStream stream)
    {
        print(stream, 0);
    }

    /**
     * For example, begin 10 with end 17 prints "(bits 10-17)". Begin 4 with a set end of 3 prints
     * "(omitted)". Begin 3 with end never set prints "(bit 3-incomplete)".
     */
    public void print(PrintStream stream, int indent) {
        for (int i = 0; i < indent; ++i)
            stream.print(' ');

        if (beginText != null)
            stream.print(beginText);
        if (beginText != null && endText != null)
            stream.print(": ");
        if (endText != null)
            stream.print(endText);
        // Equal begin and end mark one bit. A set end == begin - 1 means no bits were read, and
        // any other negative end means the entry was never closed.
        if (begin != end) {
            if (endSet && end == begin - 1)
                stream.print(" (omitted)");
            else if (end >= 0) {
                stream.print(" (bits ");
                stream.print(begin);
                stream.print("-");
                stream.print(end);
                stream.print(")");
            } else {
                stream.print(" (bit ");
                stream.print(begin);
                stream.print("-incomplete)");
            }
        } else {
            stream.print(" (bit ");
            stream.print(begin);
            stream.print(")");
        }
        stream.println();

        if (children != null) {
            for (BitStringCursorLogEntry child : children)
                child.print(stream, indent + 2);
        }
    }

    public BitStringCursorLogEntry addChild()
    {
        // The child gets this entry as its parent, so a later pop returns here.
        BitStringCursorLogEntry child = new BitStringCursorLogEntry(this);
        if (children == null)
            children = new ArrayList<>();
        children.add(child);
        return child;
    }

    public List<BitStringCursorLogEntry> getChildren()
    {
        // This is null until the first addChild call.
        return children;
    }

    public BitStringCursorLogEntry getParent() {
        return parent;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public void setBeginText(String beginText) {
        this.beginText = beginText;
    }

    public void setEnd(int end) {
        this.end = end;
        this.endSet = true;
    }

    public void setEndText(String endText)
    {
        this.endText = endText;
    }
}
