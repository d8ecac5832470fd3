/*
 * Kinds of editor tools reported to EditorStateListener; toolValues builds a new array of all four
 * in declaration order on each call.
 */
package app.editor.core;

/**
 * ToolTypeは、Photo Editor頭脳でサポートされなければならない可能性が前もって知られているタイプの一覧/列挙です
 */
public enum ToolType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI;

    public static ToolType[] toolValues() {
        return new ToolType[]{
                BRUSH_DRAWING,
                TEXT,
                IMAGE,
                EMOJI,
        };
    }
}
