package com.renberia.app;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * A test of the app's screens: the backend stand-in is up before the app starts, and the screens a
 * test opened are closed after it.
 */
public abstract class ScreenTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screens.backend();
    }

    @After
    public void close() {
        Screens.close();
    }
}
