// Stand-in for the Qihoo watch pay center SDK (com.qihoo.paycenter, not served): an order as the pay server reports it
// (status 2 is paid).
package com.qihoo.paycenter.bean;

public class OrderPayInfo {

    public String order_id;
    public int status;
    public String pay_url;
}
