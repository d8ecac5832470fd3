/*
 * Receives a chosen filter, passed as its rule string.
 */
package brush;

public interface FilterListener {
    void onFilterSelected(String rule);
}
