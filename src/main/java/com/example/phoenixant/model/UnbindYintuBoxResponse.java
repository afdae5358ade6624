package com.example.phoenixant.model;

/**
 * 解绑盈图盒子结果
 */
public class UnbindYintuBoxResponse {
}
