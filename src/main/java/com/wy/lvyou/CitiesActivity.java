/*
 * Builds an ordered province, city and district map from a raw JSON resource once in onCreate,
 * then reuses one list view for all three levels. The level field records which list is on screen:
 * onPick moves down a level or, at districts, finishes with the joined answer, and onBackPressed
 * moves up, leaving the activity only from the provinces. show is the one place that sets the
 * level, the title and the list contents together.
 */
package com.wy.lvyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Picks province, city and district, one list after the other, from res/raw/cities.json. Answers
 * result code 2 with extra "input" = "<province><city><district>&<province>,<city>,<district>"
 * (what AddressEditFragment splits); back steps up one list, and from the provinces leaves
 * with RESULT_CANCELED.
 */
public class CitiesActivity extends Activity {

    /** Result code AddressEditFragment reads. */
    private static final int RESULT_CITY = 2;

    /** province -> city -> districts, in file order. */
    private final Map<String, Map<String, List<String>>> data = new LinkedHashMap<String, Map<String, List<String>>>();
    /**
     * Set by onPick on levels 0 and 1 and read later to walk back into data; picking again after
     * backing up overwrites them.
     */
    private String province;
    private String city;
    /** 0 = provinces shown, 1 = cities, 2 = districts. */
    private int level;

    private TextView title;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cities);
        title = (TextView) findViewById(R.id.cities_title);
        ListView list = (ListView) findViewById(R.id.cities_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(adapter.getItem(position));
            }
        });
        // The map must be filled before the first show, which lists its keys.
        loadData();
        show(0, "选择省份", data.keySet());
    }

    private void loadData() {
        // The \A delimiter makes next() return the whole stream as one token; an empty resource
        // makes next() throw NoSuchElementException.
        String json = new Scanner(getResources().openRawResource(R.raw.cities), "UTF-8").useDelimiter("\\A").next();
        try {
            JSONArray provinces = new JSONArray(json);
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                Map<String, List<String>> cities = new LinkedHashMap<String, List<String>>();
                JSONArray cs = p.getJSONArray("cities");
                for (int j = 0; j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    List<String> districts = new ArrayList<String>();
                    JSONArray ds = c.getJSONArray("districts");
                    for (int k = 0; k < ds.length(); k++) {
                        districts.add(ds.getString(k));
                    }
                    // A repeated name replaces the earlier entry but keeps its first position,
                    // since LinkedHashMap keeps insertion order when a key is put again.
                    cities.put(c.getString("name"), districts);
                }
                data.put(p.getString("name"), cities);
            }
        } catch (JSONException e) {
            // Malformed JSON stops onCreate with an unchecked exception instead of showing empty
            // lists.
            throw new IllegalStateException("res/raw/cities.json", e);
        }
    }

    private void onPick(String picked) {
        if (level == 0) {
            province = picked;
            show(1, province, data.get(province).keySet());
        } else if (level == 1) {
            city = picked;
            show(2, province + " " + city, data.get(province).get(city));
        } else {
            // With province A, city B and district C this gives "ABC&A,B,C": the joined text
            // first, then the same three parts split by commas.
            String input = province + city + picked + "&" + province + "," + city + "," + picked;
            setResult(RESULT_CITY, new Intent().putExtra("input", input));
            finish();
        }
    }

    /**
     * Each call replaces the whole list, and the level is set first so the next onPick or back
     * press reads the new level.
     */
    private void show(int level, String text, Collection<String> items) {
        this.level = level;
        title.setText(text);
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void onBackPressed() {
        if (level == 2) {
            show(1, province, data.get(province).keySet());
        } else if (level == 1) {
            show(0, "选择省份", data.keySet());
        } else {
            super.onBackPressed();
        }
    }
}
