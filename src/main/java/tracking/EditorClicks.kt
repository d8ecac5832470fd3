@file:JvmName("ClickUtilsKt")
@file:JvmMultifileClass

package tracking

import android.os.Bundle
import android.view.View

@JvmName("setTrackedAnimatedListenerOn")
fun setTrackedAnimatedListener(view: View, tag: String, params: Bundle?, onClick: View.OnClickListener) =
    view.setTrackedAnimatedListener(tag, params, onClick)
