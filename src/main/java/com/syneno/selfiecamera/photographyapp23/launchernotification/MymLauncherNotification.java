/*
 * Builds and shows an ongoing notification whose custom layout holds a row of shortcut slots, each
 * opening a LauncherItem's intent. LauncherNotificationBuilder collects settings, and register
 * stores a new object as the static instance. checkAndDisplay then reads that instance and either
 * shows or cancels the notification under one fixed id. Showing needs the prefs flag, the
 * remote-config key named by featureKey, and PermissionHelper's grant. buildNotification fills the
 * leading slots from LauncherSlots.defaultItems, then configured items with a nonzero menu_id,
 * hides the rest, and gives each shown slot a PendingIntent that includes LNPendingActivity.
 */
package com.syneno.selfiecamera.photographyapp23.launchernotification;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import compat.DeviceInfo;

import app.remoteconfig.RemoteConfigHelper;

import app.analytics.ActivityState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.media.PermissionHelper;

import ads2.BaseLifecycleCallbacks;

import launcheritems.LauncherItem;
import launcheritems.LauncherSlots;

public class MymLauncherNotification extends BaseLifecycleCallbacks {
    /**
     * One fixed id, so each show replaces the previous notification and cancelNotification removes
     * the same one.
     */
    private static final int ELT_NOTIFICATION_ID = 589242;
    public final String channelId;
    public final String channelName;
    public final int smallIcon;
    public String subtitle;
    public String featureKey;
    /**
     * Static and shared by every instance: the constructor overwrites allItems, and each
     * buildNotification call rebuilds launcherItems.
     */
    public static List<LauncherItem> launcherItems, allItems;
    /**
     * Slots kept for configured items. It is set from the configured item count on the first build
     * where it is still 0 and is kept on later builds.
     */
    public static int reservedSlots;
    public static MymLauncherNotification instance;

    public MymLauncherNotification(Application application, String channelId, String channelName, int smallIcon, List<LauncherItem> items, String featureKey, String subtitle) {
        super(application);
        this.channelId = channelId;
        this.channelName = channelName;
        this.smallIcon = smallIcon;
        this.featureKey = featureKey;
        allItems = items;
        this.subtitle = subtitle;
    }

    /**
     * Returns null and logs if init has not run; checkAndDisplay checks for that null before going
     * on.
     */
    public static MymLauncherNotification getInstance() {
        if (instance == null)
            Log.d("MYM_LauncherNotif", "You should initialize MymStaticLauncherNotification!");
        return instance;
    }

    public static MymLauncherNotification init(MymLauncherNotification rNotification) {
        return setInstance(rNotification);
    }

    @Keep
    public static void checkAndDisplay(Context context) {
        if (ActivityState.isBlocked(context))
            return;
        MymLauncherNotification instance = getInstance();
        if (instance == null)
            return;
        boolean isEnableLauncherNotif = isEnabled(context);
        boolean isEnableByFB = RemoteConfigHelper.currentConfigs().getBoolean(getInstance().featureKey);
        boolean isEnableByTAN = PermissionHelper.instance.isGranted();

        // All three flags must be true. Otherwise any notification already shown is cancelled, so
        // clearing one flag removes it on the next call.
        if (isEnableLauncherNotif && isEnableByFB && isEnableByTAN) {
            show(context, instance.channelId, instance.channelName, instance.smallIcon, instance.subtitle);
            Log.d("MYM_LauncherNotif", "Launcher Notification show");
        } else
            cancelNotification(context);
    }

    public static class LauncherNotificationBuilder {
        /**
         * Holds only the application context, taken in the constructor and read back in register.
         */
        public final WeakReference<Context> contextRef;
        public String channelId = "easy_access";
        public String channelName = "Easy Access";
        public int iconRes;
        public String featureKey = "launcher_notif_enable";
        public List<LauncherItem> items;

        public String subtitle;

        public LauncherNotificationBuilder(@NonNull Application app) {
            contextRef = new WeakReference<>(app.getApplicationContext());
        }

        /**
         * Applies the icon default, then builds the object from the builder's fields and installs
         * it through init. checkAndDisplay does nothing until this has run.
         */
        public void register() {
            Context context = contextRef.get();
            applyDefaults();

            Application app = (Application) context.getApplicationContext();
            init(new MymLauncherNotification(
                    app,
                    channelId,
                    channelName,
                    iconRes,
                    items,
                    featureKey,
                    subtitle
            ));
        }

        public final void applyDefaults() {
            // Resource ids are nonzero, so 0 means no icon was set and a platform drawable is used
            // instead.
            if (iconRes == 0) iconRes = android.R.drawable.sym_action_chat;
            // channelId, channelName, featureKey đã có default
        }

        public LauncherNotificationBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public LauncherNotificationBuilder setItems(List<LauncherItem> items) {
            this.items = items;
            return this;
        }
    }

    public static MymLauncherNotification setInstance(MymLauncherNotification rNotification) {
        instance = rNotification;
        return rNotification;
    }

    public static boolean isEnabled(Context context) {
        if (ActivityState.isBlocked(context))
            return false;
        // The launcher_notif flag defaults to true, so the notification stays enabled until false
        // is written to notif_helper_prefs.
        SharedPreferences mPref = context.getApplicationContext().getSharedPreferences("notif_helper_prefs", Context.MODE_PRIVATE);
        return  mPref.getBoolean("launcher_notif", true) && PermissionHelper.instance.isGranted();
    }

    public static NotificationCompat.Builder buildNotification(Context context, String channelId, String channelName, int smallIcon, String subtitle) {
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; on earlier versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mManager.createNotificationChannel(DeviceInfo.newNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.layout_launcher_notification);
        // A fresh copy each build, so default items inserted at the front never alter allItems.
        launcherItems = new ArrayList<>();
        launcherItems.addAll(allItems);
        Log.d("MYM_LauncherNotif", "Launcher Notification " + launcherItems.size() + " items");
        if (reservedSlots == 0)
            reservedSlots = launcherItems.size();
        int index = 0;
        // Leading slots take the default items, the rest stay for the configured ones
        for (LauncherItem item : LauncherSlots.defaultItems) {
            // For example, with 6 slot ids and reservedSlots 4, at most 2 default items are
            // placed, in slots 0 and 1.
            if (index >= (LauncherSlots.itemIds.length - reservedSlots))
                break;
            // index advances only when an item was placed, so a skipped default leaves no gap.
            if (addLauncherItem(context, remoteView, index, item))
                index++;
        }
        // Default items were inserted at the front, so defaultCount marks where the configured
        // items start in launcherItems.
        int defaultCount = index;
        // Configured items whose menu_id is 0 are skipped and take no slot.
        for (LauncherItem item : launcherItems.subList(index, launcherItems.size()))
            if (item.getIntent().getIntExtra("menu_id", 0) != 0) {
                remoteView.setTextViewText(LauncherSlots.titleIds[index], context.getString(item.getTitleRes()));
                Log.d("MYM_LauncherNotif", "Launcher Notification Item:" + context.getString(item.getTitleRes()));
                remoteView.setImageViewResource(LauncherSlots.imageIds[index++], item.getIconRes());
            }
        // Hide the slots left empty
        while (index < LauncherSlots.itemIds.length)
            remoteView.setViewVisibility(LauncherSlots.itemIds[index++], View.GONE);
        // Each shown slot gets the PendingIntent of the item displayed in it, skipping the same
        // items as above. Request codes start at 1 and differ per slot, so the PendingIntents are
        // kept distinct.
        int requestCode = 0;
        int position = 0;
        for (LauncherItem item : launcherItems) {
            // position counts every list entry. Defaults below defaultCount are always wired;
            // configured items are wired only with a nonzero menu_id, matching the fill loops
            // above.
            if (position++ >= defaultCount && item.getIntent().getIntExtra("menu_id", 0) == 0)
                continue;
            Intent pendingIntent = new Intent(context, LNPendingActivity.class);
            pendingIntent.putExtra("firebase_event", context.getString(item.getTitleRes()));
            // Activities are stacked in array order, with the item's intent on top and
            // LNPendingActivity beneath it.
            Intent[] arrayIntent = new Intent[] {pendingIntent, item.getIntent()};
            PendingIntent pendingActivityIntent = PendingIntent.getActivities(context, requestCode + 1, arrayIntent, ActivityState.getPendingIntentFlags());
            remoteView.setOnClickPendingIntent(LauncherSlots.itemIds[requestCode++], pendingActivityIntent);
        }
        // The same RemoteViews serves as both the collapsed and the expanded layout.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setCustomContentView(remoteView)
                .setCustomBigContentView(remoteView);
        if (!TextUtils.isEmpty(subtitle)) {
            builder.setContentText(subtitle);
        }
        // Marked ongoing, so it stays as a persistent entry until cancelNotification removes it.
        builder.setOngoing(true);
        return builder;
    }

    /**
     * Inserts the item at index in launcherItems, pushing later entries right, and fills that
     * slot's title and icon. The boolean result tells buildNotification whether to advance its
     * slot index.
     */
    public static boolean addLauncherItem(Context context, RemoteViews remoteView, int index, LauncherItem item) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(item.getIntent(), 0);
        if (resolveInfo != null) {
            launcherItems.add(index, item);
            remoteView.setTextViewText(LauncherSlots.titleIds[index], context.getText(item.getTitleRes()));
            remoteView.setImageViewResource(LauncherSlots.imageIds[index], item.getIconRes());
        }
        return resolveInfo != null;
    }

    public static void show(Context context, String channelId, String channelName, int smallIcon, String subtitle) {
        NotificationCompat.Builder nBuilder = buildNotification(context, channelId, channelName, smallIcon, subtitle);
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A failure in notify is logged rather than thrown, so callers of show carry on.
        try {
            mManager.notify(ELT_NOTIFICATION_ID, nBuilder.build());
        } catch (Exception e) {
            Log.e("MYM_LauncherNotif", "Launcher Notification show error: ", e);
        }
    }

    public static void cancelNotification(Context context) {
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mManager.cancel(ELT_NOTIFICATION_ID);
    }
}
