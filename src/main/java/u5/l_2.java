/*
 * Four constants whose declared order sets their ordinals, from ALLOW at 0 to BLOCK_ALL at 3.
 */
package u5;

public enum l_2 {
    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL;
}
