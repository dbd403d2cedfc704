package com.renberia.watch.bean.radio.recommend;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class BroadcastClass implements Serializable {

}
