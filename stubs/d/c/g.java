/*
 * Stand-in for Facebook's CallbackManager (d.c.g); com.facebook.internal.d_2 implements it.
 */
package d.c;

public interface g {
}
