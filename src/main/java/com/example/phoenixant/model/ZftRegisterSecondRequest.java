package com.example.phoenixant.model;

/**
 * 直付通进件第二步
 */
public class ZftRegisterSecondRequest {
}
