/*
 * Stand-in for Volley's Response (d.a.b.q): a the error listener, b_2 the response listener.
 */
package d.a.b;

public class q {
    public interface a {
        void a(u error);
    }

    public interface b_2<T> {
        void a(T response);
    }
}
