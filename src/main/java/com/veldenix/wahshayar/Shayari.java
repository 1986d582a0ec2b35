/*
 * Shows the shayari of one category and language as swipeable pages, with arrows that wrap around
 * and buttons to share, edit or copy the current text. onCreate calls initialization, which reads
 * the extras, binds the views, queries the database into MessageArray and hands that same list to
 * the pager adapter; only after that is the start page chosen. The page listener keeps sShare in
 * step with the selected page, and every action button reads sShare rather than the pager. sShare
 * stays empty until a page is selected, so onCreate forces a page change at start.
 */
package com.veldenix.wahshayar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veldenix.wahshayar.classes.Constants;
import com.veldenix.wahshayar.classes.MagicTextView;
import com.veldenix.wahshayar.classes.SiCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Shayari extends AppCompatActivity {
    ViewPager mViewPager;
    ViewPagerAdapter mCustomPagerAdapter;
    /**
     * Shared with ViewPagerAdapter by reference, so refilling it changes what the pager shows.
     */
    ArrayList<String> MessageArray;
    /**
     * Reassigned for each page the adapter inflates. It therefore refers to the last inflated
     * page, which need not be the visible one when offscreen pages are created.
     */
    MagicTextView txt_message;
    ImageView ivRight, ivLeft, ivShare, ivEdit, ivShareWithWhatsapp, ivCopyText;
    public String category = null, language;
    /**
     * Holds the text of the selected page. Only DetailOnPageChangeListener.onPageSelected writes
     * it, and it is empty until the first selection.
     */
    String sShare = "";
    DetailOnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari);

        // Relies on the theme supplying an action bar, because getSupportActionBar() returns null
        // without one. The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must exist before initialization, which fills it and hands the same list to the pager
        // adapter.
        MessageArray = new ArrayList<String>();
        initialization();
        // A missing key yields 0, the first page. Missing extras throw.
        int viewpagerid = getIntent().getExtras().getInt("viewpagerid");
        // ViewPager fires onPageSelected only when the item changes, and a fresh pager already
        // sits on 0. Jumping to 1 and back makes the listener fire for page 0, so sShare gets set.
        if (viewpagerid == 0) {
            mViewPager.setCurrentItem(viewpagerid + 1);
        }
        mViewPager.setCurrentItem(viewpagerid);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the first page, wraps to the end. getCount() is one past the last index,
                // and ViewPager clamps it to the last page. With 5 pages, left on page 0 goes to
                // page 4.
                if (pageChangeListener.getCurrentPage() == 0) {
                    mViewPager.setCurrentItem(mCustomPagerAdapter.getCount());
                } else {
                    mViewPager.setCurrentItem(pageChangeListener.getCurrentPage() - 1);
                }
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the last page, wraps to 0; with 5 pages, right on page 4 goes to page 0.
                // currentPage comes from the listener, so it reads 0 until the first selection
                // event.
                if (mCustomPagerAdapter.getCount() - 1 == pageChangeListener.getCurrentPage()) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(pageChangeListener.getCurrentPage() + 1);
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The shared text is a fixed heading followed by the current page's text.
                String sAux = "\nShyari\n\n";
                sAux = sAux + sShare;
                Log.e("sAux", "" + sAux);
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current page's text to EditShayari under the EditShayari key.
                startActivity(new Intent(Shayari.this, EditShayari.class).putExtra("EditShayari", sShare));
            }
        });
        ivShareWithWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // Restricting the intent to one package makes startActivity throw when that app is
                // absent. The catch turns that into a long toast.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, sShare);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        ivCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // This is the android.text ClipboardManager, which takes plain text. The 100 ms
                // vibration confirms the copy.
                cm.setText(sShare);
                vibe.vibrate(100);
                Toast.makeText(getApplicationContext(), "Copy", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The order matters. The extras are read before the query that uses them, and MessageArray is
     * filled before the adapter that shares it is built.
     */
    public void initialization() {
        category = getIntent().getExtras().getString("category");
        language = getIntent().getExtras().getString("language");
        ivLeft = (ImageView) findViewById(R.id.left);
        ivRight = (ImageView) findViewById(R.id.right);
        ivShare = (ImageView) findViewById(R.id.share);
        ivShareWithWhatsapp = (ImageView) findViewById(R.id.share_with_whatsapp);
        ivEdit = (ImageView) findViewById(R.id.edit);
        ivCopyText = (ImageView) findViewById(R.id.copy_text);

        mViewPager = (ViewPager) findViewById(R.id.pager);

        // Create the ShayariArray
        List<HashMap<String, String>> aShayariArray = getShayariList();
        showShayariList(aShayariArray);
        // Pass results to ViewPagerAdapter Class
        mCustomPagerAdapter = new ViewPagerAdapter(Shayari.this, MessageArray);
        // Binds the Adapter to the ViewPager
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Registered after setAdapter. From here on, every page selection updates currentPage and
        // sShare.
        pageChangeListener = new DetailOnPageChangeListener();
        mViewPager.setOnPageChangeListener(pageChangeListener);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("5EFC6C9E5483F8CDF1248C5E6EDFEA56").build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Tracks the selected index for the arrow buttons and copies that page's text into sShare, the
     * value the action buttons read.
     */
    public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private int currentPage;

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // The pager clamps selections below getCount(), so position indexes into MessageArray.
            sShare=MessageArray.get(position);


        }

        public final int getCurrentPage() {
            return currentPage;
        }
    }

    /**
     * Both values are escaped by doubling quotes and then concatenated. A null extra becomes the
     * text null in the SQL.
     */
    private List<HashMap<String, String>> getShayariList() {
        SiCommon oSicommon = new SiCommon(Constants.PACKAGE_DIRECTORY_PATH, "database.sqlite");
        // Double single quotes so the values cannot end the SQL string literals
        String sCategory = category == null ? null : category.replace("'", "''");
        String sLanguage = language == null ? null : language.replace("'", "''");
        String sSelectQuery = "SELECT  Funny FROM shayaritable where Category='" + sCategory + "' AND Language= '" + sLanguage + "'";
        return oSicommon.getList(sSelectQuery);
    }

    /**
     * Clears the list first so a repeated call does not duplicate pages. Each row adds its Funny
     * column, so the pages keep the query's row order.
     */
    private void showShayariList(List<HashMap<String, String>> aShayariListArray) {
        MessageArray.clear();
        for (int nDataIndex = 0; nDataIndex < aShayariListArray.size(); nDataIndex++) {
            HashMap<String, String> shayariRecord = aShayariListArray.get(nDataIndex);
            MessageArray.add(shayariRecord.get("Funny"));
        }

    }


    /**
     * Reads the shared MessageArray directly, so the page count and text follow that list. No
     * notifyDataSetChanged call is made, so the list is filled before setAdapter.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        ArrayList<String> aMessageArray;
        Activity activity;
        LayoutInflater mLayoutInflater;

        public ViewPagerAdapter(Activity mActivity, ArrayList<String> mMessageArray) {
            aMessageArray = mMessageArray;
            activity = mActivity;
            mLayoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return aMessageArray.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are inflated from pager_item, whose root must be a RelativeLayout for the cast
            // in destroyItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new pager_item, inflated without attaching and added by hand, because
            // instantiateItem must add the view itself. The view is returned as the key object
            // that isViewFromObject compares.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container,
                    false);
            // Locate the TextView in pager_item.xml
            txt_message = (MagicTextView) itemView.findViewById(R.id.txt_message);
            // The font is loaded from the app's assets path.
            txt_message.setSimpleCustomText(aMessageArray.get(position), "fonts/YatraOne-Regular.ttf");

            // Add pager_item.xml to ViewPager
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled, by finishing the activity. true is returned for every
        // item, so no other handler receives menu clicks.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


}
