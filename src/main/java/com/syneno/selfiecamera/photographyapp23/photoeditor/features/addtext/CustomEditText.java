/*
 * Provides an edit text that intercepts the back key before the soft keyboard consumes it. It
 * hides the keyboard and forwards the press to the owning text editor dialog, which must be
 * attached through setDialogFragment first.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Custom EditText to observe the event when deliver key pre IME.
 */

public class CustomEditText extends AppCompatEditText {
    public TextEditorDialogFragment dialogFragment;
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The field dialogFragment is dereferenced without a check, so setDialogFragment must have
        // run before the user can press back here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getWindowToken(), 0);

            dialogFragment.onBackPressed();
        }
        // Returning false lets the key event continue through normal dispatch after the keyboard
        // is hidden and the dialog is notified.
        return false;
    }

    public void setDialogFragment(TextEditorDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}
