/*
 * Parallel arrays of the six slot view ids, indexed alike, so slot i uses itemIds[i], titleIds[i]
 * and imageIds[i], plus six system shortcuts as defaults.
 */
package launcheritems

import android.content.Intent
import android.provider.AlarmClock
import android.provider.ContactsContract
import android.provider.MediaStore
import com.syneno.selfiecamera.photographyapp23.launchernotification.R

/** The six slots of the launcher notification and the system shortcuts that fill the free ones. */
object LauncherSlots {
    /**
     * Root view of each slot; all three arrays have six entries in the same order.
     */
    @JvmField
    val itemIds = intArrayOf(R.id.mym_ln_item1, R.id.mym_ln_item2, R.id.mym_ln_item3, R.id.mym_ln_item4, R.id.mym_ln_item5, R.id.mym_ln_item6)

    @JvmField
    val titleIds = intArrayOf(R.id.mym_ln_title1, R.id.mym_ln_title2, R.id.mym_ln_title3, R.id.mym_ln_title4, R.id.mym_ln_title5, R.id.mym_ln_title6)

    @JvmField
    val imageIds = intArrayOf(R.id.mym_ln_image1, R.id.mym_ln_image2, R.id.mym_ln_image3, R.id.mym_ln_image4, R.id.mym_ln_image5, R.id.mym_ln_image6)

    /**
     * Alarms, calendar, dialer, contacts, gallery and messaging, in slot order. The final map adds
     * FLAG_ACTIVITY_NEW_TASK to each intent in place, which Android requires when an activity is
     * started from a context that is not an activity.
     */
    @JvmField
    val defaultItems: List<LauncherItem> = listOf(
        LauncherItem(Intent(AlarmClock.ACTION_SHOW_ALARMS), R.string.ln_alarm, R.drawable.ln_ic_alarm),
        LauncherItem(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR), R.string.ln_calendar, R.drawable.ln_ic_calendar),
        LauncherItem(Intent(Intent.ACTION_DIAL), R.string.ln_phone, R.drawable.ln_ic_call),
        LauncherItem(Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI), R.string.ln_contacts, R.drawable.ln_ic_contacts),
        LauncherItem(Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), R.string.ln_gallery, R.drawable.ln_ic_gallery),
        LauncherItem(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING), R.string.ln_messages, R.drawable.ln_ic_messages),
    ).map { it.also { item -> item.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) } }
}
