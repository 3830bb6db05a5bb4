/*
 * Makes the app's Application save Host.serverUrl() under Constant.TEST_URL in the session
 * preferences before the parent's onCreate runs.
 */
package com.velmelia.eSchool.base;

import com.velmelia.eSchool.Host;
import com.velmelia.eSchool.util.SharedPreferencesSession;

/**
 * The app's own Application as Robolectric (the host here) creates it, with the test URL already
 * stored, as a device whose hidden server setting points at the backend stand-in.
 */
public class TestCEApplication extends CEApplication {
    @Override
    public void onCreate() {
        new SharedPreferencesSession(this).set(Constant.TEST_URL, Host.serverUrl());
        super.onCreate();
    }
}
