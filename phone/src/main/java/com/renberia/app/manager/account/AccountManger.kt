/*
 * Gathers account operations for editing and inspecting account details, voucher status,
 * transactions and the book-coin explanation.
 */
package com.renberia.app.manager.account

class AccountManger {
    // 修改账户信息
    fun modifyAccountInfo() {

    }

    // 查看账户信息
    fun checkAccountInfo() {

    }

    // 查看凭据状态
    fun checkVoucherStatus() {

    }

    // 查看交易记录
    fun checkTransactionRecord() {

    }

    // 查看书币说明
    fun checkExplanation() {

    }

}
