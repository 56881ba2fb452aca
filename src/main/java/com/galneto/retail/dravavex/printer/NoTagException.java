package com.galneto.retail.dravavex.printer;

/**
 * Tag fault for when no tag is found. A catch on TagAccessException also handles it.
 */
public class NoTagException extends TagAccessException {
    // No tag found
}
