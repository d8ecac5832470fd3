/*
 * Implemented by the dialog's host to hear dismiss, submit and each star change, along with the
 * bar and view involved.
 */
package app.rating.listeners

import android.view.View
import com.willy.ratingbar.BaseRatingBar

/** The rating dialog's buttons and star changes. */
interface RateDialogListener {
    fun onRateDismiss()
    fun onRateSubmit()
    fun onRated(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean, view: View?)
}
