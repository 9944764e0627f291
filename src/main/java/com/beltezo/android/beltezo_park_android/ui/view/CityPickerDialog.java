/*
 * Reads a province, city and district table from res/raw/city_data once, in the constructor.
 * showPickerView shows the table as three linked NumberPicker wheels in an AlertDialog. Changing
 * the province refills the cities and districts, and changing the city refills the districts, each
 * reset to its first entry. On OK the three displayed names go to the onOptions listener. The
 * pickers are kept in fields because the change listeners, the refill helpers and the OK callback
 * all read them, and each showPickerView call replaces them.
 */
package com.beltezo.android.beltezo_park_android.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.beltezo.android.beltezo_park_android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择: three wheels over res/raw/city_data (one line a city: province, city, its districts).
 */
public class CityPickerDialog {

    private final Context context;
    /**
     * Maps province to (city to districts). LinkedHashMap keeps the file's order for provinces and
     * for the cities within each, and the wheels show that order.
     */
    private final Map<String, Map<String, String[]>> regions = new LinkedHashMap<>();
    private onOptions onOptions;
    private NumberPicker provincePicker, cityPicker, districtPicker;

    public CityPickerDialog(Context context) {
        this.context = context;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.city_data), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line splits on single spaces. For example, "A B C D" gives province A, city
                // B and districts [C, D]; a line with fewer than three fields is skipped.
                String[] parts = line.trim().split(" ");
                if (parts.length < 3) continue;
                // A repeated province adds its cities to the same inner map; a repeated city
                // replaces that city's districts.
                if (!regions.containsKey(parts[0])) {
                    regions.put(parts[0], new LinkedHashMap<String, String[]>());
                }
                String[] districts = new String[parts.length - 2];
                System.arraycopy(parts, 2, districts, 0, districts.length);
                regions.get(parts[0]).put(parts[1], districts);
            }
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so the constructor throws rather than
            // returning a picker with a partial table.
            throw new IllegalStateException(e);
        }
    }

    public void setOnOptions(onOptions onOptions) {
        this.onOptions = onOptions;
    }

    public void showPickerView() {
        LinearLayout wheels = new LinearLayout(context);
        provincePicker = addPicker(wheels);
        cityPicker = addPicker(wheels);
        districtPicker = addPicker(wheels);
        // The province wheel is filled first because fillCities reads its selection through
        // cities(); fillCities then fills the districts.
        fill(provincePicker, regions.keySet().toArray(new String[0]));
        fillCities();
        // Each change resets the lower wheels to index 0, because fill ends with setValue(0).
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });
        new AlertDialog.Builder(context)
                .setTitle("选择所在地区")
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, OK only closes the dialog.
                        if (onOptions != null) {
                            onOptions.onSelect(selected(provincePicker), selected(cityPicker), selected(districtPicker));
                        }
                    }
                })
                .show();
    }

    /**
     * Zero width with weight 1 splits the row into three equal columns. Blocking descendant focus
     * keeps the picker's text field from taking focus and bringing up the keyboard.
     */
    private NumberPicker addPicker(LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillCities() {
        fill(cityPicker, cities().keySet().toArray(new String[0]));
        fillDistricts();
    }

    private void fillDistricts() {
        // The district list is looked up by the city name now shown, inside the province now
        // shown.
        fill(districtPicker, cities().get(selected(cityPicker)));
    }

    private Map<String, String[]> cities() {
        return regions.get(selected(provincePicker));
    }

    /**
     * The old names are cleared before the range changes, so the wheel never pairs the old array
     * with the new range. For example, 3 old names with a new max of 9 would index past the old
     * array.
     */
    private static void fill(NumberPicker picker, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every refill starts at the first entry, so a new province shows its first city and that
        // city's districts.
        picker.setValue(0);
    }

    private static String selected(NumberPicker picker) {
        // Returns the shown name rather than the index; it depends on fill having set the
        // displayed values.
        return picker.getDisplayedValues()[picker.getValue()];
    }

    /**
     * Receives the three names shown on the wheels when OK is pressed.
     */
    public interface onOptions {
        void onSelect(String province, String city, String district);
    }
}
