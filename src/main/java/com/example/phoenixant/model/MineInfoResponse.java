package com.example.phoenixant.model;

/**
 * 我的信息
 */
public class MineInfoResponse {
}
