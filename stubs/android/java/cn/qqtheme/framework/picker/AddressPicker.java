// Stand-in for AndroidPicker (cn.qqtheme.framework): AddressPicker picks province, then city,
// then county from plain list dialogs.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    public interface OnAddressPickListener {
        /** county is null when counties are hidden or the city has none. */
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        if (hideProvince) {
            pickCity(provinces.get(0));
        } else {
            list(names(provinces), (d, which) -> pickCity(provinces.get(which)));
        }
    }

    private void pickCity(Province province) {
        List<City> cities = province.getCities();
        if (cities == null || cities.isEmpty()) {
            return;
        }
        list(names(cities), (d, which) -> pickCounty(province, cities.get(which)));
    }

    private void pickCounty(Province province, City city) {
        List<County> counties = city.getCounties();
        if (hideCounty || counties == null || counties.isEmpty()) {
            picked(province, city, null);
            return;
        }
        list(names(counties), (d, which) -> picked(province, city, counties.get(which)));
    }

    private void picked(Province province, City city, County county) {
        if (listener != null) {
            listener.onAddressPicked(province, city, county);
        }
    }

    private void list(String[] names, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(activity).setItems(names, onPick).show();
    }

    private static String[] names(List<?> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            Object a = areas.get(i);
            names[i] = a instanceof Province ? ((Province) a).getAreaName()
                    : a instanceof City ? ((City) a).getAreaName() : ((County) a).getAreaName();
        }
        return names;
    }
}
