/*
 * Parses the bundled area list off the main thread into the picker library's Province type, not
 * the app's city pojo. Any read or parse error is printed and leaves the list empty. onPostExecute
 * runs on the main thread and either reports failure through the callback or opens the picker with
 * the hide options, and the same callback then receives the pick. The flags and the callback are
 * read only when loading ends, so set them before execute.
 */
package com.torvaren.hospital.utils;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * Loads the areas of assets/city.json off the main thread, then shows the province → city →
 * district picker; a load that gives no area reports onAddressInitFailed instead.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        ArrayList<Province> provinces = new ArrayList<>();
        try {
            String json = ConvertUtils.toString(activity.getAssets().open("city.json"));
            provinces.addAll(JSON.parseArray(json, Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        // Both branches use callback without a null check, so setCallback must have been called.
        if (provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
