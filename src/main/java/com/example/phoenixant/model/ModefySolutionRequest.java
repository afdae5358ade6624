package com.example.phoenixant.model;

/**
 * 修改分期方案
 */
public class ModefySolutionRequest {
}
