package app.session;

import f.a.a.b_2;
import f.a.a.n;
import f.a.a.o;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtils{
    public static final TimeUtils placeholder = null;
    public static Long timeOffset = 0L;
    public static n toTimeAgo(String s){
        try{
            Calendar now = Calendar.getInstance(Locale.getDefault());
            // Current time is shifted back by timeOffset milliseconds.
            now.setTimeInMillis(Calendar.getInstance().getTimeInMillis() -  (Long)TimeUtils.timeOffset);
            // Calendar months start at 0, so add 1: January becomes 1. Seconds are dropped.
            b_2 nowb = new b_2(now.get(Calendar.YEAR),now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.clear();
            // s must be epoch milliseconds as digits; null or non-numeric input returns null.
            calendar.setTimeInMillis(Long.parseLong(s));
            b_2 clientTime = new b_2(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

            return new n(clientTime,nowb, o.c());
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
