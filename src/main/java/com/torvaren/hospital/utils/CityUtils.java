/*
 * Loads a province, city and county hierarchy from the bundled city.json asset into a static list,
 * and turns numeric ids back into a readable address. The singleton is created lazily and fills
 * the list in its constructor. getInstance must therefore be called before the static getAddress,
 * which reads that list.
 */
package com.torvaren.hospital.utils;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.pojo.city.City;
import com.torvaren.hospital.pojo.city.Country;
import com.torvaren.hospital.pojo.city.Province;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityUtils {

    /**
     * Created empty before the asset is read, so if reading fails it stays empty rather than null.
     */
    private static List<Province> provinces;

    private static CityUtils cityUtils;

    private CityUtils() {
        initCityData();
    }

    private void initCityData() {
        InputStream inputStream;
        String jsonString;

        try {
            provinces = new ArrayList<>();
            inputStream = MyApplication.getInstance().getAssets().open("city.json");
            jsonString = ConvertUtils.toString(inputStream);
            provinces.addAll(JSON.parseArray(jsonString, Province.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call builds the instance and so loads the JSON; later calls return the cached
     * one.
     */
    public static CityUtils getInstance() {
        if (cityUtils == null) {
            cityUtils = new CityUtils();
        }
        return cityUtils;
    }


    /**
     * Each id is compared as its decimal string against the stored areaId, and each level stops at
     * its first match. If provinceId 11 matches province A and cityId 1101 matches city B but no
     * county matches, the result is "A B " with a trailing space. An unmatched province gives an
     * empty string.
     */
    public static String getAddress(int provinceId, int cityId, int districtId) {
        StringBuilder address = new StringBuilder();

        // 找到对应的省份
        for (int i = 0; i < CityUtils.provinces.size(); i++) {
            Province province = CityUtils.provinces.get(i);
            if (String.valueOf(provinceId).equals(province.getAreaId())) {
                address.append(province.getAreaName() + " ");

                // 找到对应的市
                List<City> cities = province.getCities();
                for (int i1 = 0; i1 < cities.size(); i1++) {
                    City city = cities.get(i1);

                    if (String.valueOf(cityId).equals(city.getAreaId())) {
                        address.append(city.getAreaName() + " ");

                        // 找到对应的区
                        List<Country> counties = city.getCounties();
                        for (int i2 = 0; i2 < counties.size(); i2++) {
                            Country country = counties.get(i2);

                            if (String.valueOf(districtId).equals(country.getAreaId())) {
                                address.append(country.getAreaName() + " ");
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }

        return address.toString();
    }


}
