// Stand-in for the device's hidden telephony interface, which ITelephonyService reaches
// through reflection: it declares only the members the app calls. The device supplies the real one.
package com.android.internal.telephony;

import android.os.RemoteException;

public interface ITelephony {
	boolean endCall() throws RemoteException;

	void answerRingingCall() throws RemoteException;
}
