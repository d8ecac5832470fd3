// Stand-in for the PrineRel SDK's view compat helper (compat.ViewHelper), not in the tree.
package compat;

import android.view.View;

public final class ViewHelper {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
