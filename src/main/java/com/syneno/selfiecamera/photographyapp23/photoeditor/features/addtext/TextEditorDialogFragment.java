/*
 * Edits one TextStyle in place. createDialogWithStyle sets it before show, and onCreateView reads
 * it at once. Each control writes to the style and calls preview to restyle the edit field. onDone
 * measures the text and hands the same style object to the listener. Close, the back handler and
 * an empty Done all dismiss the dialog and report onEditorDismissed instead.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.CarouselPicker;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.FullScreenDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.content.FontCatalog;
import app.content.ImageUtils;
import app.ui.adapter.FontAdapter;
import app.ui.adapter.ShadowAdapter;
import fonts.TypefaceLoader;
import tracking.ClickUtilsKt;

/**
 * Text tool: text, colour, background colour, font, shadow, size and alignment, previewed in the
 * edit field. Done hands back the style with the sticker's size measured in; TextSticker reads
 * width from rotation, height from strokeColor, background colour from shadowDx, "has background"
 * from italic and the alignment from maxLines.
 */
public class TextEditorDialogFragment extends FullScreenDialogFragment {
    public interface TextEditorListener {
        void onEditorDismissed();

        void onTextStyleApplied(TextStyle textStyle);
    }

    /**
     * One palette for both carousels; a page position indexes into it.
     */
    private static final String[] COLORS = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#2196F3",
            "#00BCD4", "#4CAF50", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};
    /**
     * Alignment codes stored in maxLines. preview maps 2 to start, 3 to end and anything else,
     * here 4, to centre.
     */
    private static final int[] ALIGNMENTS = {4, 2, 3};
    private TextStyle style;
    private TextEditorListener listener;
    public CustomEditText editText;
    private View controls;
    /**
     * A font missing from this list selects the first thumbnail.
     */
    private final List<Integer> fonts = FontCatalog.getSampleFontIds();

    public static TextEditorDialogFragment createDialog(AppCompatActivity activity) {
        return createDialogWithStyle(activity, TextStyle.createDefault());
    }

    public static TextEditorDialogFragment createDialogWithStyle(AppCompatActivity activity, TextStyle style) {
        TextEditorDialogFragment dialog = new TextEditorDialogFragment();
        dialog.style = style;
        dialog.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
        return dialog;
    }

    public void setListener(TextEditorListener listener) {
        this.listener = listener;
    }

    public void updateKeyboardHeight(int height) {
        // Bottom padding equal to the keyboard height lifts the controls above the keyboard;
        // before the view exists this does nothing.
        if (controls != null) controls.setPadding(0, 0, 0, height);
    }

    public void onBackPressed() {
        // The dialog is dismissed first, then the listener hears of it.
        dismiss();
        if (listener != null) listener.onEditorDismissed();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pe_add_text_dialog, container, false);
        controls = view.findViewById(R.id.control);
        editText = view.findViewById(R.id.add_text_edit_text);
        editText.setDialogFragment(this);
        if (style.getText() != null) editText.setText(style.getText());
        carousel(view.findViewById(R.id.colorCarousel), position -> style.setTextColor(Color.parseColor(COLORS[position])));
        carousel(view.findViewById(R.id.backgroundColorCarousel), position -> {
            // Position 0 turns the background off; any other position turns it on with that
            // palette colour.
            style.setItalic(position > 0);
            style.setShadowDx(Color.parseColor(COLORS[position]));
        });
        RecyclerView fontList = view.findViewById(R.id.fonts);
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(requireContext(), fonts);
        fontAdapter.setSelectedPosition(Math.max(0, fonts.indexOf(style.getFontRes())));
        fontAdapter.setOnFontClickListener((v, position) -> {
            style.setFontRes(fonts.get(position));
            preview();
        });
        fontList.setAdapter(fontAdapter);
        RecyclerView shadowList = view.findViewById(R.id.shadows);
        shadowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<TextStyle.ShadowPreset> shadows = TextStyle.createShadowPresets();
        ShadowAdapter shadowAdapter = new ShadowAdapter(requireContext(), shadows);
        shadowAdapter.setOnShadowClickListener((v, position) -> {
            style.setShadow(shadows.get(position));
            preview();
        });
        shadowList.setAdapter(shadowAdapter);
        SeekBar size = view.findViewById(R.id.sbTextSize);
        // The start value is set before the listener is attached, so it is not written back to the
        // style.
        size.setProgress(style.getTextSize());
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress below 10 is raised to 10.
                style.setTextSize(Math.max(10, progress));
                preview();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.changeAlign), "text_align", null, v -> {
            int i = 0;
            while (i < ALIGNMENTS.length && ALIGNMENTS[i] != style.getMaxLines()) i++;
            // The button cycles 4 to 2 to 3 and back to 4. A code not in the list leaves i at 3,
            // and (3 + 1) % 3 then picks 2, start.
            style.setMaxLines(ALIGNMENTS[(i + 1) % ALIGNMENTS.length]);
            preview();
        });
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgClose), "text_close", null, v -> onBackPressed());
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.save), "text_done", null, v -> onDone());
        // Shows the incoming style at once, because the carousels only report a change of page.
        preview();
        return view;
    }

    private interface OnPicked {
        void onPicked(int position);
    }

    private void carousel(CarouselPicker picker, OnPicked onPicked) {
        List<CarouselPicker.PickerItem> items = new ArrayList<>();
        for (String color : COLORS) items.add(new CarouselPicker.ColorItem(color));
        picker.setAdapter(new CarouselPicker.CarouselAdapter(getContext(), items, 0));
        picker.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager calls this only when the page changes, so the starting page applies no
                // colour.
                onPicked.onPicked(position);
                preview();
            }
        });
    }

    private void preview() {
        if (editText == null) return;
        editText.setTextColor(style.getTextColor());
        // setTextSize takes sp here, which matches the scaledDensity used to measure the text in
        // onDone.
        editText.setTextSize(style.getTextSize());
        Typeface typeface = TypefaceLoader.load(requireContext(), style.getFontRes());
        if (typeface != null) editText.setTypeface(typeface);
        TextStyle.ShadowPreset s = style.getShadow();
        // A null preset leaves the edit field's shadow as it was.
        if (s != null) editText.setShadowLayer(s.getRadius(), s.getDx(), s.getDy(), s.getColor());
        editText.setGravity(style.getMaxLines() == 2 ? Gravity.START : style.getMaxLines() == 3 ? Gravity.END : Gravity.CENTER);
        editText.setBackgroundColor(style.isItalic() ? style.getShadowDx() : Color.TRANSPARENT);
    }

    /** Applies the text when there is some, with the sticker's size fitted to it. */
    private void onDone() {
        String text = editText.getText() == null ? "" : editText.getText().toString();
        // Blank or whitespace-only text is handled like a close.
        if (text.trim().isEmpty()) {
            onBackPressed();
            return;
        }
        style.setText(text);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Converts the size from sp to px, as the edit field shows it.
        paint.setTextSize(style.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        Typeface typeface = TypefaceLoader.load(requireContext(), style.getFontRes());
        if (typeface != null) paint.setTypeface(typeface);
        int padding = ImageUtils.dpToPx(requireContext(), style.getPadding());
        int maxWidth = getResources().getDisplayMetrics().widthPixels - 2 * padding;
        float width = 0;
        // The width of the widest line as typed, measured without wrapping.
        for (String line : text.split("\n")) width = Math.max(width, paint.measureText(line));
        // Adds 1 px for rounding and caps the width at the screen width less the padding on both
        // sides: a widest line of 301.4 px gives 303.
        int layoutWidth = (int) Math.min(maxWidth, Math.ceil(width) + 1);
        // The layout wraps at that width, so its height also counts wrapped lines; the alignment
        // does not change the height.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        // With padding of 48 px, the sticker is 303 + 96 = 399 px wide, and the height gets the
        // same 96 px added.
        style.setRotation(layoutWidth + 2 * padding);
        style.setStrokeColor(layout.getHeight() + 2 * padding);
        // The dialog is dismissed before the listener runs.
        dismiss();
        if (listener != null) listener.onTextStyleApplied(style);
    }
}
