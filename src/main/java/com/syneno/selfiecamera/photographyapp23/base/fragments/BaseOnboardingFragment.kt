/*
 * Base class for onboarding pages that hands page actions to the host BaseOnboardingActivity:
 * goToNextPage calls onContinueClicked, and skipOnboarding calls onPageTapped, which also runs on
 * any tap of the root view. The host must be a BaseOnboardingActivity or the cast throws.
 */
package com.syneno.selfiecamera.photographyapp23.base.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.syneno.selfiecamera.photographyapp23.base.activities.BaseOnboardingActivity
import java.io.Serializable

abstract class BaseOnboardingFragment : Fragment(), Serializable {

    abstract fun updateNavigationState(isLastPage: Boolean, navigationEnabled: Boolean)

    fun goToNextPage() {
        (activity as BaseOnboardingActivity).onContinueClicked()
    }

    fun skipOnboarding() {
        (activity as BaseOnboardingActivity).onPageTapped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            skipOnboarding()
        }
    }
}
