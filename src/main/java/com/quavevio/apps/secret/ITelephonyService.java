/*
 * Answers or ends the ringing call by reaching the hidden ITelephony interface through reflection.
 * getInstance lazily creates a single shared instance that keeps the Context from its first call
 * and ignores any Context passed later. accept and reject each fetch the interface anew through
 * getTelephonyService and then call answerRingingCall or endCall. Reflection and remote errors are
 * logged and swallowed, so callers receive no signal of failure.
 */
package com.quavevio.apps.secret;

import android.content.Context;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ITelephonyService implements AcceptRejectService{
	   
	private Context context;
	private static ITelephonyService iTelephonyService;
	/**
	 * Name of the non-public TelephonyManager getter invoked by reflection.
	 */
	static final String METHOD_NAME_FOR_ITELEPHONY  = "getITelephony";
	
	
	/**
	 * Creates the instance only when none exists; later calls return it unchanged, with its first
	 * Context.
	 */
	public static final AcceptRejectService getInstance(final Context context){
		 
		if(iTelephonyService == null){
			iTelephonyService = new ITelephonyService(context);
		}
		return iTelephonyService;
	}
	
	
	private ITelephonyService(final Context context) {
		this.context = context;
	}
	@Override
	public void accept(){
		try {
			getTelephonyService().answerRingingCall();
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException
				| IllegalAccessException | InvocationTargetException | RemoteException e) {
			// The fixed text is passed as the log tag and the exception message as the log body.
			Log.e("Error while getting TelephonyService", e.getMessage());
		}
	}
	@Override
	public void reject() {
		// Same handling as accept, with each exception type caught separately.
		try {
			ITelephony telephonyService = getTelephonyService();
			telephonyService.endCall();
		} catch (IllegalArgumentException e) {
			Log.e("Error while getting TelephonyService", e.getMessage());
		} catch (ClassNotFoundException e) {
			Log.e("Error while getting TelephonyService", e.getMessage());
		} catch (NoSuchMethodException e) {
			Log.e("Error while getting TelephonyService", e.getMessage());
		} catch (IllegalAccessException e) {
			Log.e("Error while getting TelephonyService", e.getMessage());
		} catch (InvocationTargetException e) {
			Log.e("Error while getting TelephonyService", e.getMessage());
		} catch (RemoteException e) {
			Log.e("Error while getting TelephonyService", e.getMessage());
		}
	}
	// Reaches the hidden ITelephony binder through reflection
	private ITelephony getTelephonyService() throws ClassNotFoundException,
			NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Loads the concrete runtime class of the manager, so getDeclaredMethod searches the
		// methods declared on that class.
		Class<?> classObject = Class.forName(telephonyManager
				.getClass().getName());
		Method method = classObject.getDeclaredMethod(METHOD_NAME_FOR_ITELEPHONY);
		// Allows invoke to call the method even though it is not public.
		method.setAccessible(true);
		// Calls the getter with no arguments on the manager and casts the returned object to
		// ITelephony.
		ITelephony telephony = (ITelephony) method
				.invoke(telephonyManager);
		return telephony;
	}
	
}
