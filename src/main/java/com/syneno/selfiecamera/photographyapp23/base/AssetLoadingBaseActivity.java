/*
 * Base for screens that need remote sticker assets before use. loadAssetInfo fetches asset info,
 * turning the subclass's loading state on and off around the fetch. On success it groups the
 * sticker categories in StickerCatalog and calls downloadContent for the zipped content; a null
 * result shows a toast and closes the screen. downloadContent runs only while Prefs does not
 * record the sample as downloaded, and reports to a modal ProgressDialog through a listener whose
 * callbacks go via the static notify methods. createPagerAdapter builds one grid page per sticker
 * category, with this activity as the picker listener.
 */
package com.syneno.selfiecamera.photographyapp23.base;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.syneno.selfiecamera.photographyapp23.R;
import com.syneno.selfiecamera.photographyapp23.remote.AssetInfoLoaderUtil;
import com.syneno.selfiecamera.photographyapp23.remote.model.AssetInfo;
import com.syneno.selfiecamera.photographyapp23.service.FileDownloadService;

import java.io.File;
import java.util.List;
import java.util.Map;

import adapters.ImagePickerCallbacks;
import app.analytics.ActivityState;
import app.content.ContentStorage;
import app.content.Prefs;
import app.content.StickerCatalog;

public abstract class AssetLoadingBaseActivity extends BaseActivity implements ImagePickerCallbacks.ImagePickerListener {

    /**
     * Called with true just before the asset info fetch and with false as soon as its callback
     * arrives, whatever the result.
     */
    public abstract void setLoadingState(boolean isLoading);

    /**
     * Created only by downloadContent when the sample is not yet downloaded; until then it is
     * null, which is why show, dismiss and progress updates each check for null first.
     */
    public ProgressDialog progressDialog;

    /**
     * Static entry points used by the download listener; each forwards to the instance method,
     * which checks again whether the activity is finishing before touching the dialog.
     */
    public static void notifyDownloadStarted(AssetLoadingBaseActivity activity) {
        activity.showDownloadDialog();
    }

    public final void showDownloadDialog() {
        if (ActivityState.isActivityFinishing(this)) {
            return; // Not in a certainly valid state anymore
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public static void notifyDownloadFinished(AssetLoadingBaseActivity activity) {
        activity.handleDownloadFinished();
    }

    public final void handleDownloadFinished() {
        if (ActivityState.isActivityFinishing(this)) {
            return; // Not in a certainly valid state anymore
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Marks the sample as downloaded so later downloadContent calls queue nothing; because of
        // the early return above, the flag is only set while the activity is not finishing.
        Prefs.setSampleDownloaded(this, true);
    }

    public static void notifyDownloadProgress(AssetLoadingBaseActivity activity, int progress) {
        activity.updateDownloadProgress(progress);
    }

    public final void updateDownloadProgress(int progress) {
        if (ActivityState.isActivityFinishing(this)) {
            return; // Not in a certainly valid state anymore
        }

        if (progressDialog != null) {
            // The dialog's max is 100, so a progress of 45 fills 45% of the bar; the value is
            // passed through unchanged.
            progressDialog.setProgress(progress);
        }
    }

    public final void loadAssetInfo() {
        setLoadingState(true);
        // The method reference keeps this activity as the callback target, so onAssetInfoLoaded
        // runs on it when the fetch completes.
        AssetInfoLoaderUtil.fetchAssetInfo(this, this::onAssetInfoLoaded);
    }

    public final void onAssetInfoLoaded(@Nullable AssetInfo assetInfo) {
        setLoadingState(false);
        if (assetInfo != null) {
            StickerCatalog.groupByCategory(assetInfo.getStickerCategories());
            downloadContent(assetInfo.getZippedContentUrl());
        } else {
            // Without asset info the screen cannot go on: the toast tells a missing network apart
            // from any other failure, then finish closes the activity.
            if (!ActivityState.isNetworkAvailable(this)) {
                Toast.makeText(this,
                        R.string.connection_failure,
                        Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(this,
                        R.string.unexpected_problem,
                        Toast.LENGTH_LONG)
                        .show();
            }
            finish();
        }
    }

    public final void downloadContent(String url) {
        // Skips everything when Prefs already records the sample as downloaded, so no dialog is
        // made and no listener is registered.
        if (!Prefs.isSampleDownloaded(this)) {
            String baseDir = ContentStorage.getDownloadDirectory(this).getAbsolutePath();
            // The target file is "sample_download" inside the download directory, which is also
            // set as the destination directory; notification on and overwrite off are passed as
            // request options.
            String absolutePath = new File(baseDir, "sample_download").getAbsolutePath();
            FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(url, absolutePath);
            request.setShowNotification(true);
            request.setOverwrite(false);
            request.setDestinationDirectory(baseDir);

            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(R.string.downloading_content_title);
            progressDialog.setMessage(getString(R.string.downloading_content_message));
            // The user cannot cancel the dialog and onDownloadCancelled does nothing, so the only
            // dismiss in this code is the one in handleDownloadFinished.
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);

            // The anonymous listener holds this activity; each callback returns early if the
            // activity is finishing, then routes through the matching static notify method.
            FileDownloadService.FileDownloader.enqueue(request, new FileDownloadService.DownloadListener() {
                @Override
                public void onDownloadStarted() {
                    if (ActivityState.isActivityFinishing(AssetLoadingBaseActivity.this)) {
                        return; // Not in a certainly valid state anymore
                    }
                    notifyDownloadStarted(AssetLoadingBaseActivity.this);
                }

                @Override
                public void onDownloadFinished() {
                    if (ActivityState.isActivityFinishing(AssetLoadingBaseActivity.this)) {
                        return; // Not in a certainly valid state anymore
                    }
                    notifyDownloadFinished(AssetLoadingBaseActivity.this);
                }

                @Override
                public void onDownloadCancelled() {
                }

                @Override
                public void onDownloadProgress(int progress) {
                    if (ActivityState.isActivityFinishing(AssetLoadingBaseActivity.this)) {
                        return; // Not in a certainly valid state anymore
                    }
                    notifyDownloadProgress(AssetLoadingBaseActivity.this, progress);
                }
            }).start(this);
        }
    }

    public PagerAdapter createPagerAdapter() {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at 13 pages, matching cases 0 to 12 below, so the default branch is not
                // reached for positions within the count.
                return 13;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own root view, since instantiateItem returns the view
                // it adds, so equality matches a page to its key.
                return view.equals(object);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                View view = (View) object;
                // Removing the view here pairs with the addView in instantiateItem; without it,
                // pages dropped by the pager would stay in the container.
                container.removeView(view);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without a parent and added to the container below; each page holds a
                // 4-column grid.
                View layoutItem = LayoutInflater.from(getBaseContext()).inflate(R.layout.sticker_items, null, false);
                RecyclerView rv = layoutItem.findViewById(R.id.rv);
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                Map<StickerCatalog.Category, List<String>> stickerItems = StickerCatalog.getCategoryItems();
                // If StickerCatalog has no grouped items, the page is still added, with a grid
                // that has no adapter.
                if (stickerItems != null) {
                    // Position picks a category in fixed order, e.g. position 5 shows GLASSES and
                    // 12 shows TATOO; each adapter gets that category's list and this activity as
                    // picker listener.
                    switch (position) {
                        case 0:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.CAT), AssetLoadingBaseActivity.this));
                            break;
                        case 1:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.CHEEK), AssetLoadingBaseActivity.this));
                            break;
                        case 2:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.DIADEM), AssetLoadingBaseActivity.this));
                            break;
                        case 3:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.EYE), AssetLoadingBaseActivity.this));
                            break;
                        case 4:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.GIDDY), AssetLoadingBaseActivity.this));
                            break;
                        case 5:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.GLASSES), AssetLoadingBaseActivity.this));
                            break;
                        case 6:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.TIE), AssetLoadingBaseActivity.this));
                            break;
                        case 7:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.HEARD), AssetLoadingBaseActivity.this));
                            break;
                        case 8:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.EMOJI), AssetLoadingBaseActivity.this));
                            break;
                        case 9:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.TEXT), AssetLoadingBaseActivity.this));
                            break;
                        case 10:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.OTHER), AssetLoadingBaseActivity.this));
                            break;
                        case 11:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.MUSCLE), AssetLoadingBaseActivity.this));
                            break;
                        case 12:
                            rv.setAdapter(new ImagePickerCallbacks(getApplicationContext(), stickerItems.get(StickerCatalog.Category.TATOO), AssetLoadingBaseActivity.this));
                            break;
                        default:
                            break;
                    }
                }
                container.addView(layoutItem);
                return layoutItem;
            }
        };
    }
}
