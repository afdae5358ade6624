package com.example.phoenixant.model;

/**
 * 首页弹窗
 */
public class HomeDialogResponse {
}
