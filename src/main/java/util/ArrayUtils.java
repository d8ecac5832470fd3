package util;

public final class ArrayUtils {
    private ArrayUtils() {}

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
