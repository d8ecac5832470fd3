package app.editor.core;

import androidx.annotation.NonNull;

/**
 * PhotoEditor リスナーは主に、追加または削除されるアイテムを操作するときに使用されます。
 */
public interface EditorStateListener {

    void onToolStarted(@NonNull ToolType drawingToolType);

    void onToolFinished(@NonNull ToolType drawingToolType);

    /**
     * @param drawingToolType   ツールの種類
     * @param index             追加後のアイテム数
     */
    public void onToolItemAdded(@NonNull ToolType drawingToolType, int index);

    /**
     * @param drawingToolType   ツールの種類
     * @param index             ビューが削除された場所のインデックス
     */
    public void onToolItemRemoved(@NonNull ToolType drawingToolType, int index);

    /**
     * BrushDrawingController sends the remaining stroke count here after each undo, including 0.
     */
    public void onHistorySizeChanged(int historySize);
}
