/*
 * Splits one line into fields at a delimiter, with optional quoting. LineTokenizer's methods call
 * fetchToken, which parses the field at position, stores it in token and moves position past the
 * delimiter. parseField is a four-state scanner that fills a buffer and reports whether it read
 * anything.
 */
package com.ixleria.aidc.csv;

import java.text.ParsePosition;

public class DelimLineTokenizer extends LineTokenizer {

  /**
   * Set once a field ends at a delimiter, so that reaching the end of the line still yields one
   * last empty field; for example "a," gives "a" and then null.
   */
  private boolean afterDelimiter = false;
  private char quoteChar, delimChar;

  public DelimLineTokenizer(String line, char delimChar, char quoteChar) {
    super(line);
    this.quoteChar = quoteChar;
    this.delimChar = delimChar;
  }

  protected void fetchToken() {
    if (tokenReady)
      return;

    if (position >= lineLength) {
      if (afterDelimiter) {
        tokenReady = true;
        afterDelimiter = false;
        return;
      } else {
        exhausted = true;
        return;
      }
    }

    // Everything else updates the value of "position" to point to
    // either:
    // 1. lineLength (and leaves tokenReady either true or false)
    // 2. just past delimChar (and sets tokenReady)

    StringBuffer buf = new StringBuffer();
    ParsePosition fieldPos =
        new ParsePosition(position);
    boolean isEmpty = parseField(fieldPos, buf);

    // A field that is blank or lies between two delimiters becomes null. A quoted empty field
    // followed by a delimiter, as in `"",x`, reads nothing but is not empty, so it becomes a
    // single space.
    if (isEmpty)
      token = null;
    else if (buf.length() == 0)
      // If the token is empty, substitute a single space.
      token = new String(" ");
    else
      token = buf.toString();

    int index = fieldPos.getIndex();
    if (index >= lineLength) {
      if (token != null) {
        tokenReady = true;
        afterDelimiter = false;
      } else {
        // The empty last field is not marked ready here; the end-of-line branch at the top marks
        // it ready on the next fetch.
        tokenReady = false;
        afterDelimiter = true;
      }

      position = lineLength;
    } else {
      tokenReady = true;
      // Start looking after the delim char next time
      position = fieldPos.getIndex() + 1;
      afterDelimiter = true;
    }
  }

  // States: 1 = before the field's content, 2 = unquoted content,
  // 3 = inside quotes, 4 = just after a quote inside quoted content
  protected boolean parseField(ParsePosition fieldPos, StringBuffer fieldBuf) {
    int state = 1;
    int i;
    char c;
    String s = line;
    int len = s.length();

    for (i = fieldPos.getIndex(); i < len; ++i) {
      c = s.charAt(i);
      switch (state) {
        case 1:
          // A quote char of '\0' turns quoting off, so every quote character is then ordinary
          // content.
          if (hasQuoteChar() && c == quoteChar)
            state = 3;
          else if (c == delimChar) {
            fieldPos.setIndex(i);
            return true;
          } else if (!Character.isWhitespace(c)) {
            fieldBuf.append(c);
            state = 2;
          }

          break;
        case 2:
          if (c == delimChar) {
            fieldPos.setIndex(i);
            return false;
          }

          fieldBuf.append(c);
          break;
        case 3:
          if (hasQuoteChar() && c == quoteChar) {
            state = 4;
            break;
          }

          fieldBuf.append(c);

          break;
        case 4:
          if (c == delimChar) {
            fieldPos.setIndex(i);
            return false;
          }

          // A doubled quote inside quotes gives one quote, so "a""b" becomes a"b. A quote followed
          // by any other character keeps both characters.
          if (!hasQuoteChar() || c != quoteChar)
            fieldBuf.append(quoteChar);
          fieldBuf.append(c);
          state = 3;
      }

    }

    fieldPos.setIndex(len);

    return (fieldBuf.length() == 0);
  }

  public boolean hasQuoteChar() {
    return quoteChar != '\0';
  }

  public void setDelimChar(char delimChar) {
    this.delimChar = delimChar;
  }

  public void setQuoteChar(char quoteChar) {
    this.quoteChar = quoteChar;
  }

}
