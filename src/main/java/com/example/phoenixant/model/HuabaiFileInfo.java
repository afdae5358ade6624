package com.example.phoenixant.model;

/**
 * 花呗分期上传文件结果
 */
public class HuabaiFileInfo {
}
