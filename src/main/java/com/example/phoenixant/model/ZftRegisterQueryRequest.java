package com.example.phoenixant.model;

/**
 * 查询直付通进件
 */
public class ZftRegisterQueryRequest {
}
