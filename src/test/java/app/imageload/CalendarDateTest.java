package app.imageload;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Jalali date the profile popup shows a block's end in. */
public class CalendarDateTest {
    @Test
    public void aGregorianDateIsShownAsItsJalaliDay() {
        assertEquals("17 مرداد 1402", new CalendarDate(2023, 8, 8).formatDate());
        // Nowruz, and the last day of a Jalali leap year
        assertEquals("1 فروردین 1403", new CalendarDate(2024, 3, 20).formatDate());
        assertEquals("30 اسفند 1403", new CalendarDate(2025, 3, 20).formatDate());
        assertEquals("10 دی 1405", new CalendarDate(2026, 12, 31).formatDate());
    }

    @Test
    public void aJalaliDateIsKeptAsItIs() {
        assertEquals("5 آبان 1402", new CalendarDate(1402, 8, 5).formatDate());
    }
}
