/*
 * Wraps a Calendar whose own field computation is left empty. On request it copies the held
 * moment's year, month, day, hour and minute into public int fields, reading them from a fresh
 * Calendar.getInstance() in the default time zone. Callers set the time, then call updateDate or
 * updateTime before reading the fields, which stay 0 until then.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class CalendarFields extends Calendar {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public long timeMillis = 0;

    /**
     * Starts at the current time.
     */
    public CalendarFields() {
        setTime(new Date());
    }

    public final void computeFields() {
    }

    public final void computeTime() {
    }

    // Java SE's Calendar declares these abstract; nothing here calls them.
    public final void add(int field, int amount) {
    }

    public final void roll(int field, boolean up) {
    }

    public final int getMinimum(int field) {
        return 0;
    }

    public final int getMaximum(int field) {
        return 0;
    }

    public final int getGreatestMinimum(int field) {
        return 0;
    }

    public final int getLeastMaximum(int field) {
        return 0;
    }
    
    /**
     * Also caches the moment in timeMillis, which updateTime leaves unchanged.
     */
    public final void updateDate() {
        timeMillis = getTimeInMillis();
        Date date = new Date(timeMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March, read as 2, is stored as 3.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DATE);
    }
    
    public final void updateTime() {
        Date date = new Date(getTimeInMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DATE);
        // HOUR runs 0 to 11 and PM adds 12, so 3 PM becomes 15 and 12:30 PM, whose HOUR is 0,
        // becomes 12.
        hour = cal.get(Calendar.HOUR);
        if (cal.get(Calendar.AM_PM) != Calendar.AM) {
            if (cal.get(Calendar.AM_PM) == Calendar.PM) {
                // PM
                hour += 12;
            }
        }
        minute = cal.get(Calendar.MINUTE);
    }
}
