/*
 * Abstract base that only passes the manager and lifecycle to FragmentStateAdapter; subclasses
 * still supply getItemCount and createFragment.
 */
package pager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class FragmentStateAdapterBase(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle)
