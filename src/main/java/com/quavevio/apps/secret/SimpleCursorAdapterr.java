/*
 * Turns the entry strings that DairyList collects into rows of the diary_now layout. It keeps a
 * reference to DairyList's own list, so a refill followed by notifyDataSetChanged shows the new
 * data. getView splits each string into a date and a time, then splits the date into three parts
 * for display. The first, middle and last rows get different backgrounds.
 */
package com.quavevio.apps.secret;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SimpleCursorAdapterr extends BaseAdapter{
	private ArrayList<String> dates;
	private Activity c;
	private LayoutInflater inflater;
	
	public SimpleCursorAdapterr(Activity c,ArrayList<String> al) {
		dates=al;
		this.c=c;
		inflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Every position gives null here and 0 from getItemId; DairyList locates rows through its
		// cursor instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		if(convertView==null)
			vi=inflater.inflate(R.layout.diary_now,null);
		Typeface face = Typeface.createFromAsset(c.getAssets(),"myf.otf");
		// Each string needs at least two space-separated tokens, and the date at least three "/"
		// parts, or nextToken throws. "A/B/C T" shows year A, day/month "C/B" and "Time :T".
		StringTokenizer st=new StringTokenizer(dates.get(position), " ");
		String date=st.nextToken();
		String time=st.nextToken();
		StringTokenizer stt=new StringTokenizer(date, "/");
		String year=stt.nextToken();
		 String month=stt.nextToken();
		 String day=stt.nextToken();
		RelativeLayout ll = (RelativeLayout) vi.findViewById(R.id.row);
		// Always reset first, because a recycled row may still carry an end-row background.
		ll.setBackgroundResource(R.drawable.list_red_middle);
		 if (position == 0) {
			 ll.setBackgroundResource(R.drawable.list_red_up);

		}
			
		 // In a one-row list, position 0 is also the last, so this later call leaves the down
		 // background.
		 if (position == getCount() - 1) {
			 ll.setBackgroundResource(R.drawable.list_red_down);}
		 
		 TextView yearView=(TextView)vi.findViewById(R.id.created);
		 yearView.setText(year);
		 TextView dayView=(TextView)vi.findViewById(R.id.text1);
		 TextView timeView=(TextView)vi.findViewById(R.id.textView1);
		 dayView.setText(day+"/"+month);
		 timeView.setText("Time :"+time);
		 
		 yearView.setTypeface(face);
		 dayView.setTypeface(face);
		 timeView.setTypeface(face);
			
		 return vi;
	}

}
