/*
 * Checked base exception with no fields and only the default constructor.
 */
package com.galneto.retail.dravavex.flow;

public class LoadingException extends Exception {
}
