/*
 * Recovery screen that shows the stored security question. On an exact match with the stored
 * answer it opens Passwordset so a new password can be chosen. The question and answer are "quest"
 * and "ans" from the AUTHENTICATION preferences that Passwordset writes. It is reached from
 * EnterPassword or from a dialed code in IncomingCallReciever.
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

public class Secuirtyquestion extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secure);
		tv=(TextView)findViewById(R.id.textView1);
		getSupportActionBar().setTitle("Secret");
		getSupportActionBar().setSubtitle("Personal Secret Dairy");

		Typeface face = Typeface.createFromAsset(getAssets(),"re.ttf");
		ed=(EditText)findViewById(R.id.editText1);
		bt=(Button)findViewById(R.id.button1);
		tv.setTypeface(face);
		bt.setTypeface(face);
		SharedPreferences prfs = getSharedPreferences("AUTHENTICATION", MODE_PRIVATE);
		ques=prfs.getString("quest", "");
		ans=prfs.getString("ans", "");
		try {
			// Any exception here is swallowed, leaving the label's layout text in place.
			tv.setText(""+ques);
		} catch (Exception e) {
		}
		
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Exact, case-sensitive comparison; a mismatch only marks the field.
				if(ed.getText().toString().equals(ans)){
					Intent in = new Intent(Secuirtyquestion.this,Passwordset.class);
					startActivity(in);
					finish();
				}
				else{
					ed.setError("Invalid Answer");
				}
				
			}
		});
		
	}
	private String ques;
	private String ans;
private 	TextView tv;
	private Button bt;
	 private EditText ed; 
	

}
