/*
 * Edits one diary entry and saves it through DiaryDbAdapter. onCreate opens the database and shows
 * the current date. If the launching Intent carries extras, it loads "body" into the editor and
 * takes "_id" as the row to update. Save calls updateDiary when a row id is set and createDiary
 * otherwise, then sets RESULT_OK and finishes. Discard only finishes, and DairyList reloads its
 * list in either case.
 */
package com.quavevio.apps.secret;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;

 public class Insert extends SherlockFragmentActivity {
	    private EditText mBodyText;
	    /**
	     * Null means a new entry; any other value is the row to update.
	     */
	    private Long mRowId;
	    private DiaryDbAdapter mDbHelper;
	    private TextView tv;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        mDbHelper = new DiaryDbAdapter(this);
	        mDbHelper.open();
	        setContentView(R.layout.mylay);
	        getSupportActionBar().setTitle("Secret");
	        getSupportActionBar().setSubtitle("Personal Secret Dairy");
	        Typeface face = Typeface.createFromAsset(getAssets(),"myfont.ttf");
	        tv = (TextView) findViewById(R.id.tv_modified_date);
	        tv.setTypeface(face);
	        Calendar cal = Calendar.getInstance();
	        // Calendar.MONTH counts from zero, so one is added: month index 0 is shown as 1. The
	        // text is day/month/year followed by a space.
	        String created = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1)
	                + "/" + cal.get(Calendar.YEAR) + " ";
	        tv.setText("" + created);
	        
	        mBodyText = (EditText) findViewById(R.id.body);
	        mBodyText.setTypeface(face);
	       
	         
	        mRowId = null;
	        Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	            String body = extras.getString("body");
	            
	            // Bundle.getLong returns 0 when the key is absent, so any extras bundle makes
	            // mRowId non-null and turns Save into an update.
	            mRowId = extras.getLong("_id");
	            if (body != null) {
	                mBodyText.setText(body);
	            }
	        }
	    
	}

	    @Override
	    protected void onDestroy() {
	        // Closes the database before the activity is torn down.
	        mDbHelper.close();
	        super.onDestroy();
	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {

	        // Ids 11 and 12 are matched in onMenuItemSelected.
	        menu.add(0, 11, 0, "Save").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	        menu.add(0,12,0,"Discard").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

	        return super.onCreateOptionsMenu(menu);
	    };
	    
	    @Override
	    public boolean onMenuItemSelected(int featureId, MenuItem item) {
	        switch (item.getItemId()) {
	        case 11: {
	            // The title is always this fixed text; only the body comes from the user.
	            String title = "title";
	            String body = mBodyText.getText().toString();

	            if (mRowId != null) {
	                mDbHelper.updateDiary(mRowId, title, body);
	            } else {
	                mDbHelper.createDiary(title, body);
	            }
	            Intent mIntent = new Intent();
	            // The result carries no data; DairyList reloads no matter what is returned.
	            setResult(RESULT_OK, mIntent);
	            finish();
	            break;
	        }
	        case 12:{
	            finish();
	            break;
	        }
	        
	        }  return super.onOptionsItemSelected(item);
	    }
}
