// Stand-in for the quavador router library (com.quavador.router, not served): the base Application. onCreate sets up
// the routers, asks the subclass to register wide routers and logic, starts the logic registered for this
// process in priority order (highest first), then lets the subclass set up its engine.
package com.quavador.router;

import android.app.Application;

import com.quavador.router.core.LocalRouter;
import com.quavador.router.core.WideRouter;

import java.util.ArrayList;
import java.util.List;

public abstract class MaApplication extends Application {

    protected LocalRouter localRouter;
    protected WideRouter wideRouter;
    private final List<Object[]> logics = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        localRouter = new LocalRouter();
        wideRouter = new WideRouter();
        needMultipleProcess();
        initializeAllProcessRouter();
        initializeLogic();
        logics.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        for (Object[] logic : logics) {
            if (!getPackageName().equals(logic[0])) continue;
            try {
                BaseApplicationLogic instance = ((Class<? extends BaseApplicationLogic>) logic[2]).newInstance();
                instance.onCreate();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        initializeEngine();
    }

    public abstract void initializeAllProcessRouter();

    protected abstract void initializeLogic();

    protected abstract void initializeEngine();

    public abstract boolean needMultipleProcess();

    protected void registerWideRouter(String processName, String connectServiceClass) {
        wideRouter.register(processName, connectServiceClass);
    }

    protected void registerApplicationLogic(String processName, int priority, Class<? extends BaseApplicationLogic> logicClass) {
        logics.add(new Object[]{processName, priority, logicClass});
    }
}
