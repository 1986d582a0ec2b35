/*
 * Reads the category key from the host activity's intent and queries the Gujarati shayari for that
 * category from database.sqlite in Constants.PACKAGE_DIRECTORY_PATH through SiCommon. The rows
 * fill the list handed to Recycler_View_Adapter. A tap on a row starts Shayari with the row
 * position, the category and the language "Gujarati".
 */
package com.veldenix.wahshayar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

//this fragment is used for showing gujarati shayari in a recycler view


public class GujaratiFragment extends Fragment {
    RecyclerView recyclerView;
    private List<Data> shayariList = new ArrayList<>();
    /**
     * Null until onCreateView reads the extra; both the click listener and the query read it from
     * here.
     */
    public String category = null;
    String Gujarati = "Gujarati";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gujarati, container, false);
        // getExtras returns null when the intent carries no extras, so the host activity must be
        // started with the "category" extra, as Category.CallNextActivity does.
        category = getActivity().getIntent().getExtras().getString("category");

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("5EFC6C9E5483F8CDF1248C5E6EDFEA56").build();
        mAdView.loadAd(adRequest);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView adapter, int position, View v) {
                // The position is sent as "viewpagerid", together with the same category and
                // language used to build this list.
                startActivity(new Intent(getActivity(), Shayari.class).putExtra("viewpagerid", position).putExtra("category", category).putExtra("language", Gujarati));
            }
        });

        // The adapter gets shayariList while it is still empty; showShayariList fills that same
        // list object further down.
        Recycler_View_Adapter adapter = new Recycler_View_Adapter(shayariList, category, Gujarati);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<HashMap<String, String>> aShayariArray = getShayariList();
        showShayariList(aShayariArray);
        return view;
    }

    // getting gujarati shayari of the selected category from database

    private List<HashMap<String, String>> getShayariList() {

        // The folder and the file name must match those that Category.createDatabase copies into.
        SiCommon oSicommon = new
                SiCommon(Constants.PACKAGE_DIRECTORY_PATH, "database.sqlite");
        // escape quotes so the category cannot break out of the SQL string literal
        String sCategory = category == null ? null : category.replace("'", "''");
        // SQLite column names are not case-sensitive, so the lower-case category here names the
        // same column as Category in EnglishFragment. Only Funny is selected; for example, the key
        // Mother's becomes 'Mother''s' in the literal.
        String sSelectQuery = "SELECT  Funny FROM shayaritable where category='" + sCategory + "' AND Language= '" + Gujarati + "'";
        return oSicommon.getList(sSelectQuery);
    }

    // storing list of fetched shayari from getShayariList into the list shown in recycler view
    private void showShayariList(List<HashMap<String, String>> aShayariListArray) {
        // Clearing first keeps a re-created view from appending a second copy of the rows.
        shayariList.clear();
        for (int nDataIndex = 0; nDataIndex < aShayariListArray.size(); nDataIndex++) {
            HashMap<String, String> shayariRecord = aShayariListArray.get(nDataIndex);
            // The map key is the selected column name; a row without that key gives Data a null
            // text.
            Data shayari = new Data(shayariRecord.get("Funny"));
            shayariList.add(shayari);
        }
    }

}
