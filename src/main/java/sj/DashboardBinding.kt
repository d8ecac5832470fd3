package sj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syneno.selfiecamera.photographyapp23.adapty.R

/** View binding of adapty_dialog_dashboard. */
class DashboardBinding private constructor(val root: ViewGroup) {
    val loadingView: View = root.findViewById<View>(R.id.adapty_loading_layout)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            DashboardBinding(inflater.inflate(R.layout.adapty_dialog_dashboard, null, false) as ViewGroup)
    }
}
