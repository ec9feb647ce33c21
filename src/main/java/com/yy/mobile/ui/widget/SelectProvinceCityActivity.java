/*
 * One ListView serves two steps. show fills it with province names, a province tap stores that
 * code and refills the list with its cities, and a city tap returns both codes and both names. The
 * codes array and the province field carry the state between taps, and codes always matches what
 * the adapter shows.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yy.mobile.util.provincecity.ProvinceCityHelper;

/**
 * Picks a province, then one of its cities. Returns result code 1 with their codes
 * ("selected_province_int", "selected_city_int") and names ("selected_province_str",
 * "selected_city_str").
 */
public class SelectProvinceCityActivity extends Activity {

    private ListView list;
    private int[] codes;
    private int province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any code or name lookup below.
        ProvinceCityHelper.init(this);
        list = new ListView(this);
        setContentView(list);
        show(ProvinceCityHelper.getProvinceCodes(), true);
    }

    /**
     * The provinces flag picks both the name lookup and what a tap does; city names need province
     * to be set already.
     */
    private void show(int[] shown, final boolean provinces) {
        // Swapped together with the adapter, so a tapped position indexes the list on screen.
        codes = shown;
        String[] names = new String[shown.length];
        for (int i = 0; i < shown.length; i++) {
            names[i] = provinces ? ProvinceCityHelper.getProvinceName(shown[i]) : ProvinceCityHelper.getCityName(province, shown[i]);
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (provinces) {
                    // Must be stored before show(..., false), because the city name lookup inside
                    // it reads province.
                    province = codes[position];
                    show(ProvinceCityHelper.getCityCodes(province), false);
                    return;
                }
                Intent data = new Intent();
                data.putExtra("selected_province_int", province);
                data.putExtra("selected_city_int", codes[position]);
                data.putExtra("selected_province_str", ProvinceCityHelper.getProvinceName(province));
                data.putExtra("selected_city_str", ProvinceCityHelper.getCityName(province, codes[position]));
                setResult(1, data);
                finish();
            }
        });
    }
}
