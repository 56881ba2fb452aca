/*
 * AidcException subtype with only the inherited no-argument constructor, so it has no message key.
 */
package com.ixleria.aidc.api;

public class UserMemoryException extends AidcException {

}
