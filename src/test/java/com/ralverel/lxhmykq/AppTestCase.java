package com.ralverel.lxhmykq;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: Robolectric as the host, each test in a freshly started app on a device
 * of its own, so that nothing that a test reports to the backend stand-in reaches another.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startFresh() {
        TestSupport.resetSingletons();
        TestSupport.newDevice();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }
}
