package com.example.phoenixant.model;

/**
 * 地区编码
 */
public class RegionCodeResponse {
}
