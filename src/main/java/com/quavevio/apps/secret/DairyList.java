/*
 * Lists saved diary entries and lets the user add, read or delete them. onCreate opens
 * DiaryDbAdapter and binds SimpleCursorAdapterr to the shared list al. renderListView then fills
 * al from column index 3 of getAllNotes and keeps that cursor in mDiaryCursor. Clicks and deletes
 * locate rows by list position in that cursor, so al must stay in cursor order. Returning from
 * Insert and deleting an entry both call renderListView again.
 */
package com.quavevio.apps.secret;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;

import java.util.ArrayList;

 public class DairyList extends SherlockListActivity {
	    /**
	     * Request code passed to startActivityForResult; onActivityResult reloads the list without
	     * checking it.
	     */
	    private static final int ACTIVITY_CREATE = 0;
	    private static final int ACTIVITY_EDIT = 1;


	    /**
	     * Option item ids, matched in onMenuItemSelected.
	     */
	    private static final int INSERT_ID = Menu.FIRST;
	    private static final int EXIT_ID = Menu.FIRST + 1;
	    /**
	     * Screen size in pixels, read once in onCreate and used to size the entry popup.
	     */
	    private int width;
	    private int height;
	    private DiaryDbAdapter mDbHelper;
	    private Typeface face;
	    private Cursor mDiaryCursor;
		/**
		 * Text of each entry in cursor order. The adapter holds this same list object, so it is
		 * cleared and refilled in place, never replaced.
		 */
		ArrayList<String> al;
	    private SimpleCursorAdapterr notes;
	    private PopupWindow m_pw;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.diary_list);
	        Display mDisplay = getWindowManager().getDefaultDisplay();
	           Point screenSize = new Point();
	           mDisplay.getSize(screenSize);
	           width = screenSize.x;
	           height = screenSize.y;
	           face = Typeface.createFromAsset(getAssets(), "myfont.ttf");
	           getSupportActionBar().setTitle("Secret");
	           getSupportActionBar().setSubtitle("Personal Secret Dairy");
	           al=new ArrayList<String>();
	        mDbHelper = new DiaryDbAdapter(this);
	        // The database must be open before renderListView queries it below.
	        mDbHelper.open();
	        notes=new SimpleCursorAdapterr(DairyList.this, al);
	        setListAdapter(notes);
	        renderListView();
	        registerForContextMenu(getListView());
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        mDbHelper.close();
	    }

	    private void renderListView(){
	    	// Old entries and the old cursor are dropped first so repeated renders neither
	    	// duplicate rows nor leave cursors open.
	    	al.clear();
	        if (mDiaryCursor != null) {
	            // Stop managing before closing, so the activity does not later act on a closed
	            // cursor.
	            stopManagingCursor(mDiaryCursor);
	            mDiaryCursor.close();
	        }
	        mDiaryCursor = mDbHelper.getAllNotes();
	        startManagingCursor(mDiaryCursor);
	        // A fresh cursor starts before the first row, so moveToNext visits every row; an empty
	        // result leaves al empty.
	        while(mDiaryCursor.moveToNext()){
	        	al.add(mDiaryCursor.getString(3));
	        	Log.v("alll", "" +mDiaryCursor.getString(3) );
	        }
	      
            Log.v("list", "" +al);
            // Tells the ListView to redraw from the refilled al.
            notes.notifyDataSetChanged();
	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        menu.add(0, INSERT_ID, 0, "Add").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	        menu.add(0,EXIT_ID,0,"Exit").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	        return super.onCreateOptionsMenu(menu);
	    }
	    @Override
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	        // Only one item is added, so onContextItemSelected treats any selection as a delete.
	        menu.add("Delete");
	        super.onCreateContextMenu(menu, v, menuInfo);
	    }
	    @Override
	    public boolean onContextItemSelected(MenuItem item) {
	        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
	                .getMenuInfo();
	        // The list position indexes the cursor directly, which holds because al was filled in
	        // cursor order.
	        mDiaryCursor.moveToPosition(info.position);
	        long rowId = mDiaryCursor.getLong(mDiaryCursor
	                .getColumnIndexOrThrow("_id"));
	        mDbHelper.deleteDiary(rowId);
	        // Reload so the list and cursor no longer include the deleted row.
	        renderListView();
	        return super.onContextItemSelected(item);
	    }
	    
	    @Override
	    public boolean onMenuItemSelected(int featureId, MenuItem item) {
	        switch (item.getItemId()) {
	        case INSERT_ID:
	            createDiary();
	            return true;
	        case EXIT_ID:{
	            finish();
	            return true;}
	        }

	        return super.onMenuItemSelected(featureId, item);
	    }

	    private void createDiary() {
	        Intent i = new Intent(this, Insert.class);
	        startActivityForResult(i, ACTIVITY_CREATE);
	    }

	    @Override
	    protected void onListItemClick(ListView l, View v, int position, long id) {
	        super.onListItemClick(l, v, position, id);
	        mDiaryCursor.moveToPosition(position);
	        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	        final View layout = layoutInflater.inflate(R.layout.popup, (ViewGroup) findViewById(R.id.vgroup));
	        
	        // The popup is nearly full screen: a 1080x1920 display gives 1064x1720. The final
	        // argument makes it focusable.
	        final PopupWindow pw = new PopupWindow(layout, width-16,
	            height-200,true);
	      
	        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
	        
	         TextView tv=(TextView) layout.findViewById(R.id.textView1);
	         tv.setTypeface(face);
	         // Reads the body of the row the cursor was moved to above.
	         tv.setText(""+mDiaryCursor.getString(mDiaryCursor.getColumnIndexOrThrow("body")));
	        
	        ImageView b = (ImageView) layout.findViewById(R.id.imageView1);
	         
	         b.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					 // Closes the popup captured from the enclosing click.
					 pw.dismiss();
				}
			});
	    }

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	        super.onActivityResult(requestCode, resultCode, intent);

	        // Reloads whatever the result code, so both Save and Discard in Insert lead here.
	        renderListView();
	    }
}
