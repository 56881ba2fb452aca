/*
 * Lists the three states a connection can be in.
 */
package app.net;

public enum ConnectionState {
  CLOSED,

  CLOSING,

  OPEN;
}
