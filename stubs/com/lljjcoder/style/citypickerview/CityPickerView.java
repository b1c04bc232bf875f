/*
 * Shows a province-and-city picker dialog built from the config's JSON; it always builds two
 * wheels and never reports a district, unlike the library, whose config can choose province, city
 * or district wheels.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for lljjcoder citypicker's CityPickerView (the library is not served on Maven Central),
 * as the app's fork uses it: the data is the JSON given by CityConfig.Builder.setCityJsonData (a
 * list of ProvinceBean, each with its "cityList"), not the library's bundled China data.
 * showCityPicker shows a bottom dialog with a title bar (cancel, title, confirm) and two wheels,
 * province and city, preset to the config's province and city names; confirm reports the pair to
 * the listener, cancel (or dismissing the dialog) calls onCancel.
 */
public class CityPickerView {
    private CityConfig config = new CityConfig.Builder().build();
    private Context context;
    private OnCityItemClickListener listener;

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    /**
     * The library's init also loads its city data, but this one only keeps the context; the JSON
     * is parsed again on each showCityPicker call.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = parse(config.cityJsonData);
        if (context == null || provinces.isEmpty()) return;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (config.titleBackgroundColor != null) bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        TextView cancel = text(config.cancelText, config.cancelTextColor, config.cancelTextSize);
        TextView title = text(config.title, config.titleTextColor, config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.confirmText, config.confirmTextColor, config.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        int p = indexOf(provinces, config.defaultProvince);
        fill(provinceWheel, provinces, config.provinceCyclic);
        provinceWheel.setValue(p);
        final List<CityBean> shown = new ArrayList<>(provinces.get(p).getCityList());
        fill(cityWheel, shown, config.cityCyclic);
        cityWheel.setValue(indexOf(shown, config.defaultCity));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                shown.clear();
                shown.addAll(provinces.get(newVal).getCityList());
                fill(cityWheel, shown, config.cityCyclic);
                cityWheel.setValue(0);
            }
        });

        final boolean[] confirmed = {false};
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed[0] = true;
                dialog.dismiss();
                // The third argument, the district, is always null because there is no district
                // wheel here; the city is null when the chosen province has no cities.
                if (listener != null) listener.onSelected(provinces.get(provinceWheel.getValue()),
                        shown.isEmpty() ? null : shown.get(cityWheel.getValue()), null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                if (!confirmed[0] && listener != null) listener.onCancel();
            }
        });

        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.showBackground) dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }

    private static List<ProvinceBean> parse(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        List<ProvinceBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
        return list == null ? new ArrayList<ProvinceBean>() : list;
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (name != null && name.equalsIgnoreCase(String.valueOf(items.get(i)))) return i;
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, List<?> items, boolean cyclic) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    private TextView text(String s, String color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (color != null) tv.setTextColor(Color.parseColor(color));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
