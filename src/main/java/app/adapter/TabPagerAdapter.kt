package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page is resumed; other pages stop at STARTED.
 */
class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private val versions = ArrayList<Int>()

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Fragments and titles are parallel lists, so a title's index always matches its page.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
        versions.add(0)
    }

    /**
     * Puts another fragment on a page, and the pager shows it there. A page's item id follows the
     * class of its fragment and changes when a fragment of the same class takes its place, so the
     * fragment put back on a page is found again under its own tag.
     */
    fun replaceFragment(position: Int, fragment: Fragment) {
        if (fragments[position] === fragment) return
        if (fragments[position].javaClass == fragment.javaClass) versions[position]++
        fragments[position] = fragment
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = (fragments[position].javaClass.name.hashCode().toLong() shl 8) + position +
        (versions[position].toLong() shl 48)

    override fun getItemPosition(item: Any): Int = fragments.indexOf(item).let { if (it < 0) POSITION_NONE else it }
}
