/*
 * Checks that the data-binding mapper produces the onboarding page binding. It does so both when
 * inflating through the binding class and when binding a view that was inflated without it.
 */
package binding

import androidx.databinding.DataBindingUtil
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.base.activities.ProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingBindingTest {
    @Test
    fun dataBindingMapperBindsTheOnboardingPage() {
        // The inflater comes from a started activity, so the layout inflates with an activity
        // theme.
        val inflater = Robolectric.buildActivity(ProgressActivity::class.java).setup().get().layoutInflater
        val binding = FragmentOnboardingBinding.inflate(inflater, null, false)
        assertEquals(FragmentOnboardingBindingImpl::class.java, binding.javaClass)
        // The layout's root view is also its rootLayout field.
        assertSame(binding.root, binding.rootLayout)
        assertEquals(R.id.continue_button, binding.continueButton.id)
        // The root carries its binding, so DataBindingUtil finds the same instance.
        assertSame(binding, DataBindingUtil.getBinding(binding.root))

        // A plainly inflated page is found by its root tag (getLayoutId).
        val bound = DataBindingUtil.bind<FragmentOnboardingBinding>(inflater.inflate(R.layout.fragment_onboarding, null))!!
        assertEquals(R.id.dots, bound.dots.id)
    }
}
