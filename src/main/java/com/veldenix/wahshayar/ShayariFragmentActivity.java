/*
 * Sets up a ViewPager whose LanguagePagerAdapter turns positions 0, 1 and 2 into the Hindi,
 * English and Gujarati fragments, titled from TITLES. TITLES sets both the page count and the tab
 * names, so it and the switch in getItem must list the languages in the same order.
 */
package com.veldenix.wahshayar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the Hindi, English and Gujarati lists of one category as three titled pages. The
 * fragments read the "category" extra from this activity's intent.
 */
public class ShayariFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari_fragment);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(new LanguagePagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    private static class LanguagePagerAdapter extends FragmentPagerAdapter {
        private static final String[] TITLES = {"Hindi", "English", "Gujarati"};

        LanguagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HindiFragment();
                case 1:
                    return new EnglishFragment();
                // Covers position 2; getCount keeps the pager from asking for any position above
                // it.
                default:
                    return new GujaratiFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 2 would throw ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }
    }
}
