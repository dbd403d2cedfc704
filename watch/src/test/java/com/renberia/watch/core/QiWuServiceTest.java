/*
 * Checks that both failure paths of the backend client end in onError: a request the backend
 * refuses, and a request to a port nobody listens on. call turns the callback API into a blocking
 * step. It records whichever callback answers in a Result and pumps the main looper until done is
 * set.
 */
package com.renberia.watch.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravavio.define.RegistryDefine;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.dravavio.storyapi.Label;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.renberia.stubs.server.BackendServer;
import com.renberia.watch.jobs.JobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The backend client as the screens use it: a refusal or no network reaches the error side. */
@RunWith(RobolectricTestRunner.class)
public class QiWuServiceTest {
    /** The test run's one backend: the client keeps its token from class to class, and another server would refuse it. */
    @BeforeClass
    public static void startServer() throws Exception {
        JobTest.startBackend();
    }

    /** Waits on the main looper until the callback has answered. */
    private static <T> Result<T> call(java.util.function.Consumer<APICallback<T>> request) {
        Result<T> result = new Result<>();
        request.accept(new APICallback<T>() {
            @Override
            public void onSuccess(T data) {
                // data and error are written before done, so once the loop sees done the payload
                // is already set.
                result.data = data;
                result.done = true;
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                result.error = errorInfo;
                result.done = true;
            }
        });
        // Up to 200 rounds of 50 ms of looper time plus a 10 ms sleep; idling is needed because
        // the callback may be posted to the main looper and would not run otherwise.
        for (int i = 0; i < 200 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("no answer", result.done);
        return result;
    }

    static class Result<T> {
        /**
         * volatile because a callback may set done on another thread while this thread's loop
         * reads it.
         */
        volatile boolean done;
        T data;
        ErrorInfo error;
    }

    @Test
    public void nonZeroRetcodeReachesTheErrorSide() {
        Result<StoryInfo> info = call(cb -> QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo("no such work", cb));
        assertNull(info.data);
        assertNotNull(info.error);
        // A refusal carries a code other than "0", so the error side here is the backend's answer
        // and not a transport failure.
        assertTrue(!"0".equals(info.error.getCode()));
    }

    @Test
    public void noNetworkReachesTheErrorSide() {
        // The current port is saved so the finally block can restore it for later tests, which
        // share this client.
        String port = RegistryManager.getInstance().get(RegistryDefine.QIWU_SERVICE_PORT);
        BackendServer down = new BackendServer();
        int free;
        try {
            // Starting on port 0 lets the system choose a free port; stopping right away leaves a
            // port with no listener, so the request fails to connect.
            free = down.start(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        down.stop();
        RegistryManager.getInstance().put(RegistryDefine.QIWU_SERVICE_PORT, String.valueOf(free));
        try {
            Result<List<Label>> labels = call(cb -> QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryLabel(cb));
            assertNull(labels.data);
            assertNotNull(labels.error);
        } finally {
            // Restored even when an assert fails, or every later test in the run would call the
            // dead port.
            RegistryManager.getInstance().put(RegistryDefine.QIWU_SERVICE_PORT, port);
        }
    }
}
