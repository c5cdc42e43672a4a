// Stand-in for CalendarView (com.haibin:calendarview, not served here): only the members the app calls; a plain month grid that selects a day on tap.
package com.haibin.calendarview;

import java.io.Serializable;

/** One day; month is 1-based. */
public class Calendar implements Serializable, Comparable<Calendar> {
    private static final long serialVersionUID = 1L;
    private int year;
    private int month;
    private int day;
    private boolean available = true;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }

    /** Whether the day lies inside the view's selectable range. */
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    @Override
    public int compareTo(Calendar o) {
        if (year != o.year) return Integer.compare(year, o.year);
        if (month != o.month) return Integer.compare(month, o.month);
        return Integer.compare(day, o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
