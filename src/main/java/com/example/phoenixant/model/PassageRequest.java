package com.example.phoenixant.model;

/**
 * 支付通道
 */
public class PassageRequest {
}
