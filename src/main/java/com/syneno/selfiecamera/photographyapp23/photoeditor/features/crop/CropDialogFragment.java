package com.syneno.selfiecamera.photographyapp23.photoeditor.features.crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.FullScreenDialogFragment;

import app.ratio.AspectRatioAdapter;
import app.ratio.AspectRatioItem;
import tracking.ClickUtilsKt;

/** Full-screen crop: a frame over the photo, free or at the ratio picked in the list. */
public class CropDialogFragment extends FullScreenDialogFragment {
    public interface CropCallback {
        void onCropSelected(Bitmap bitmap);
    }

    private Bitmap bitmap;
    private CropCallback callback;
    public CropImageView cropView;

    public static CropDialogFragment showCrop(AppCompatActivity activity, CropCallback callback, Bitmap bitmap) {
        CropDialogFragment dialog = new CropDialogFragment();
        dialog.bitmap = bitmap;
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), "CropDialogFragment");
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pe_crop_layout, container, false);
        cropView = view.findViewById(R.id.crop_view);
        cropView.setImageBitmap(bitmap);
        AspectRatioAdapter ratios = new AspectRatioAdapter();
        ratios.setListener(ratio -> {
            boolean free = ratio instanceof AspectRatioItem && ((AspectRatioItem) ratio).getIcon() == R.drawable.pe_crop_free;
            cropView.setAspectRatio(free ? -1 : ratio.getWidth(), free ? -1 : ratio.getHeight());
        });
        RecyclerView list = view.findViewById(R.id.fixed_ratio_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(ratios);
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgSave), "crop_save", null, v -> {
            callback.onCropSelected(cropView.getCroppedBitmap());
            dismiss();
        });
        ClickUtilsKt.setTrackedClickListener(view.findViewById(R.id.imgClose), "crop_close", null, v -> dismiss());
        return view;
    }
}
