/*
 * Sets the password and security question for the diary in the AUTHENTICATION preferences. When
 * the two password fields match, the button stores "set" as "1" along with "password", "quest" and
 * "ans", then opens EnterPassword. MainActivity uses "set" to skip this screen on later launches.
 * EnterPassword checks "password", and Secuirtyquestion shows "quest" and checks "ans".
 * Secuirtyquestion leads back here, so saving again replaces all four values.
 */
package com.quavevio.apps.secret;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class Passwordset extends SherlockFragmentActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth);
		getSupportActionBar().setTitle("Secret");
		getSupportActionBar().setSubtitle("Personal Secret Dairy");
		Typeface face = Typeface.createFromAsset(getAssets(),"re.ttf");
		pass=(EditText)findViewById(R.id.editText1);
		repass=(EditText)findViewById(R.id.editText2);
		question=(EditText)findViewById(R.id.editText3);
		answer=(EditText)findViewById(R.id.editText4);
		
		tv1=(TextView)findViewById(R.id.textView1);
		tv2=(TextView)findViewById(R.id.textView2);
		tv3=(TextView)findViewById(R.id.textView3);
		tv4=(TextView)findViewById(R.id.textView4);
		
		but=(Button)findViewById(R.id.button1);
		tv1.setTypeface(face);
		tv2.setTypeface(face);
		tv3.setTypeface(face);
		tv4.setTypeface(face);
		
		but.setTypeface(face);
		
		but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only equality is checked, so two empty fields also pass.
				if(pass.getText().toString().equals(repass.getText().toString())){
					SharedPreferences pref = getSharedPreferences("AUTHENTICATION", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit(); 
					editor.putString("set","1");
					editor.putString("password",""+pass.getText().toString());
					editor.putString("quest",""+question.getText().toString());
					editor.putString("ans",""+answer.getText().toString());
					// commit writes before returning, so the values are stored before
					// EnterPassword starts and reads them.
					editor.commit();
					
					Intent in = new Intent(Passwordset.this,EnterPassword.class);
					startActivity(in);
					finish();
				}
				else{
					// Both fields are marked because either one could be the mistyped one.
					pass.setError("password mismatch");
					repass.setError("password mismatch");
				}
				
			}
		});
		
		
	}
	private EditText question,answer;
	private EditText pass,repass;
	private Button but;
	private TextView tv1,tv2,tv3,tv4;

}
