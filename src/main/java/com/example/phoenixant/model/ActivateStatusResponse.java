package com.example.phoenixant.model;

/**
 * 支付宝激活状态
 */
public class ActivateStatusResponse {
}
