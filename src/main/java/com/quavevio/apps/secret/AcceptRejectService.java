/*
 * Declares the two calls for answering or ending a ringing call.
 */
package com.quavevio.apps.secret;

public interface AcceptRejectService {
	public void accept();
	public void reject();
}
