/*
 * Abstract base for onboarding page fragments: subclasses show navigation state in
 * updateNavigation, and nextPage asks the host BaseOnboardingActivity to advance.
 */
package com.syneno.selfiecamera.photographyapp23.core.fragments

import androidx.fragment.app.Fragment
import com.syneno.selfiecamera.photographyapp23.core.activities.BaseOnboardingActivity
import java.io.Serializable

abstract class BaseOnboardingFragment : Fragment(), Serializable {


    abstract fun updateNavigation(isLastPage: Boolean, navigationEnabled: Boolean)

    fun nextPage() = (activity as BaseOnboardingActivity).showNextPage()

}
