package com.renberia.watch.bean.radio;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class GetAllBroadcastResponse implements Serializable {

}
