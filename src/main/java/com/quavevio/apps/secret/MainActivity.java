/*
 * Splash screen that routes to the password prompt or to first-time setup. onCreate reads the
 * "set" flag from the AUTHENTICATION preferences. A background thread then waits two seconds and
 * opens EnterPassword when the flag is "1", which Passwordset writes, or Passwordset otherwise.
 * This activity finishes in both cases.
 */
package com.quavevio.apps.secret;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class MainActivity extends SherlockFragmentActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Secret");
		getSupportActionBar().setSubtitle("Personal Secret Dairy");
		setContentView(R.layout.activity_main);
		 SharedPreferences pref = getSharedPreferences("AUTHENTICATION", MODE_PRIVATE); 
		 // Read before the thread starts, so the thread sees the stored flag.
		 status = pref.getString("set","");
		 Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// Two-second delay, during which activity_main stays on screen.
						Thread.sleep(2000);
						
						if (status.equals("1")) {
							Intent in = new Intent(MainActivity.this,EnterPassword.class);
							startActivity(in);
							finish();
							
						}
						
						else{
							Intent in = new Intent(MainActivity.this,Passwordset.class);
							startActivity(in);
							finish();
						}
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
				}
			});
			t.start();
	}
private String status;

}
