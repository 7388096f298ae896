/*
 * Stand-in for Joda-Time's Period (f.a.a.n) between two local date-times, handing on to joda-time.
 */
package f.a.a;

import org.joda.time.PeriodType;
import org.joda.time.base.BasePeriod;

public class n extends BasePeriod {
    public n(b_2 start, b_2 end, PeriodType type) {
        super(start.dateTime, end.dateTime, type);
    }
}
