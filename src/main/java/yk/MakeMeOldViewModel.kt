/*
 * Application-aware ViewModel that adds no state or behaviour of its own.
 */
package yk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MakeMeOldViewModel(application: Application) : AndroidViewModel(application)
