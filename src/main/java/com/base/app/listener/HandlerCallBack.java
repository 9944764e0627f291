package com.base.app.listener;

/**
 * Receiver of a message posted to Session.appHandler with itself as msg.obj.
 */
public interface HandlerCallBack {
	void onHanleMessage(int what);
}
