package com.renberia.app.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族
 */
public class MfrMzMessageReceiver extends MeizuPushReceiver {

}
