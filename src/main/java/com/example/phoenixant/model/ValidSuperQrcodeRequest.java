/*
 * Request carrying a single key string, set by the constructor.
 */
package com.example.phoenixant.model;

public class ValidSuperQrcodeRequest {
    private String key;

    public ValidSuperQrcodeRequest(String key) {
        this.key = key;
    }
}
