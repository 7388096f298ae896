/*
 * Stand-in for androidx.fragment.app.Fragment: the platform's android.app.Fragment gives the
 * lifecycle, child fragments and activity results.
 */
package androidx.fragment.app;

/**
 * Subclasses the platform Fragment, which the library class does not.
 */
public class Fragment extends android.app.Fragment {
}
