package com.example.phoenixant.model;

/**
 * 登录记录
 */
public class LoginRecordResponse {
}
