/*
 * Callback that SwMessage invokes with each SwResult it parses.
 */
package app.protocol;

import app.records.SwResult;

public interface SwResultListener {
   void onSwResult(SwResult result);
}
