package com.example.phoenixant.model;

//返回数据为空
public class ReceiveRedPackageResponse {
}
