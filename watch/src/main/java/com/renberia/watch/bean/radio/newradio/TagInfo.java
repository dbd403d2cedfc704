package com.renberia.watch.bean.radio.newradio;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class TagInfo implements Serializable {

}
