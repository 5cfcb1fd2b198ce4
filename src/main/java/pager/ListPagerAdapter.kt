/*
 * Pager adapter whose page count is the size of the list passed in at construction.
 */
package pager

import adapters.BasePagerAdapter
import androidx.fragment.app.g1_2

class ListPagerAdapter(fragmentManager: g1_2, @JvmField val dataSet: List<Any?>) :
    BasePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return dataSet.size
    }
}
