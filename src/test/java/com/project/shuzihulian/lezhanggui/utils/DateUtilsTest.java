/*
 * Checks two DateUtils presets by parsing each shown value back into epoch milliseconds and
 * comparing it with a Calendar computed in the test. Today's start must equal local midnight
 * exactly, and the seven-days-ago value must lie just before the current instant moved back seven
 * days.
 */
package com.project.shuzihulian.lezhanggui.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bill filter's presets, in the form BillSearchActivity parses (text + ":00"). */
public class DateUtilsTest {

    private static long stamp(String shown) throws Exception {
        return Long.parseLong(DateUtils.dateToStamp(shown + ":00"));
    }

    @Test
    public void todayStartsAtMidnight() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), stamp(DateUtils.getTimesmorning()));
    }

    @Test
    public void sevenDaysAgoIsThisMinuteAWeekBack() throws Exception {
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        long diff = weekAgo.getTimeInMillis() - stamp(DateUtils.get7Day());
        // The shown value carries no seconds, so it trails by up to a minute plus run time, which
        // the two-minute window allows.
        assertTrue("diff " + diff, diff >= 0 && diff < 2 * 60 * 1000);
    }
}
