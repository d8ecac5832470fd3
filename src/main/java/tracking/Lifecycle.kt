package tracking

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/** Runs block once the fragment is resumed (at once if it already is). */
fun Fragment.launchWhenResumed(block: () -> Unit) {
    lifecycleScope.launch { withResumed(block) }
}
