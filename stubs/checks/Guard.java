// Stand-in for the PrineRel SDK's argument check (checks.Guard), not in the tree.
package checks;

public final class Guard {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
