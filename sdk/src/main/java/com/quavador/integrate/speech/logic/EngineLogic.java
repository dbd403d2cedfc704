/*
 * When the process starts, runs the base class's onCreate and then logs the package name that
 * EngineSetup holds, which prints null if nothing set it yet.
 */
package com.quavador.integrate.speech.logic;

import base.common.util.log.LOG;
import com.quavador.integrate.speech.EngineSetup;
import com.quavador.router.BaseApplicationLogic;

/**
 * 语音引擎进程的应用逻辑：进程启动时记录引擎所在包名
 */
public class EngineLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.info("EngineLogic", "onCreate: engine package = " + EngineSetup.getPackageName());
    }
}
