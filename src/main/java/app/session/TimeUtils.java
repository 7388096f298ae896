/*
 * Parses an epoch-millisecond string and returns the Period from that moment to the current time,
 * shifted back by the shared timeOffset.
 */
package app.session;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class TimeUtils{
    public static final TimeUtils placeholder = null;
    public static Long timeOffset = 0L;
    public static Period toTimeAgo(String s){
        try{
            Calendar now = Calendar.getInstance(Locale.getDefault());
            // Both times are truncated to whole minutes, so a period never carries seconds.
            now.setTimeInMillis(Calendar.getInstance().getTimeInMillis() -  TimeUtils.timeOffset);
            // Calendar months are zero-based, hence the +1 for LocalDateTime's one-based months.
            LocalDateTime currentTime = new LocalDateTime(now.get(Calendar.YEAR),now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.clear();
            calendar.setTimeInMillis(Long.parseLong(s));
            LocalDateTime clientTime = new LocalDateTime(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

            return new Period(clientTime,currentTime, PeriodType.standard());
        }catch (Exception e){
            e.printStackTrace();
            // Unparseable input, such as "abc", yields null, so callers must check the result.
            return null;
        }
    }
}
