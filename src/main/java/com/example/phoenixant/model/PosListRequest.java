package com.example.phoenixant.model;

/**
 * POS机列表
 */
public class PosListRequest {
}
