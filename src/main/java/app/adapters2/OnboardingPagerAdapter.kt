/*
 * Supplies the pages of an onboarding pager from a list of onboarding fragments given to the
 * constructor, and the page count is the size of that list. Each fragment the pager asks for is
 * also recorded, so callers can reach pages later with getCreatedFragment.
 */
package app.adapters2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.syneno.selfiecamera.photographyapp23.base.R
import com.syneno.selfiecamera.photographyapp23.base.fragments.BaseOnboardingFragment
import com.syneno.selfiecamera.photographyapp23.base.fragments.CommonOnboardingFragment

import pager.FragmentStateAdapterBase

class OnboardingPagerAdapter : FragmentStateAdapterBase {

    private var fragments: List<BaseOnboardingFragment> = mutableListOf()
    /**
     * Grows by one on every createFragment call, so entries are in creation order rather than page
     * order, and a page created twice appears twice.
     */
    private var createdFragments = mutableListOf<BaseOnboardingFragment>()

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        onboardingFragments: List<BaseOnboardingFragment>
    ) : super(fragmentManager, lifecycle) {
        this.fragments = onboardingFragments
    }

    /**
     * Leaves fragments empty, so getItemCount returns 0 and the pager shows no pages.
     */
    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    override fun createFragment(position: Int): Fragment {
        // When the list is empty, a CommonOnboardingFragment built with no argument and the base
        // onboarding layout is returned instead.
        val fragment: BaseOnboardingFragment = if (fragments.isNotEmpty() && fragments.size >= position) {
            fragments[position]
        } else {
            CommonOnboardingFragment.newInstance(
                null, R.layout.fragment_base_onboarding
            )
        }
        createdFragments.add(fragment)
        return fragment
    }

    /**
     * Returns null for an empty record or an index at or past its size. Otherwise it returns the
     * fragment created in that order.
     */
    fun getCreatedFragment(index: Int): BaseOnboardingFragment? {
        return when {
            createdFragments.isEmpty() -> null
            index >= createdFragments.size -> null
            else -> createdFragments[index]
        }
    }

    override fun getItemCount(): Int = fragments.size

}
