/*
 * Single-method contract: implementers supply a display name through getName.
 */
package app.device;

public interface NamedItem
{
        String getName();
}
