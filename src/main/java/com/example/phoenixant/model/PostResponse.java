package com.example.phoenixant.model;

/**
 * POS机
 */
public class PostResponse {
}
