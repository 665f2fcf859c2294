/*
 * Builds a month grid of day cells for a BaseAdapter: refreshDays fills the shared static
 * dayString with "yyyy-MM-dd" strings covering whole weeks, starting with the end of the previous
 * month, and getView turns each string into a cell. Cells outside the month are greyed, earlier
 * days of the current month are disabled, the selected date gets a filled circle, and a dot marks
 * dates found in items. The constructor moves the given calendar to day 1 and runs refreshDays
 * before any count or view is asked for; setItems changes the dots only after a redraw.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.constants.Globals;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class NewOBCalendarAdapter extends BaseAdapter{
	private Context mContext;

	private java.util.Calendar month;
	public GregorianCalendar pmonth; // calendar instance for previous month
	/**
	 * calendar instance for previous month for getting complete view
	 */
	public GregorianCalendar pmonthmaxset;
	private GregorianCalendar selectedDate;
	int firstDay;
	int maxWeeknumber;
	int maxP;
	int calMaxP;
	int lastWeekDay;
	int leftDays;
	int mnthlength;
	private String selectedDateString;

	public String getSelectedDateString() {
		return selectedDateString;
	}

	public void setSelectedDateString(String selectedDateString) {
		this.selectedDateString = selectedDateString;
	}

	private String itemvalue;
	DateFormat df;

	private List<String> items;
	/**
	 * Static, so every instance shares one list, and each new adapter or refreshDays call replaces
	 * what the last one built.
	 */
	public static List<String> dayString;

	private View previousView;

	public NewOBCalendarAdapter(Context c, GregorianCalendar monthCalendar) {
		NewOBCalendarAdapter.dayString = new ArrayList<String>();
		// Changes the default locale for the whole process, not just this adapter.
		Locale.setDefault(Locale.US);
		month = monthCalendar;
		// Cloned before day 1 is set on month, so the selected date keeps the day the caller
		// passed in.
		selectedDate = (GregorianCalendar) monthCalendar.clone();
		mContext = c;
		month.set(GregorianCalendar.DAY_OF_MONTH, 1);
		this.items = new ArrayList<String>();
		df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		selectedDateString = df.format(selectedDate.getTime());
		String[] separatedTime = selectedDateString.split("-");
		// Keeps only the two-digit day part of the selected date in the static Date field.
		Date = separatedTime[2];
		refreshDays();
		Globals.sendToFirebase((Activity) c,"BookOnlineCalander");
	}

/**
 * Pads one-character entries in place, so "7" becomes "07". The caller's list itself is stored,
 * not copied, and nothing is redrawn here.
 */
public void setItems(List<String> items) {
	for (int i = 0; i != items.size(); i++) {
		if (items.get(i).length() == 1) {
			items.set(i, "0" + items.get(i));
		}
	}
	this.items = items;
}

public static String Date="" ;


public int getCount() {
	return dayString.size();
}

public Object getItem(int position) {
	return dayString.get(position);
}

public long getItemId(int position) {
	return 0;
}



public View getView(final int position, View convertView, ViewGroup parent) {
	View v = convertView;
	TextView dayView;

	
	if (convertView == null) {
		LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = vi.inflate(R.layout.calendar_event_item, null);
	}
	dayView = v.findViewById(R.id.date);
	// Strips leading zeros so the cell shows "7" rather than "07" and parseInt gets a plain
	// number.
	String date = dayString.get(position).split("-")[2].replaceFirst("^0*",""); 
	// Cells before firstDay belong to the previous month and have a day above 1, while day 1 of
	// this month fails the test. For example, firstDay 4 greys positions 0 to 2.
	if ((Integer.parseInt(date) > 1) && (position < firstDay)) {
		dayView.setTextColor(Color.LTGRAY);
		dayView.setClickable(false);
		dayView.setFocusable(false);
	} else if ((Integer.parseInt(date) < 7) && (position > 28)) {
		dayView.setTextColor(Color.LTGRAY);
		dayView.setClickable(false);
		dayView.setFocusable(false);
	} else {
		
		// In the current month, days before today go through disableDate. Other months show every
		// day in black.
		if (Globals.isCurrentMonthAndYear(month)){
			if (Integer.parseInt(date) < Calendar.getInstance().get(Calendar.DATE)){
				disableDate(dayView);
			}else{
				dayView.setTextColor(Color.parseColor("#000000"));
			}
		}else {
			dayView.setTextColor(Color.parseColor("#000000"));
		}
	}
	// Matching on the full string, not just the day, keeps the circle off the same day in other
	// months.
	if (dayString.get(position).equals(selectedDateString)) {
		setSelected(v);
		previousView = v;
	} else {
		v.findViewById(R.id.date).setBackgroundResource(
				android.R.color.transparent);
	}

	dayView.setText(date);
	
	String date1 = dayString.get(position);
	if (date1.length() == 1) {
		date1 = "0" + date1;
	}

	
	ImageView dotSelection = v.findViewById(R.id.date_icon);
	dotSelection.setVisibility(View.VISIBLE);
	Globals.log(NewOBCalendarAdapter.this,"date : " + date1);
	Globals.log(NewOBCalendarAdapter.this,"items : " + items);
	// Dots come from an exact string match, so items must hold "yyyy-MM-dd" strings to match any
	// cell.
	if (date1.length() > 0 && items != null && items.contains(date1)) {
		dotSelection.setVisibility(View.VISIBLE);
	} else {
		dotSelection.setVisibility(View.INVISIBLE);
	}
	return v;
}

private void disableDate(TextView dayView) {
	dayView.setTextColor(Color.parseColor("#aaaaaa"));
	dayView.setClickable(false);
	dayView.setFocusable(false);
}

/**
 * One cell is highlighted at a time: the last marked view is reset to transparent and black before
 * the new one turns white on the circle.
 */
public void setSelected(View view) {
	if (previousView != null) {
		previousView
				.findViewById(R.id.date)
				.setBackgroundResource(android.R.color.transparent);
		((TextView) previousView.findViewById(R.id.date))
				.setTextColor(Color.BLACK);
	}
	previousView = view;
	view.findViewById(R.id.date).setBackgroundResource(R.drawable.calender_cel_selected_circular);
	((TextView) view.findViewById(R.id.date)).setTextColor(Color.WHITE);
}

public void refreshDays() {
	
	// Clearing items also empties the list handed to setItems, since that list is stored as is.
	items.clear();
	dayString.clear();
	Locale.setDefault(Locale.US);

	pmonth = (GregorianCalendar) month.clone();
	firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
	maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
	// Whole weeks only, so 5 weeks give 35 cells and the trailing cells run into next month.
	mnthlength = maxWeeknumber * 7;
	// Must run before pmonth is cloned below, because getMaxP moves pmonth back one month.
	maxP = getMaxP();
	// First grid day in the previous month. A 31-day previous month and a month starting on
	// Wednesday (firstDay 4) give 31 - 3 = 28, so the grid shows 29, 30 and 31 before day 1. When
	// the month starts on Sunday, calMaxP + 1 is maxP + 1, which the lenient calendar rolls to day
	// 1 of this month.
	calMaxP = maxP - (firstDay - 1);
	pmonthmaxset = (GregorianCalendar) pmonth.clone();
	pmonthmaxset.set(GregorianCalendar.DAY_OF_MONTH, calMaxP + 1);

	for (int n = 0; n < mnthlength; n++) {

		itemvalue = df.format(pmonthmaxset.getTime());
		pmonthmaxset.add(GregorianCalendar.DATE, 1);
		NewOBCalendarAdapter.dayString.add(itemvalue);

	}
}

/**
 * Moves pmonth to the previous month and returns its length. January goes to December of the year
 * before, and since month sits on day 1, the month step cannot overflow.
 */
private int getMaxP() {
	int maxP;
	if (month.get(GregorianCalendar.MONTH) == month
			.getActualMinimum(GregorianCalendar.MONTH)) {
		pmonth.set((month.get(GregorianCalendar.YEAR) - 1),
				month.getActualMaximum(GregorianCalendar.MONTH), 1);
	} else {
		pmonth.set(GregorianCalendar.MONTH,
				month.get(GregorianCalendar.MONTH) - 1);
	}
	maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

	return maxP;
}

}
