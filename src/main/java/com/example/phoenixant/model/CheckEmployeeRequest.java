package com.example.phoenixant.model;

/**
 * 校验员工信息
 */
public class CheckEmployeeRequest {
}
