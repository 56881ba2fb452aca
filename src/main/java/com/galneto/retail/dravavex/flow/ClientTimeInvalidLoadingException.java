/*
 * Subtype of LoadingException with no added state, so callers can catch it separately or as a
 * LoadingException.
 */
package com.galneto.retail.dravavex.flow;

public class ClientTimeInvalidLoadingException extends LoadingException {
}
