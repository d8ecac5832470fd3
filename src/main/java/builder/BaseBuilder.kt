package builder

import android.content.Context

/** Base of the fluent design builders: the context their getters resolve resources against. */
open class BaseBuilder<T>(val context: Context)
