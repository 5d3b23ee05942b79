package com.project.shuzihulian.lezhanggui.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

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
        assertEquals(midnight.getTimeInMillis(), stamp(DateUtils.getNoHourDay()));
    }

    @Test
    public void sevenDaysAgoIsThisMinuteAWeekBack() throws Exception {
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        long diff = weekAgo.getTimeInMillis() - stamp(DateUtils.get7Day());
        assertTrue("diff " + diff, diff >= 0 && diff < 2 * 60 * 1000);
    }

    @Test
    public void lastDayOfTheMonthPassed() throws Exception {
        assertEquals("2024-02-29 23:59", DateUtils.getLastDayOfMonth(new GregorianCalendar(2024, Calendar.FEBRUARY, 10).getTime()));
        assertEquals("2023-12-31 23:59", DateUtils.getLastDayOfMonth(new GregorianCalendar(2023, Calendar.DECEMBER, 31, 23, 0).getTime()));
        assertEquals(new GregorianCalendar(2023, Calendar.NOVEMBER, 30, 23, 59).getTimeInMillis(),
                stamp(DateUtils.getLastDayOfMonth(new GregorianCalendar(2023, Calendar.NOVEMBER, 1).getTime())));
    }
}
