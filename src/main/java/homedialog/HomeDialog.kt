/*
 * Full-screen, non-cancelable dialog whose ViewPager2 shows one page per HomeDialogPage and moves
 * only when code scrolls it. On the last page a page's button dismisses the dialog and calls
 * onComplete. On any other page it hands the listener a Runnable that scrolls one page on over
 * autoScrollInterval, so the listener decides when the scroll happens. The close button dismisses
 * the dialog and calls onClosed.
 */
package homedialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.homedialog.HomeDialogBinding
import com.syneno.selfiecamera.photographyapp23.home_dialog.HomeDialogPage
import com.syneno.selfiecamera.photographyapp23.home_dialog.R
import com.syneno.selfiecamera.photographyapp23.utils.R as UtilsR
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import tracking.scrollWithDuration
import tracking.setTrackedClickListener

/**
 * The feature suggestion shown on the first launches: one page per HomeDialogPage. A page's button
 * asks the listener to schedule the next page (the main screen shows an interstitial first); the
 * last page's button closes the dialog and completes; the close button closes it.
 */
class HomeDialog(
    private val activity: Activity,
    private val pages: List<HomeDialogPage>,
    private val listener: Listener,
) : Dialog(activity, UtilsR.style.FullScreenDialogStyle) {

    interface Listener {
        fun onComplete()
        fun scheduleNextPage(nextPageAction: Runnable)
        fun onClosed()
    }

    private var autoScrollInterval = 0L
    /**
     * Set in onCreate; the adapter and the scheduled scroll read it, and both exist only after
     * that.
     */
    private lateinit var binding: HomeDialogBinding

    /** How long moving to the next page takes, in ms. */
    fun setAutoScrollInterval(interval: Long): HomeDialog {
        autoScrollInterval = interval
        return this
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = HomeDialogBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        // Back presses and outside touches cannot close it, so only the buttons end it, and each
        // one reports to the listener.
        setCancelable(false)
        // Swipes are off, so pages change only through the scroll in onButton.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = PageAdapter()
    }

    private fun onButton(position: Int) {
        // With three pages, position 2 is last and completes, while position 0 schedules a scroll
        // to 1.
        if (position == pages.size - 1) {
            dismiss()
            listener.onComplete()
        } else {
            listener.scheduleNextPage {
                // The action may run after the close button has dismissed the dialog; the scroll
                // is skipped then.
                if (isShowing) scrollWithDuration(binding.viewPager, position + 1, autoScrollInterval)
            }
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.dialog_home_page, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = pages[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.title_textview)?.text = page.title
            view.findViewById<TextView>(R.id.message_textview)?.text = page.message
            view.findViewById<ImageView>(R.id.imageview)?.setImageResource(page.imageRes)
            view.findViewById<TextView>(R.id.button_textview)?.let {
                it.text = page.buttonText
                // The event name numbers pages from 1 and is fixed at bind time, while the click
                // reads bindingAdapterPosition when it happens.
                it.setTrackedClickListener("home_dialog_button_${position + 1}") { onButton(holder.bindingAdapterPosition) }
            }
            view.findViewById<View>(R.id.close_layout)?.setTrackedClickListener("home_dialog_close") {
                dismiss()
                listener.onClosed()
            }
            view.findViewById<DotsIndicator>(R.id.dots_indicator)?.setViewPager2(binding.viewPager)
        }
    }
}
