/*
 * Shows a saved photo and offers ways to send it on. onCreate reads the file path and the image
 * Uri from the launching Intent and shows both. It wires each button to onClick, and shows a
 * native ad when an AdConfig arrives under "ads". onClick routes each view id to an Intent: a
 * viewer for the preview, a chooser for generic sharing or "use as", or shareToPackage for a named
 * app. Every branch that sends the image uses shareUri, which onCreate fills before any click
 * listener is set.
 */
package com.syneno.selfiecamera.photographyapp23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.syneno.selfiecamera.photographyapp23.R;
import com.syneno.selfiecamera.photographyapp23.base.BaseActivity;

import config.AdConfig;
import config.SharePackages;

import tracking.ClickUtilsKt;

import utils.ParcelableCompat;

import app.analytics.ActivityState;

public class SaveShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Content Uri of the saved image, read from the "uri_key" extra in onCreate and passed
     * unchanged into each share, view and attach Intent.
     */
    public Uri shareUri;
    public AdConfig nativeAd;

    /**
     * Asks PackageManager for the package's info; the lookup throws NameNotFoundException when no
     * such package is found, which becomes false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.btnBackShare) {
                super.onBackPressed();
            } else if (v.getId() == R.id.preview) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(shareUri, "image/*");
                // Read and write grants travel with the Uri, so the viewer may open this app's
                // content Uri under those grants.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            } else if (v.getId() == R.id.btnFacebook) {
                shareToPackage(SharePackages.FACEBOOK);
            } else if (v.getId() == R.id.btnGmail) {
                shareToPackage(SharePackages.GMAIL);
            } else if (v.getId() == R.id.btnInstagram) {
                shareToPackage(SharePackages.INSTAGRAM);
            } else if (v.getId() == R.id.btnMessenger) {
                shareToPackage(SharePackages.MESSENGER);
            } else if (v.getId() == R.id.btnShareMore) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type comes from the ContentResolver so receivers can match the real
                // image type, and EXTRA_STREAM carries the same Uri because ACTION_SEND receivers
                // read the attachment from that extra.
                intent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(intent, getString(R.string.choose_an_app)));
            } else if (v.getId() == R.id.btnTwitter) {
                shareToPackage(SharePackages.TWITTER);
            } else if (v.getId() == R.id.btnWallpaper) {
                // ACTION_ATTACH_DATA offers apps that can use the image for something, such as a
                // wallpaper; setFlags replaces any existing flags with the read grant alone.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.use_as)));
            } else if (v.getId() == R.id.btnWhatsApp) {
                shareToPackage(SharePackages.WHATSAPP);
            } else if (v.getId() == R.id.btn_new) {
                finish();
            } else if (v.getId() == R.id.shareLayout) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the fullscreen setup runs
        // ahead of super.onCreate and setContentView.
        setupFullscreenWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_and_share_layout);
        // The path extra is optional; without extras the path TextView keeps whatever the layout
        // gives it.
        if (getIntent().getExtras() != null) {
            String filePath = getIntent().getExtras().getString("path");
            ((TextView) findViewById(R.id.path)).setText(filePath);
        }

        shareUri = ParcelableCompat.getParcelableExtraCompat(getIntent(), "uri_key", Uri.class);
       ((ImageView) findViewById(R.id.preview)).setImageURI(shareUri);

        // Most buttons go through ClickUtilsKt.setTrackedClickListener with an event name and this
        // activity as listener; btnBackShare and shareLayout are wired directly, with no event
        // name.
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.preview), "clicked_preview", null, this);
        findViewById(R.id.btnBackShare).setOnClickListener(this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btn_new), "clicked_new", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnWallpaper), "clicked_wallpaper", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnShareMore), "clicked_share_more", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnInstagram), "clicked_instagram", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnFacebook), "clicked_facebook", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnWhatsApp), "clicked_whatsapp", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnTwitter), "clicked_twitter", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnGmail), "clicked_gmail", null, this);
        ClickUtilsKt.setTrackedClickListener(findViewById(R.id.btnMessenger), "clicked_messenger", null, this);
        findViewById(R.id.shareLayout).setOnClickListener(this);

        // The ad config is optional; when it is absent no native ad is requested.
        nativeAd = ParcelableCompat.getParcelableExtraCompat(getIntent(), "ads", AdConfig.class);
        if (nativeAd != null) {
            nativeAd.showNativeAd(this, (LinearLayout) findViewById(R.id.nativeContainer));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen like btn_new; other items fall through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void shareToPackage(String packageName) {
        // Targets one app by setting its package on ACTION_SEND; when that app is missing, a toast
        // is shown and the package name goes to ActivityState.openStorePage instead of sharing.
        if (isPackageInstalled(this, packageName)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            intent.setPackage(packageName);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.cannot_find_share_app, Toast.LENGTH_SHORT).show();
            ActivityState.openStorePage(this, packageName);
        }
    }
}
