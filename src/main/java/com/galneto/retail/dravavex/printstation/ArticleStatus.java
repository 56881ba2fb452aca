/*
 * Three article states: none, unknown and found; no behaviour attached.
 */
package com.galneto.retail.dravavex.printstation;

public enum ArticleStatus {
    NONE,
    UNKNOWN,
    FOUND
}
