/*
 * Empty type with no fields, methods or parent beyond Object.
 */
package com.base.app.model.json;

public class Address {
}
