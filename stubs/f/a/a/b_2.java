/*
 * Stand-in for Joda-Time's LocalDateTime (f.a.a.b_2), handing on to joda-time.
 */
package f.a.a;

import org.joda.time.LocalDateTime;

public class b_2 {
    final LocalDateTime dateTime;

    public b_2(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour) {
        dateTime = new LocalDateTime(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour);
    }
}
