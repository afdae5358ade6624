package com.example.phoenixant.model;

/**
 * 添加员工结果
 */
public class AddEmployeeResponse {
}
