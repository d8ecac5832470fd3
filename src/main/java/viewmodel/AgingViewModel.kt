package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel

/** The aging screen's state: whether the filter was applied, and the images before and after. */
class AgingViewModel : ViewModel() {
    private var filterApplied = false
    private var originalImage: Bitmap? = null
    private var finalImage: Bitmap? = null

    fun isFilterApplied() = filterApplied
    fun setFilterApplied(applied: Boolean) { filterApplied = applied }
    fun getOriginalImage() = originalImage
    fun setOriginalImage(bitmap: Bitmap?) { originalImage = bitmap }
    fun getFinalImage() = finalImage
    fun setFinalImage(bitmap: Bitmap?) { finalImage = bitmap }
}
