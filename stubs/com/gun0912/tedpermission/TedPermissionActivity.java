// Stand-in for TedPermission (io.github.ParkSangGwon:tedpermission-normal, not served): the screen that asks
// the platform for the permissions in its "permissions" extra and tells the waiting listener the outcome.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import permission.PermissionListener;

public class TedPermissionActivity extends Activity {
    private static final Deque<PermissionListener> listeners = new ArrayDeque<>();

    public static void startActivity(Context context, Intent intent, PermissionListener listener) {
        listeners.push(listener);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        for (String p : getIntent().getStringArrayExtra("permissions")) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // Asks the platform directly and shows none of the library's rationale or denied-message
        // dialogs.
        if (missing.isEmpty()) report(missing);
        else requestPermissions(missing.toArray(new String[0]), 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        report(denied);
    }

    private void report(List<String> denied) {
        PermissionListener listener = listeners.poll();
        if (listener != null) {
            if (denied.isEmpty()) listener.onPermissionGranted();
            else listener.onPermissionDenied(denied);
        }
        finish();
    }
}
