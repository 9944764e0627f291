/*
 * Declares an empty utility class with no members or behavior.
 */
package com.base.app.util;

public class ErrorCodeUtil {
}
