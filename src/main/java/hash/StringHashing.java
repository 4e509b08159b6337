package hash;

public abstract class StringHashing {
    public static int combineStringHash(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }
}
