/*
 * Loads sticker asset info, groups its sticker categories, downloads the zipped content once, and
 * builds a 13-page pager of sticker grids. loadAssetInfo turns on the subclass's loading state and
 * passes the fetched result to onAssetInfoLoaded. That method turns loading off, then either
 * starts downloadAsset or shows a toast and finishes the activity. The download is skipped once
 * the sample-downloaded preference is true, and only the download's onComplete callback sets it.
 * createPagerAdapter reads the category map filled by groupByCategory and gives each page a
 * StickerAdapter that has this activity as its listener.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.base;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.remote.AssetInfoLoaderUtil;
import com.syneno.selfiecamera.photographyapp23.remote.model.AssetInfo;
import com.syneno.selfiecamera.photographyapp23.photoeditor.service.PeFileDownloadService;

import stickers.StickerAdapter;
import app.analytics.ActivityState;
import app.content.ContentStorage;
import app.content.Prefs;
import app.content.StickerCatalog;
import utils.ToastHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

abstract public class PeAssetLoadingBaseActivity extends PeBaseActivity implements StickerAdapter.StickerListener {

    /**
     * A null result is treated as a failed fetch. The user sees a toast and the activity closes
     * instead of downloading.
     */
    public final void onAssetInfoLoaded(@Nullable AssetInfo assetInfo) {
        setLoading(false);

        if (assetInfo != null) {
            // Grouping has to happen before pager pages are created, because instantiateItem reads
            // the grouped map and leaves a page without an adapter while that map is null.
            StickerCatalog.groupByCategory(assetInfo.getStickerCategories());
            downloadAsset(assetInfo.getZippedContentUrl());
        } else {
            // The message depends on connectivity: offline gets the connection-failure text, and
            // online gets the generic problem text. Both are long, centered toasts.
            if (!ActivityState.isConnected(this)) ToastHelper.INSTANCE.show(this, getString(R.string.pe_connection_failure), Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
            else ToastHelper.INSTANCE.show(this, getString(R.string.pe_unexpected_problem), Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);

            finish();
        }
    }

    public final void downloadAsset(String assetUrl) {
        // A one-time download: once the preference is true, later calls neither download nor show
        // a dialog.
        if (!Prefs.isSampleDownloaded(this)) {
            String downloadPath = ContentStorage.getDownloadDirectory(this).getAbsolutePath();
            // The content is always written to the fixed name "sample_download" inside the
            // download directory, so a second download targets the same file. The request is
            // resumable and posts no notification.
            String downloadfileName = new File(downloadPath, "sample_download").getAbsolutePath();
            final PeFileDownloadService.DownloadRequest request = new PeFileDownloadService.DownloadRequest(assetUrl, downloadfileName);
            request.setResumable(true);
            request.setNotificationEnabled(false);
            request.setDownloadDir(downloadPath);

            // The dialog cannot be cancelled and has a maximum of 100, so progress values act as
            // percentages; for example, a progress of 40 fills 40% of the bar.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(R.string.pe_downloading_content_title);
            progressDialog.setMessage(getString(R.string.pe_downloading_content_message));
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);

            // Each callback that touches the dialog first checks whether the activity is
            // destroyed. If the activity is gone before onComplete, the preference stays false and
            // the next downloadAsset call downloads again.
            PeFileDownloadService.FileDownloader fileDownloader = PeFileDownloadService.FileDownloader.download(request, new PeFileDownloadService.DownloadCallback() {
                @Override
                public void onConnecting() {}

                @Override
                public void onStart() {
                    // The dialog appears only once the transfer starts, not while connecting.
                    if (ActivityState.isActivityDestroyed(PeAssetLoadingBaseActivity.this)) return;
                    progressDialog.show();
                }

                @Override
                public void onComplete() {
                    if (ActivityState.isActivityDestroyed(PeAssetLoadingBaseActivity.this)) return;
                    progressDialog.dismiss();
                    // The flag is set only after a finished download, which is what lets the guard
                    // at the top of downloadAsset skip later runs.
                    Prefs.setSampleDownloaded(PeAssetLoadingBaseActivity.this, true);
                }

                @Override
                public void onDownloadProgress(int progress) {
                    if (ActivityState.isActivityDestroyed(PeAssetLoadingBaseActivity.this)) return;
                    progressDialog.setProgress(progress);
                }
            });

            fileDownloader.start(this);
        }
    }

    public final void loadAssetInfo() {
        // Loading is switched on before the asynchronous fetch, and onAssetInfoLoaded switches it
        // off whatever the result.
        setLoading(true);
        AssetInfoLoaderUtil.fetchAssetInfo(this, assetInfo -> onAssetInfoLoaded(assetInfo));
    }

    public PagerAdapter createPagerAdapter(){
        return new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // The page count is fixed at 13 to match switch cases 0 through 12, one sticker
                // category per page.
                return 13;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Every page inflates a fresh view and lays its stickers out in a four-column
                // grid.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.pe_sticker_items, null, false);
                RecyclerView rv = view.findViewById(R.id.rv);
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                // The map is read when the page is created, not when the adapter is built. If it
                // is still null, the page shows an empty grid.
                Map<StickerCatalog.Category, List<String>> stickerCatalog = StickerCatalog.getCategoryItems();
                if (stickerCatalog != null) {
                    // Position picks the category in a fixed order; for example, position 3 shows
                    // EYE and position 12 shows TATOO.
                    switch (position) {
                        case 0:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.CAT), PeAssetLoadingBaseActivity.this));
                            break;
                        case 1:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.CHEEK), PeAssetLoadingBaseActivity.this));
                            break;
                        case 2:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.DIADEM), PeAssetLoadingBaseActivity.this));
                            break;
                        case 3:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.EYE), PeAssetLoadingBaseActivity.this));
                            break;
                        case 4:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.GIDDY), PeAssetLoadingBaseActivity.this));
                            break;
                        case 5:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.GLASSES), PeAssetLoadingBaseActivity.this));
                            break;
                        case 6:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.TIE), PeAssetLoadingBaseActivity.this));
                            break;
                        case 7:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.HEARD), PeAssetLoadingBaseActivity.this));
                            break;
                        case 8:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.EMOJI), PeAssetLoadingBaseActivity.this));
                            break;
                        case 9:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.TEXT), PeAssetLoadingBaseActivity.this));
                            break;
                        case 10:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.OTHER), PeAssetLoadingBaseActivity.this));
                            break;
                        case 11:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.MUSCLE), PeAssetLoadingBaseActivity.this));
                            break;
                        case 12:
                            rv.setAdapter(new StickerAdapter(getApplicationContext(), stickerCatalog.get(StickerCatalog.Category.TATOO), PeAssetLoadingBaseActivity.this));
                            break;
                    }
                }
                // The page view itself is the key object returned to the pager, which lets
                // destroyItem cast it back to View and isViewFromObject compare it by equality.
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view.equals(o);
            }
        };
    }

    /**
     * Subclasses show or hide their own loading indicator; it is called with true before the asset
     * fetch and with false when the result arrives.
     */
    public abstract void setLoading(boolean loading);
}
