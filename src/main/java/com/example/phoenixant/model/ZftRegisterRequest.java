package com.example.phoenixant.model;

/**
 * 直付通进件
 */
public class ZftRegisterRequest {
}
