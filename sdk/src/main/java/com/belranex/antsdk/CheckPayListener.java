package com.belranex.antsdk;

public interface CheckPayListener {

    /**
     * 检测充值结果
     * @param result #0代表充值成功，#-1为支付失败
     * @param json #[ret:结果,cpparam:业务拓展信息,msg:成功或失败信息]
     */
    void CallBack(int result, String json);
}
