/*
 * Callback receiving a single text string through onText.
 */
package app.protocol;

public interface TextListener {
   void onText(String text);
}
