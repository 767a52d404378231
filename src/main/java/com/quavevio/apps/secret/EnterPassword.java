/*
 * Guards the diary with the stored password. onCreate reads "password" from the AUTHENTICATION
 * preferences that Passwordset writes. The button opens DairyList when the typed text matches
 * exactly and flags the field otherwise. Tapping textView2 goes to Secuirtyquestion for recovery
 * instead. Both paths call finish, so Back does not return to this screen.
 */
package com.quavevio.apps.secret;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class EnterPassword extends SherlockFragmentActivity {
	private EditText et;
	private Button bt;
	private String pass;
	private TextView tv,prompt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterpass);
		Typeface face = Typeface.createFromAsset(getAssets(), "re.ttf");
		getSupportActionBar().setTitle("Secret");
		getSupportActionBar().setSubtitle("Personal Secret Dairy");
		SharedPreferences pref = getSharedPreferences("AUTHENTICATION", MODE_PRIVATE); 
		// Read once here, so a password changed while this screen is open is not seen.
		pass = pref.getString("password", "");
		et = (EditText) findViewById(R.id.editText1);
		tv = (TextView) findViewById(R.id.textView2);
		prompt = (TextView) findViewById(R.id.textView1);
		tv.setTypeface(face);
		prompt.setTypeface(face);
		bt = (Button) findViewById(R.id.button1);
		bt.setTypeface(face);
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(EnterPassword.this,Secuirtyquestion.class);
				startActivity(in);
				finish();
				
			}
		});
		
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Exact, case-sensitive comparison with the stored value.
				if (pass.equals(et.getText().toString())) {
					Intent in = new Intent(EnterPassword.this,DairyList.class);
					startActivity(in);
					finish();
				} else {
					et.setError("Invalid password");
				}

			}
		});
	}

}
