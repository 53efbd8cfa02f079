package com.ralverel.lxhmykq;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: Robolectric as the host, each test in a freshly started app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startFresh() {
        TestSupport.resetSingletons();
    }
}
