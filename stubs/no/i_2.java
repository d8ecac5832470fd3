// Stand-in for the sticker view library (not served): TextSticker, laid out with StaticLayout.
package no;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class i_2 extends f_2 {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    public i_2(Context context) {
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public i_2 z(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public i_2 B(int color) {
        paint.setColor(color);
        return this;
    }

    public i_2 C(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public i_2 A(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** Lays the text out at the width of its longest line. */
    public i_2 y() {
        int width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
        return this;
    }

    private StaticLayout layout() {
        if (layout == null) y();
        return layout;
    }

    /**
     * The size follows the laid-out text here, while the library's TextSticker takes its width and
     * height from a background drawable and shrinks the text to fit inside it.
     */
    @Override
    public int getWidth() {
        return layout().getWidth();
    }

    @Override
    public int getHeight() {
        return layout().getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        layout().draw(canvas);
    }
}
