/*
 * Renders a text sticker whose settings come from a TextStyle. The constructor copies values
 * through chained setters that mostly just store fields, puts the typeface and shader on the
 * shared TextPaint, and calls buildLayout last. buildLayout reads text, width, padding, alignment,
 * shadow, textColor and textAlpha to configure the paint and build the StaticLayout. A later
 * change to any of those reaches the drawn text only after buildLayout runs again. draw then uses
 * width, height, padding, cornerRadius, the background fields and the prepared layout under the
 * sticker matrix.
 */
package app.textsticker;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextStyle;

import app.content.ImageUtils;

import fonts.TypefaceLoader;

/**
 * A sticker that draws text, optionally on top of a rounded background filled either with a
 * color or with a mirrored bitmap.
 * The drawing mechanism of the text sticker is following :
 * <ol><li>Text content is laid out in a {@link StaticLayout} fitting the sticker width minus padding</li>
 * <li>Draw the background (if any) on canvas with the sticker matrix applied.
 * <li>Draw the text on canvas, vertically centered inside the sticker </li>
 */
public class TextSticker extends BaseDrawable {
    public final Context context;
    public final TextPaint paint;

    public float minOffset = 0;

    public float scale = 1.f;

    public Drawable drawable;

    /**
     * When set and hasBackground is true, draw fills the rounded background with this bitmap,
     * mirrored in both directions, instead of backgroundColor.
     */
    public BitmapDrawable backgroundBitmap;

    /**
     * Stays null until buildLayout sees non-empty text; while it is null, draw paints no text.
     */
    public StaticLayout layout;

    /**
     * Sticker size in pixels: the background rectangle spans width by height, the layout gets
     * width minus twice the padding, and height is used to centre the text vertically.
     */
    public int width;
    public int height;

    public int cornerRadius;
    public Layout.Alignment alignment;
    public int textColor;
    /**
     * Alpha from 0 to 255 that buildLayout combines with the red, green and blue of textColor;
     * textColor's own alpha is not used.
     */
    public int textAlpha;
    public TextStyle.ShadowPreset shadow;
    public boolean hasBackground;
    public int padding;

    public TextStyle item;
    public int backgroundColor;
    /**
     * Alpha for the background, applied both to the bitmap paint and to the plain color fill,
     * whose own alpha channel is ignored.
     */
    public int backgroundAlpha;
    public String text;

    public TextSticker(@NonNull Context context, TextStyle item) {
        this.context = context;
        this.item = item;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // Padding and corner radius come from the style in dp and are converted to pixels here;
        // the text size is converted from sp inside setTextSize.
        setTextSize(item.getTextSize())
                .setWidth(item.getRotation())
                .setHeight(item.getStrokeColor())
                .setText(item.getText())
                .setPadding(ImageUtils.dpToPx(context, item.getPadding()))
                .setCornerRadius(ImageUtils.dpToPx(context, item.getShadowRadius()))
                .setShadow(item.getShadow())
                .setTextColor(item.getTextColor())
                .setTextAlpha(item.getShadowAlpha())
                .setBackgroundColor(item.getShadowDx())
                .setBackgroundAlpha(item.getAlpha())
                .setHasBackground(item.isItalic())
                .setTextColor(item.getTextColor());
        // When the loader returns null, the paint keeps its default typeface.
        Typeface typeface = TypefaceLoader.load(context, item.getFontRes());
        if (typeface != null)
            setTypeface(typeface);

        // buildLayout has to come last, since it reads the fields set above and configures the
        // paint from them.
        setAlignment(item.getMaxLines())
                .setShader(item.getShader())
                .buildLayout();
    }

    @Override
    public void recycle() {
        super.recycle();
        if (drawable != null) {
            drawable = null;
        }
    }

    public final float toScaledPixels(float pixels) {
        // Multiplies by scaledDensity, which includes the user's font scale; for example, 20 with
        // a scaledDensity of 2.5 gives 50 pixels.
        return pixels * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public TextStyle getItem() {
        return item;
    }

    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Construct a {@link StaticLayout} which has the text.
     *
     * @return the current TextSticker
     */
    @NonNull
    public TextSticker buildLayout() {
        String text = getText();
        // With null or empty text nothing changes, so any layout built earlier stays in place and
        // is still drawn.
        if (text != null && text.length() > 0) {
            if (shadow != null) {
                paint.setShadowLayer(shadow.getRadius(), shadow.getDx(), shadow.getDy(), shadow.getColor());
            }
            paint.setTextAlign(Paint.Align.LEFT);
            // setARGB replaces the whole paint color, so an alpha set earlier through setAlpha is
            // overwritten by textAlpha.
            paint.setARGB(textAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));

            int lineSpacingExtra = padding;

            // Padding is removed from both sides: width 300 with padding 20 gives 260. A result of
            // zero or less, such as width 30 with padding 20, falls back to 100 pixels.
            int layoutWidth = width - 2 * lineSpacingExtra;
            if (layoutWidth <= 0) {
                layoutWidth = 100;
            }
            Layout.Alignment layoutAlignment = alignment != null ? alignment : Layout.Alignment.ALIGN_NORMAL;
            // API 23 and later use StaticLayout.Builder; older versions use the constructor with
            // spacing multiplier 1, no extra spacing and includePad false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                layout = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), paint, layoutWidth)
                        .setAlignment(layoutAlignment).build();
            } else {
                layout = new StaticLayout(this.text, 0, this.text.length(), paint, layoutWidth, layoutAlignment, 1.f, 0.f, false);
            }
        }
        return this;
    }

    @Override
    @NonNull
    public TextSticker setAlpha(int alpha) {
        paint.setAlpha(alpha);
        return this;
    }

    public TextSticker setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
    }

    public TextSticker setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public TextSticker setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public TextSticker setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public TextSticker setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
        return this;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;
        return this;
    }

    @NonNull
    public TextSticker setAlignment(@NonNull int alignment) {
        // Only 2, 3 and 4 map to an alignment; any other value keeps the previous one, which
        // starts as null and is treated as ALIGN_NORMAL by buildLayout.
        switch (alignment) {
            case 2:
                this.alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 3:
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                this.alignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }
        return this;
    }

    public TextSticker setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    @NonNull
    public TextSticker setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextSticker setHeight(int height) {
        this.height = height;
        return this;
    }

    public TextSticker setShadow(TextStyle.ShadowPreset shadow) {
        this.shadow = shadow;
        return this;
    }

    @NonNull
    public TextSticker setShader(@Nullable Shader shader) {
        paint.setShader(shader);
        return this;
    }

    @NonNull
    public TextSticker setTextSize(int textSize) {
        paint.setTextSize(toScaledPixels(textSize));
        return this;
    }

    public TextSticker setWidth(int width) {
        this.width = width;
        return this;
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    /**
     * Draw the current object to the canvas
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);

        // --- BACKGROUND ---
        if (hasBackground) {
            Paint backgroundPaint = new Paint();
            if (backgroundBitmap != null) {
                // The bitmap is tiled at its natural size and mirrored where the rectangle is
                // larger; it is not scaled to fit.
                BitmapShader backgroundBitmapShader = new BitmapShader(backgroundBitmap.getBitmap(), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                backgroundPaint.setShader(backgroundBitmapShader);
                backgroundPaint.setAlpha(backgroundAlpha);
            } else {
                backgroundPaint.setARGB(backgroundAlpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
            }
            canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, backgroundPaint);
            canvas.restore();
            canvas.save();
            canvas.concat(matrix);
        }
        // Each restore, save and concat returns the canvas to a state holding only the sticker
        // matrix, so the translate below does not stack on earlier steps.
        canvas.restore(); canvas.save(); canvas.concat(matrix);
        // --- TEXT CONTENT ---
        if (layout != null) {
            // Centres the layout vertically using integer halves: height 200 and a layout 80 tall
            // give an offset of 100 - 40 = 60. A layout taller than the sticker gives a negative
            // offset.
            canvas.translate(padding, height / 2 - layout.getHeight() / 2);
            layout.draw(canvas);
        }
        canvas.restore(); canvas.save(); canvas.concat(matrix);

        // Balances the last save so the canvas leaves in the state it arrived in.
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight() {
        // Width and height return the values that were set, not a size measured from the text.
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
