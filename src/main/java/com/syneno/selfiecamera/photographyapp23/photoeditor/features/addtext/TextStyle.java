/*
 * Holds every visual setting for a piece of added text: size, font, colour, alpha, shadow, stroke,
 * padding, alignment, rotation and the text itself. It is a plain mutable bean with a getter and
 * setter per field. createDefault builds the starting style. createShadowPresets supplies a fixed
 * list of ShadowPreset values that can be assigned through setShadow. The shadow can be described
 * either by the individual shadowDx/shadowDy/shadowRadius fields or by a ShadowPreset object;
 * nothing here keeps the two in sync.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext;

import android.graphics.Color;
import android.graphics.Shader;

import com.syneno.selfiecamera.photographyapp23.utils.R;

import java.util.ArrayList;
import java.util.List;

public class TextStyle {
    // text attributes
    public int textSize;
    public int maxLines;
    public int fontRes;        // font res id
    public boolean bold;
    public boolean italic;
    /**
     * Stays null unless setShader is called; createDefault does not set it.
     */
    public Shader shader;
    public int textColor;
    public int alpha;

    // shadow
    public int shadowDx;
    public int shadowDy;
    public int shadowRadius;
    public int shadowAlpha;

    // stroke
    public int strokeWidth;
    public int strokeColor;

    public int lineHeight;

    // background
    public int backgroundPadding;

    // actual text
    public String text;
    public int alignment;

    // rotation
    public int rotation;

    // line spacing
    public int lineSpacing;

    /**
     * Stays null after createDefault, which fills in only the separate shadowDy, shadowRadius and
     * shadowAlpha fields.
     */
    public ShadowPreset shadow;

    public int padding;

    /**
     * Fields not touched here keep Java defaults: bold is false, alignment, rotation, lineSpacing,
     * shadowDx and strokeColor are 0, and text, shader and shadow are null. So a default style has
     * text size 30, up to 4 lines, white text and a shadow 21 down with radius 8.
     */
    public static TextStyle createDefault() {
        TextStyle textStyle = new TextStyle();
        textStyle.setTextSize(30);
        textStyle.setMaxLines(4);
        textStyle.setFontRes(R.font.sample_font_borel);
        textStyle.setTextColor(Color.WHITE);
        textStyle.setShadowAlpha(255);
        textStyle.setAlpha(255);
        textStyle.setPadding(12);
        textStyle.setLineHeight(7);
        textStyle.setShadowDy(21);
        textStyle.setBackgroundPadding(16);
        textStyle.setStrokeWidth(0);
        textStyle.setItalic(false);
        textStyle.setShadowRadius(8);
        textStyle.setMaxLines(4);
        return textStyle;
    }

    /**
     * Builds a new list on each call with 25 entries: one entry with radius 0 and no offset, then
     * four groups of six colours. Each group uses radius 8 and one diagonal offset, in the order
     * (4,4), (-4,-4), (-4,4), (4,-4). The index of a preset therefore depends on this insertion
     * order.
     */
    public static List<ShadowPreset> createShadowPresets() {
        List<ShadowPreset> shadowPresets = new ArrayList<>();
        // Zero radius and zero offset make this first entry a shadow with no blur and no
        // displacement. Its colour is Color.CYAN.
        shadowPresets.add(new ShadowPreset(0, 0, 0, Color.CYAN));

        // Color.parseColor throws IllegalArgumentException on a malformed string, so any new hex
        // literal added here must be a valid colour string.
        shadowPresets.add(new ShadowPreset(8, 4, 4, Color.parseColor("#FF1493")));
        shadowPresets.add(new ShadowPreset(8, 4, 4, Color.MAGENTA));
        shadowPresets.add(new ShadowPreset(8, 4, 4, Color.parseColor("#24ffff")));
        shadowPresets.add(new ShadowPreset(8, 4, 4, Color.YELLOW));
        shadowPresets.add(new ShadowPreset(8, 4, 4, Color.WHITE));
        shadowPresets.add(new ShadowPreset(8, 4, 4, Color.GRAY));

        // Starting from this group, the sixth colour is the parsed grey string rather than
        // Color.GRAY, unlike the first group.
        shadowPresets.add(new ShadowPreset(8, -4, -4, Color.parseColor("#FF1493")));
        shadowPresets.add(new ShadowPreset(8, -4, -4, Color.MAGENTA));
        shadowPresets.add(new ShadowPreset(8, -4, -4, Color.parseColor("#24ffff")));
        shadowPresets.add(new ShadowPreset(8, -4, -4, Color.YELLOW));
        shadowPresets.add(new ShadowPreset(8, -4, -4, Color.WHITE));
        shadowPresets.add(new ShadowPreset(8, -4, -4, Color.parseColor("#696969")));

        shadowPresets.add(new ShadowPreset(8, -4, 4, Color.parseColor("#FF1493")));
        shadowPresets.add(new ShadowPreset(8, -4, 4, Color.MAGENTA));
        shadowPresets.add(new ShadowPreset(8, -4, 4, Color.parseColor("#24ffff")));
        shadowPresets.add(new ShadowPreset(8, -4, 4, Color.YELLOW));
        shadowPresets.add(new ShadowPreset(8, -4, 4, Color.WHITE));
        shadowPresets.add(new ShadowPreset(8, -4, 4, Color.parseColor("#696969")));

        shadowPresets.add(new ShadowPreset(8, 4, -4, Color.parseColor("#FF1493")));
        shadowPresets.add(new ShadowPreset(8, 4, -4, Color.MAGENTA));
        shadowPresets.add(new ShadowPreset(8, 4, -4, Color.parseColor("#24ffff")));
        shadowPresets.add(new ShadowPreset(8, 4, -4, Color.YELLOW));
        shadowPresets.add(new ShadowPreset(8, 4, -4, Color.WHITE));
        shadowPresets.add(new ShadowPreset(8, 4, -4, Color.parseColor("#696969")));

        return shadowPresets;
    }

    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setFontRes(int fontRes) {
        this.fontRes = fontRes;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setShadowAlpha(int shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundPadding(int backgroundPadding) {
        this.backgroundPadding = backgroundPadding;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setShadow(ShadowPreset shadow) {
        this.shadow = shadow;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getFontRes() {
        return fontRes;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getPadding() {
        return padding;
    }

    public String getText() {
        return text;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getShadowAlpha() {
        return shadowAlpha;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundPadding() {
        return backgroundPadding;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public Shader getShader() {
        return shader;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public ShadowPreset getShadow() {
        return shadow;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    /**
     * An immutable offset and colour paired with a radius that is not final. Because the radius
     * field is public and mutable, code can change a shared preset's blur in place.
     */
    public static class ShadowPreset {
        public final int dx;
        public final int dy;
        public final int color;
        public int radius;

        /**
         * The arguments come in the order radius, dx, dy, color, which differs from the field
         * order. For example, new ShadowPreset(8, -4, 4, c) means radius 8, dx -4, dy 4.
         */
        public ShadowPreset(int radius, int dx, int dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public int getDx() {
            return dx;
        }

        public int getDy() {
            return dy;
        }

        public int getRadius() {
            return radius;
        }
    }
}
