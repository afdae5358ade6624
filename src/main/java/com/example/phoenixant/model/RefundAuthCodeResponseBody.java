package com.example.phoenixant.model;

/**
 * 退款验证码发送结果
 */
public class RefundAuthCodeResponseBody {
}
