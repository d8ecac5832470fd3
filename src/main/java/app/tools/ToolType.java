/*
 * Names the tools that the editing, collage and piece adapters attach to their rows and pass to
 * listeners on tap.
 */
package app.tools;

public enum ToolType {
    NONE,
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    CROP,
    STICKER,
    ADJUST,
    OVERLAY,
    INSTA,
    SPLASH,
    BLUR,
    MOSAIC,
    BEAUTY,
    LAYOUT,
    BORDER,
    RATIO,
    BACKGROUND,
    ROTATE,
    H_FLIP,
    V_FLIP,
    REPLACE,
    PIECE,
    COLOR,
    BLEND, BODY_WARPER;


    /**
     * Returns all tool types in declaration order
     */
    public static ToolType[] allTools() {
        // Builds a fresh 27-element array on each call, so callers may change it; a new constant
        // must be added here by hand.
        return new ToolType[]{
                NONE, BRUSH, TEXT, ERASER, FILTER, EMOJI, CROP,
                STICKER, ADJUST, OVERLAY, INSTA, SPLASH, BLUR,
                MOSAIC, BEAUTY, LAYOUT, BORDER, RATIO, BACKGROUND,
                ROTATE, H_FLIP, V_FLIP, REPLACE, PIECE, COLOR, BLEND,
                BODY_WARPER
        };
    }
}
