/*
 * Carries the export flags, both defaulting to true in ExportOptionsBuilder and copied once in the
 * constructor. BrushDrawingController.saveBitmapWithOptions checks isFullResolution, which returns
 * fullResolution and, when true, trims transparent edges.
 */
package app.editor.core;

/**
 * ExportOptions は、ビットマップ書き出し時の入力オプションをグループ化します
 */
public class ExportOptions {
    public boolean trimEdges;
    public boolean fullResolution;

    public ExportOptions(ExportOptionsBuilder optionsBuilder) {
        this.trimEdges = optionsBuilder.trimEdges;
        this.fullResolution = optionsBuilder.fullResolution;
    }

    /**
     * true のとき、書き出し時に透明領域がトリミングされます
     */
    public boolean isFullResolution() {
        return fullResolution;
    }

    public static class ExportOptionsBuilder {
        public boolean trimEdges = true;
        public boolean fullResolution = true;

        public ExportOptions build() {
            return new ExportOptions(this);
        }
    }
}
