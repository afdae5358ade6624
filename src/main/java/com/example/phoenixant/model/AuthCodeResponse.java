/*
 * Empty class with no fields, so an instance carries no data.
 */
package com.example.phoenixant.model;

public class AuthCodeResponse {
}
