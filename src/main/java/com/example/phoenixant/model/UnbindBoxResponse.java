package com.example.phoenixant.model;

/**
 * 解绑金云宝盒子结果
 */
public class UnbindBoxResponse {
}
