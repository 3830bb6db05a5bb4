/*
 * Fragment base that builds intents from getActivity() for launches with no extras, an int "type",
 * a Serializable "data" or a Bundle, using the same keys as BaseSkipActivity. Loading-dialog calls
 * are forwarded to the host activity.
 */
package com.velmelia.eSchool.base;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public abstract class BaseSkipFragment extends BaseFragment {

    /**
     * This value is 1, unlike BaseSkipActivity's 101. Results return through the fragment's own
     * onActivityResult.
     */
    protected static final int REQUEST_LOGIN = 1;

    public void startActivity(Class pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        startActivity(intent);
    }

    public void startActivity(int type, Class pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void startActivity(Serializable data, Class pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void startActivity(Bundle bundle, Class pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class pClass, int requestCode) {
        Intent intent = new Intent(getActivity(), pClass);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Bundle bundle, Class pClass, int requestCode) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The host must be a BaseSkipActivity; any other host makes the cast throw ClassCastException.
     */
    public void showLoadingDialog() {
        ((BaseSkipActivity) getActivity()).showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        // getActivity() is null once the fragment is detached, so a late dismiss is skipped.
        if (getActivity() != null)
            ((BaseSkipActivity) getActivity()).dismissLoadingDialog();
    }
}
