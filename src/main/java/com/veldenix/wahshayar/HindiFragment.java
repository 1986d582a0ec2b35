/*
 * Lists the shayari stored for one category in Hindi. When the view is created, it reads the
 * category from the host activity's intent, loads the ad banner and queries the local SQLite
 * database. It then fills shayariList, which the recycler adapter already holds by reference.
 * Tapping a row opens the Shayari activity at that row's position, with the same category and
 * language, so both screens read rows filtered the same way.
 */
package com.veldenix.wahshayar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veldenix.wahshayar.adapter.Recycler_View_Adapter;
import com.veldenix.wahshayar.classes.Constants;
import com.veldenix.wahshayar.classes.Data;
import com.veldenix.wahshayar.classes.ItemClickSupport;
import com.veldenix.wahshayar.classes.SiCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HindiFragment extends Fragment {
    private List<Data> shayariList = new ArrayList<Data>();
    /**
     * Read from the intent in onCreateView. Both the query and the click extras use it, so the
     * query must run after it is read.
     */
    public String category=null;
    String sShare="";
    /**
     * A fixed language value, sent to the query and, as the language extra, to the adapter and to
     * Shayari.
     */
    String Hindi="Hindi";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_hindi, container, false);

        // The hosting activity must have been started with extras, because getExtras() returns
        // null otherwise and this line throws. If the category key is missing, the result is null.
        category = getActivity().getIntent().getExtras().getString("category");

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // The emulator and the listed device are registered as test devices, so they receive test
        // ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("5EFC6C9E5483F8CDF1248C5E6EDFEA56")
                .build();
        mAdView.loadAd(adRequest);

        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position is the adapter position. Shayari uses it as the page index into its own
                // result list for the same category and language.
                startActivity(new Intent(getActivity(),Shayari.class ).putExtra("viewpagerid", position)
                        .putExtra("category", category)
                        .putExtra("language", Hindi));

            }
        });
        // Create an instance of your adapter and pass the data to be displayed.
        Recycler_View_Adapter adapter = new Recycler_View_Adapter(shayariList,category,Hindi);

        // Set the adapter on the recycler view
        recyclerView.setAdapter(adapter);

        // Set a Layout Manager on the recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter holds shayariList itself, so filling it after setAdapter is picked up
        // without a notify call.
        List<HashMap<String, String>> aShayariArray=getShayariList();
        showShayariList(aShayariArray);
        return view;
    }




    /**
     * Builds the query by string concatenation. The category is escaped and Hindi is a fixed
     * literal. A null category becomes the text null in the SQL.
     */
    private List<HashMap<String, String>> getShayariList() {
        SiCommon oSicommon = new SiCommon(Constants.PACKAGE_DIRECTORY_PATH, "database.sqlite");
        // Double single quotes so the value cannot end the SQL string literal
        String sCategory = category == null ? null : category.replace("'", "''");
        String sSelectQuery = "SELECT  Funny FROM shayaritable where category='"+sCategory+"'AND Language= '"+Hindi+"'";
        return oSicommon.getList(sSelectQuery);
    }

    /**
     * Clears the list first so a repeated call does not append duplicates. Each row becomes one
     * Data built from its Funny column, the only column selected.
     */
    private void showShayariList(List<HashMap<String, String>> aShayariListArray) {
        shayariList.clear();
        for (int nDataIndex = 0; nDataIndex < aShayariListArray.size(); nDataIndex++) {
            HashMap<String, String> shayariRecord = aShayariListArray.get(nDataIndex);
            Data shayari = new Data(shayariRecord.get("Funny"));
            shayariList.add(shayari);
        }

    }


}
