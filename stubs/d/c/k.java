/*
 * Stand-in for Facebook's FacebookCallback (d.c.k): the outcome of a login.
 */
package d.c;

public interface k<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(m error);
}
