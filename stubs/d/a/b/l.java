/*
 * Stand-in for Volley's NetworkResponse (d.a.b.l): a is the HTTP status.
 */
package d.a.b;

public class l {
    public final int a;

    public l(int status) {
        this.a = status;
    }
}
