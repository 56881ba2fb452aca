/*
 * Base class for line tokenizers. A subclass's fetchToken fills token and sets tokenReady or
 * exhausted. Both public methods call fetchToken, so either one may be called first, and nextToken
 * returns null once the line is used up.
 */
package com.ixleria.aidc.csv;

public abstract class LineTokenizer {
  protected int position = 0;
  protected String line;
  protected int lineLength;
  protected String token = null;
  protected boolean tokenReady = false;
  protected boolean exhausted = false;

  public LineTokenizer(String str) {
    this.line = str;
    this.lineLength = line.length();
    position = 0;
  }

  protected abstract void fetchToken();

  public boolean hasMoreTokens() {
    fetchToken();
    return !exhausted;
  }

  public String nextToken() {
    fetchToken();

    String next = token;

    // Erase the token once it's been delivered
    token = null;
    tokenReady = false;

    return next;
  }
}
