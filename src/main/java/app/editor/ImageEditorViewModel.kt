/*
 * Holds editor state across configuration changes: the original and result image paths, a
 * pre-upload response, a run flag, and a result Uri exposed read-only as resultUriData.
 */
package app.editor

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syneno.selfiecamera.photographyapp23.toonify.models.ObrPreUploadResponse

class ImageEditorViewModel: ViewModel() {
    var originalImagePath:String? = null
    var resultImagePath:String? = null
    var originalImagePreUpload: ObrPreUploadResponse? = null
    var runRequested = false

    val resultUriSource:MutableLiveData<Uri?> = MutableLiveData()
    val resultUriData:LiveData<Uri?> = resultUriSource

}
