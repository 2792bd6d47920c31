package com.torvaren.hospital;

import static org.junit.Assert.assertEquals;

import com.torvaren.hospital.utils.CityUtils;
import com.torvaren.hospital.utils.HistoryUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The tag history kept in preferences, and area names from city.json. */
public class UtilsTest extends AppTest {

    @Test
    public void tagHistoryKeepsEachTagOnceInOrderUntilCleared() {
        assertEquals(Collections.emptyList(), HistoryUtils.getHistoryTags());
        HistoryUtils.putHistoryTags("骨科");
        HistoryUtils.putHistoryTags("儿科");
        HistoryUtils.putHistoryTags("骨科");
        assertEquals(Arrays.asList("骨科", "儿科"), HistoryUtils.getHistoryTags());
        HistoryUtils.clearHistory();
        assertEquals(Collections.emptyList(), HistoryUtils.getHistoryTags());
    }

    @Test
    public void addressNamesTheAreasThatMatch() {
        CityUtils.getInstance();
        assertEquals("广东省 深圳市 南山区 ", CityUtils.getAddress(440000, 440300, 440305));
        assertEquals("广东省 广州市 ", CityUtils.getAddress(440000, 440100, 999999));
        assertEquals("广东省 ", CityUtils.getAddress(440000, 999999, 440305));
        assertEquals("", CityUtils.getAddress(999999, 440300, 440305));
    }
}
