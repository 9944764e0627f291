/*
 * Payload for PostDrawCashSumModel that carries only the passenger id.
 */
package com.base.app.model.post;

public class PostDrawCashSum {

	public String passengerId;
}
