package com.belranex.antsdk;

/**
 * Represents the result of a billing client operation.
 *
 */
public class BillingResult {
    /** 支付成功 */
    public static final int SUCCESS = 0;
    /** 支付失败 */
    public static final int FAILED = -1;
    /** 支付取消 */
    public static final int CANCELLED = -2;
}
