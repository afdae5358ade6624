package com.example.phoenixant.model;

/**
 * 修改直付通进件
 */
public class ZftUpdateRegisterRequest {
}
