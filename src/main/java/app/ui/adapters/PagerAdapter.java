package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * View pager adapter
 */
public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Fragments and titles are parallel lists kept in step by addFragment; the same index gives a
     * page and its title.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * Adapter Constructor for view pager
     *
     * @param fm (FragmentManager)
     */
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Return Fragments Count
     *
     * @return (int) Fragments Size
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Return Fragment Title
     *
     * @param position (Integer)
     * @return (CharSequence) Fragment Title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if position is out of range; titles and fragments always have equal size.
        return titles.get(position);
    }

    /**
     * Return Fragment at Position
     *
     * @param position Position
     * @return (Fragment) at Position
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Pages appear in insertion order; adding after the pager is attached needs a data-change
     * notification to show.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
