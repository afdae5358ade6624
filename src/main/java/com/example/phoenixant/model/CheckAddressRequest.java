package com.example.phoenixant.model;

/**
 * 校验地址
 */
public class CheckAddressRequest {
}
