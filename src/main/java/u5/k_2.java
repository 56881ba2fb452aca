/*
 * Two constants, DEFAULT and STRING, each with an empty body, so neither adds behavior.
 */
package u5;

public enum k_2 {
    DEFAULT {

    },

    STRING {

    };
}
