package com.example.phoenixant.model;

/**
 * 直付通上传文件结果
 */
public class FileInfo {
}
