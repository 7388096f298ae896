/*
 * Stand-in for Joda-Time's PeriodType (f.a.a.o): c() the standard type.
 */
package f.a.a;

import org.joda.time.PeriodType;

public class o {
    public static PeriodType c() {
        return PeriodType.standard();
    }
}
