package com.example.phoenixant.model;

/**
 * 订单列表
 */
public class OrderResponse {
}
