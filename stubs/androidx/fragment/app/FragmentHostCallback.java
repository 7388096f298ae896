/*
 * Stand-in for the fragment's host (androidx.fragment.app.FragmentHostCallback): o() invalidates
 * the options menu, applying the fragment's has-options-menu flag to the platform fragment.
 */
package androidx.fragment.app;

public class FragmentHostCallback {
    private final Fragment fragment;

    public FragmentHostCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    public void o() {
        fragment.setHasOptionsMenu(fragment.D);
    }
}
