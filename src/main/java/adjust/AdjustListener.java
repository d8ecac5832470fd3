/*
 * Receives the adjustment a user picks in AdjustAdapter.
 */
package adjust;

public interface AdjustListener {
    void onAdjustItemSelected(AdjustAdapter.AdjustItem item);
}
