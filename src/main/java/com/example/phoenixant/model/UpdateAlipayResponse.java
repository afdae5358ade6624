package com.example.phoenixant.model;

/**
 * 更改支付宝账户结果
 */
public class UpdateAlipayResponse {
}
