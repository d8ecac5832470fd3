/*
 * Supplies a fixed list of ten bundled font resource ids in display order and applies a chosen
 * font to a TextView, loading it through TypefaceLoader.
 */
package app.content;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.syneno.selfiecamera.photographyapp23.utils.R;

import java.util.ArrayList;
import java.util.List;

import fonts.TypefaceLoader;

public class FontCatalog {
    /**
     * Builds a new list on each call, so a caller can change its copy without affecting others.
     */
    public static List<Integer> getSampleFontIds() {
        List<Integer> sampleFontIds = new ArrayList<>();
        sampleFontIds.add(R.font.sample_font_borel);
        sampleFontIds.add(R.font.sample_font_bricolage);
        sampleFontIds.add(R.font.sample_font_courgette);
        sampleFontIds.add(R.font.sample_font_dekko);
        sampleFontIds.add(R.font.sample_font_delius);
        sampleFontIds.add(R.font.sample_font_englebert);
        sampleFontIds.add(R.font.sample_font_handlee);
        sampleFontIds.add(R.font.sample_font_michroma);
        sampleFontIds.add(R.font.sample_font_nerkoone);
        sampleFontIds.add(R.font.sample_font_patrickhand);
        return sampleFontIds;
    }

    public static void applyFont(Context context, TextView textView, int fontResId) {
        Typeface typeface = TypefaceLoader.getFont(context, fontResId);
        // When the loader returns null the TextView keeps its current typeface rather than being
        // reset.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
