/*
 * Stand-in for Volley's VolleyError (d.a.b.u): b is the HTTP response, null when none came.
 */
package d.a.b;

public class u extends Exception {
    public final l b;

    public u(l response) {
        super("HTTP " + response.a);
        this.b = response;
    }

    public u(Throwable cause) {
        super(cause);
        this.b = null;
    }
}
