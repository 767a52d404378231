/*
 * Watches outgoing dialed numbers and turns certain codes into app launches. Dialing 7777 cancels
 * the call and opens MainActivity. Either of the two longer codes cancels the call and opens
 * Secuirtyquestion.
 */
package com.quavevio.apps.secret;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncomingCallReciever extends BroadcastReceiver {
	String number;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The number being dialed, as supplied in the broadcast extra.
		number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

		if (number.equals("7777")) {
			// Clearing the result data cancels the outgoing call, so the code is never dialed.
			setResultData(null);
			Intent in = new Intent(context,MainActivity.class);
			// A receiver context is not an activity, so a new task is required to start one.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
		
		if (number.equals("99777799")) {
			setResultData(null);
			Intent in = new Intent(context,Secuirtyquestion.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
		
		if (number.equals("9999777799")) {
			setResultData(null);
			Intent in = new Intent(context,Secuirtyquestion.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
			} 
	

}
