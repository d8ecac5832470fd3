/*
 * Full-screen dialog for typing sticker text with a chosen color and font. show() packs the
 * starting text and color into the arguments. onViewCreated reads them back, wires the color and
 * font pickers to restyle the EditText as they are picked, and raises the keyboard. Tapping done
 * hides the keyboard, dismisses, and hands non-empty text, selectedColor and the EditText's
 * typeface to the TextEditorListener. The listener must be set through setTextListener; it is a
 * plain field, so a recreated fragment has none.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper.dialog

import adapters.ColorPickerAdapter
import adapters.FontPickerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.image_cropper.R
import tracking.setClickListener
import androidx.core.content.ContextCompat

class ICTextEditorDialogFragment : DialogFragment() {
    private var inputMethodManager: InputMethodManager? = null
    private var inputEditText: EditText? = null
    private var textListener: TextEditorListener? = null
    /**
     * onViewCreated overwrites the starting 0 from the arguments; the value becomes null only when
     * there are no arguments, and then the done tap delivers nothing.
     */
    private var selectedColor: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.mym_cropper_add_text_dialog, container, false)
    }
    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen with a transparent background and resizes it around
        // the soft keyboard, so the input and the pickers stay visible.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = dialog.window
            val layoutParams = window?.attributes
            layoutParams?.width = width
            layoutParams?.height = height
            layoutParams?.gravity = Gravity.CENTER
            window?.attributes = layoutParams
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputEditText = view.findViewById(R.id.add_text_edit_text)
        inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputTextDone = view.findViewById<View>(R.id.add_text_done_tv) as TextView
        val recyclerView = view.findViewById<View>(R.id.add_text_color_picker_recycler_view) as RecyclerView
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(activity,RecyclerView.HORIZONTAL, false )
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        // Each adapter is set only while a context exists, because requireContext() would throw
        // otherwise.
        if (context != null) {
            val colorPickerAdapter = ColorPickerAdapter(requireContext())
            colorPickerAdapter.setOnColorPickerClickListener(object : ColorPickerAdapter.OnColorPickerClickListener {
                override fun onColorPickerClick(colorCode: Int) {
                    // Stores the color for the done tap and previews it on the EditText at once.
                    selectedColor = colorCode
                    inputEditText?.setTextColor(colorCode)
                }
            })
            recyclerView.adapter = colorPickerAdapter
        }

        val fontPickerRecycler = view.findViewById<RecyclerView>(R.id.fontPickerRecycler)
        if (context != null) {
            val fontRecyclerAdapter = FontPickerAdapter(requireContext())
            // The chosen font is applied only to the EditText; the done handler reads the typeface
            // back from it, so no separate field holds it.
            fontRecyclerAdapter.setOnFontClickListener { typeface: Typeface? -> applyTypeface(typeface) }
            fontPickerRecycler.adapter = fontRecyclerAdapter
        }
        inputEditText?.setText(arguments?.getString("extra_input_text"))
        // If the arguments lack this key, getInt returns 0, which is transparent, not null.
        selectedColor = arguments?.getInt("extra_color_code")
        selectedColor?.let { inputEditText?.setTextColor(it) }
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why both done
        // and close call hideSoftInputFromWindow.
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        inputTextDone.setClickListener { view: View ->
            inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
            dismiss()
            // The text is read after dismiss(), which works because this field still holds the
            // EditText.
            val inputText: String = inputEditText!!.text.toString()
            // Text that is only whitespace passes isEmpty and is still delivered; empty text just
            // closes the dialog.
            if (!TextUtils.isEmpty(inputText) && textListener != null && selectedColor != null) {
                textListener?.onTextAdded(inputText, selectedColor!!,inputEditText?.typeface)
            }
        }
        view.findViewById<ImageView>(R.id.closeAddText).setClickListener(::onCloseClicked)
        inputEditText?.requestFocus()
    }

    private fun onCloseClicked(view: View?) {
        inputMethodManager!!.hideSoftInputFromWindow(view?.windowToken, 0)
        dismiss()
    }

    private fun applyTypeface(typeface: Typeface?) {
        inputEditText?.setTypeface(typeface)
    }

    fun setTextListener(listener: TextEditorListener?) {
        textListener = listener
    }

    interface TextEditorListener {
        fun onTextAdded(inputText: String?, colorCode: Int, typeface: Typeface?)
    }

    companion object {
        private val TAG: String = ICTextEditorDialogFragment::class.java.simpleName

        fun getLogTag(): String {
            return TAG
        }

        /**
         * The defaults give empty text in white; the fragment is returned so the caller can attach
         * a listener.
         */
        fun show(
            appCompatActivity: AppCompatActivity,
            inputText: String = "",
            colorCode: Int = ContextCompat.getColor(
                appCompatActivity,
                android.R.color.white
            ),
        ): ICTextEditorDialogFragment {
            val args = Bundle()
            args.putString("extra_input_text", inputText)
            args.putInt("extra_color_code", colorCode)
            val fragment = ICTextEditorDialogFragment()
            fragment.arguments = args
            fragment.show(appCompatActivity.supportFragmentManager, getLogTag())
            return fragment
        }

        fun showDefault(
            appCompatActivity: AppCompatActivity,
        ): ICTextEditorDialogFragment {
            return show(appCompatActivity)
        }
    }
}
