package com.example.phoenixant.model;

/**
 * 经营类目
 */
public class MccRequest {
}
