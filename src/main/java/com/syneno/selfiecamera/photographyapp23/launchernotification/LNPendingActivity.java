/*
 * Records an analytics event for a tapped launcher-notification slot, then finishes without
 * showing any layout. MymLauncherNotification stacks it with each slot's item intent and passes
 * the item title as firebase_event. The title is lowercased with the default locale and spaces
 * become underscores, so "Photo Edit" is logged as notif_launcher_photo_edit.
 */
package com.syneno.selfiecamera.photographyapp23.launchernotification;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.media.AnalyticsTracker;

public class LNPendingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            String firebaseEvent = getIntent().getStringExtra("firebase_event");
            if (firebaseEvent != null && !firebaseEvent.isEmpty()) {
                firebaseEvent = firebaseEvent.toLowerCase(Locale.getDefault()).replace(" ", "_");
                AnalyticsTracker.INSTANCE.logEvent(this, "notif_launcher_" + firebaseEvent, null);
                Log.d("MYM_LauncherNotif", "LNPendingActivity firebaseEvent:notif_launcher_" + firebaseEvent);
            }
        }
        finish();
    }
}
