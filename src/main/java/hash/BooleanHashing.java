/*
 * Adds a boolean's hash (1231 true, 1237 false) to hash, then multiplies.
 */
package hash;

public abstract class BooleanHashing {
    public static int combineBooleanHash(boolean value, int hash, int multiplier) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }
}
