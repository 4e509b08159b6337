/*
 * Adds the string's hashCode to hash and multiplies, wrapping on int overflow.
 */
package hash;

public abstract class StringHashing {
    public static int combineStringHash(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
