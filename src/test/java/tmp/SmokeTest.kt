package tmp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test fun res() {
        val c = RuntimeEnvironment.getApplication()
        println("APP=" + c.getString(com.syneno.selfiecamera.photographyapp23.R.string.app_name))
        println("ABC=" + c.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
    }
}
