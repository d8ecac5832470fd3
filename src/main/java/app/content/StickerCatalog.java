/*
 * Groups sticker names from remote StickerCategory data into a static map keyed by the Category
 * enum, matching on label, and loads sticker images from the downloaded assets folder.
 * groupByCategory must run before getCategoryItems, which returns null until then; each run
 * replaces the map.
 */
package app.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syneno.selfiecamera.photographyapp23.remote.model.StickerCategory;

public class StickerCatalog {
    public enum Category {
        CAT("cat"),
        CHEEK("cheek"),
        DIADEM("diadem"),
        EYE("eye"),
        GIDDY("giddy"),
        GLASSES("glasses"),
        TATOO("tatoo"),
        MUSCLE("muscle"),
        TIE("tie"),
        HEARD("heard"),
        EMOJI("emoji"),
        OTHER("other"),
        TEXT("text");

        public final String label;

        Category(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static Category[] allCategories() {
            return new Category[] {
                    CAT, CHEEK, DIADEM, EYE, GIDDY, GLASSES,
                    TATOO, MUSCLE, TIE, HEARD, EMOJI, OTHER, TEXT
            };
        }
    }

    /**
     * Shared static state, set only by groupByCategory.
     */
    public static Map<Category, List<String>> categoryItems;

    public static void groupByCategory(List<StickerCategory> layers) {
        categoryItems = new HashMap<>();
        // Layers with no matching label are dropped, and if two layers share a label the later
        // one's stickers replace the earlier. Matching is case-sensitive, and a null category name
        // throws.
        for (StickerCategory layer : layers) {
            for (Category category : Category.values()) {
                if (layer.getCategoryName().equals(category.getLabel())) {
                    categoryItems.put(category, layer.getStickers());
                    break;
                }
            }
        }
    }

    public static Map<Category, List<String>> getCategoryItems() {
        return categoryItems;
    }

    /**
     * The path is appended to the assets path, so "cat/1.png" resolves under
     * downloaded_content/assets; decodeFile returns null for a missing or undecodable file.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(
                ContentStorage.getAssetsPath(context) + path
        );
    }
}
