/*
 * Renders a puzzle view into a bitmap and manages the app-private "downloaded_content" directory
 * under getFilesDir. getDownloadDirectory wipes and recreates that directory, and getAssetsPath
 * builds the path of its assets subfolder for loading files by relative name.
 */
package app.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.syneno.selfiecamera.photographyapp23.features.puzzle.PuzzleView;

import java.io.File;

public class ContentStorage {
    public static Bitmap renderPuzzleBitmap(PuzzleView puzzleView, int desiredWidth){
        puzzleView.clearHandlingPieces();
        puzzleView.invalidate();

        // Height keeps the view's aspect ratio: a 1080x1440 view with desiredWidth 540 gives a
        // ratio of 0.75 and a height of 720. A view of zero height gives height 0, which
        // createBitmap rejects.
        float aspectRatio = (float) puzzleView.getWidth() / puzzleView.getHeight();

        int bitmapWidth = desiredWidth;
        int bitmapHeight = (int)(bitmapWidth / aspectRatio);

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The view is drawn at its own size, scaled to the bitmap.
        canvas.scale(bitmapWidth / (float) puzzleView.getWidth(), bitmapHeight / (float) puzzleView.getHeight());
        puzzleView.draw(canvas);

        return bitmap;
    }

    /**
     * Children go before their directory because File.delete fails on a non-empty directory.
     * Delete results are ignored, so anything that can't be removed stays without notice. If
     * listFiles returns null, only the final delete is tried.
     */
    public static void deleteRecursively(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteRecursively(file);
                    } else {
                        file.delete();
                    }
                }
            }
            dir.delete();
        }
    }

    public static File getDownloadDirectory(Context context) {
        // Clear any previous 'downloaded_content' directory and create it again empty
        File outputDir = new File(context.getFilesDir(), "downloaded_content");

        if(outputDir.exists()) {
            deleteRecursively(outputDir);
        }

        // mkdirs also creates any missing parents; its result is not checked.
        outputDir.mkdirs();

        return outputDir;
    }

    /**
     * Ends in a separator so a relative name can be appended directly; unlike
     * getDownloadDirectory, this neither creates nor clears anything.
     */
    public static String getAssetsPath(Context context) {
        return context.getFilesDir().getAbsolutePath()
                + File.separator + "downloaded_content"
                + File.separator + "assets" + File.separator;
    }
}
