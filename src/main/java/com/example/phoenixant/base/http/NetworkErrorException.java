package com.example.phoenixant.base.http;

import java.io.IOException;

/**
 * 没有网络
 */
public class NetworkErrorException extends IOException {
}
