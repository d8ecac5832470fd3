/*
 * ColorBrushAdapter and MagicBrushAdapter report taps here, as a colour string or a brush.
 */
package brush;

import com.syneno.selfiecamera.photographyapp23.photoeditor.others.MagicBrush;

public interface ToolAdapterListener {
    void onColorSelected(String color);

    void onBrushSelected(MagicBrush brush);
}
