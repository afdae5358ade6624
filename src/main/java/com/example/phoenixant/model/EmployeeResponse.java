package com.example.phoenixant.model;

/**
 * 员工
 */
public class EmployeeResponse {
}
