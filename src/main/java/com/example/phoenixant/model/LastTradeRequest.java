package com.example.phoenixant.model;

/**
 * 最近交易
 */
public class LastTradeRequest {
}
