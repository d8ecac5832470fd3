/*
 * Every dialog fragment that extends this class fills the whole window on a black background.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/** A tool screen of the editor: a dialog over the whole window on black. */
public class FullScreenDialogFragment extends DialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, once the dialog and its window exist; the checks skip a
        // fragment used without a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
