package com.example.phoenixant.model;

/**
 * 一级经营类目
 */
public class MccLevelOne {
}
