/*
 * Stand-in for androidx.fragment.app.Fragment under the short names the app calls. It hands on to
 * the platform's android.app.Fragment; each platform lifecycle call also runs its short-named twin
 * (onCreate -> J, onCreateView -> K, onResume -> S, onPause -> M, onStop -> U,
 * onActivityResult -> H, onOptionsItemSelected -> Q).
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
    /** The arguments. */
    public Bundle g;
    /** Has-options-menu flag; the host's o() applies it. */
    public boolean D;
    /** Hidden flag. */
    public boolean z_2;
    /** Super-was-called flag. */
    public boolean F;
    /** The host. */
    public FragmentHostCallback t_2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        g = getArguments();
        t_2 = new FragmentHostCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        J(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        S();
    }

    @Override
    public void onPause() {
        super.onPause();
        M();
    }

    @Override
    public void onStop() {
        super.onStop();
        U();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        z_2 = hidden;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        H(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Q(item);
    }

    public void J(Bundle savedInstanceState) {
        F = true;
    }

    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void S() {
        F = true;
    }

    public void M() {
        F = true;
    }

    public void U() {
        F = true;
    }

    public void H(int requestCode, int resultCode, Intent data) {
    }

    public boolean Q(MenuItem item) {
        return false;
    }

    public final Activity h() {
        return getActivity();
    }

    public final Context o() {
        return getContext();
    }

    public final String B(int resId) {
        return getString(resId);
    }

    public final boolean D() {
        return isAdded();
    }

    public final FragmentManager n() {
        return getChildFragmentManager();
    }

    public void k0(Intent intent) {
        startActivity(intent);
    }

    public void l0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
