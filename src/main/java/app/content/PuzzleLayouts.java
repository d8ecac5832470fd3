/*
 * Merges the primary then the secondary layouts into one new list, passing the same line width to
 * both; primary entries come first, so positions in the result depend on that order.
 */
package app.content;

import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

import primarylayouts.PrimaryLayouts;
import secondarylayouts.SecondaryLayouts;

public class PuzzleLayouts {
    public static List<PuzzleLayout> getAllLayouts(int lineWidth){
        List<PuzzleLayout> layouts = new ArrayList<>();
        layouts.addAll(PrimaryLayouts.getLayouts(lineWidth));
        layouts.addAll(SecondaryLayouts.getLayouts(lineWidth));
        return layouts;
    }
}
