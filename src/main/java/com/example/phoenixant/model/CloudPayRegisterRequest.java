package com.example.phoenixant.model;

/**
 * 云闪付进件
 */
public class CloudPayRegisterRequest {
}
