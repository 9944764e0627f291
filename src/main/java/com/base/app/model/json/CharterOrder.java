/*
 * Empty Serializable type; it declares no fields, so nothing of its own is written.
 */
package com.base.app.model.json;

import java.io.Serializable;

public class CharterOrder implements Serializable {
}
