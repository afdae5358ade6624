package com.example.phoenixant.model;

/**
 * 直付通进件结果
 */
public class ZftRegisterResponse {
}
