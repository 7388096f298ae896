/*
 * Stand-in for Facebook's FacebookException (d.c.m).
 */
package d.c;

public class m extends RuntimeException {
    public m(String message) {
        super(message);
    }
}
