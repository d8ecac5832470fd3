package callbacks;

import com.syneno.selfiecamera.photographyapp23.photoeditor.features.mosaic.MosaicDialogFragment;

/** The editor's answer to the mosaic screen. */
public interface MosaicCallback extends MosaicDialogFragment.OnMosaicSaveListener {
}
