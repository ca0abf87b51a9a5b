/*
 * Drives MeterEast's status icons and clock from an endless loop that makes one pass per second.
 * Each pass loads three GIFs, named by InputThread's status strings, from the Pic directory and
 * sets a matching tooltip for each. It also writes the time as hh:mm:ss and the date as year /
 * month / day.
 */
import java.util.Calendar;

import javax.swing.ImageIcon;

class InputThreadEast extends Thread
{

	public void run()
	{
		int year,day_of_month,hour,minute,second,month;

		Calendar c1=Calendar.getInstance();

		while(true){

			try{

				//show the icons
				MeterEast.iconE1.setIcon(new ImageIcon("Pic"+System.getProperty("file.separator")+InputThread.meter_avrST));
				MeterEast.iconE2.setIcon(new ImageIcon("Pic"+System.getProperty("file.separator")+InputThread.meter_utilityST));
				MeterEast.iconE3.setIcon(new ImageIcon("Pic"+System.getProperty("file.separator")+InputThread.meter_upsST));

				// Only the listed file names set a tooltip; any other name leaves the previous
				// tooltip in place.
				if (InputThread.meter_avrST.equals("avr1.gif"))	MeterEast.iconE1.setToolTipText("Normal");
				else if (InputThread.meter_avrST.equals("avr2.gif"))	MeterEast.iconE1.setToolTipText("AVR-Buck");
				else if (InputThread.meter_avrST.equals("avr3.gif"))	MeterEast.iconE1.setToolTipText("AVR-Boost");
				else if (InputThread.meter_avrST.equals("avr_online.gif"))	MeterEast.iconE1.setToolTipText("ON-Line");
				else if (InputThread.meter_avrST.equals("avr_bypass.gif"))	MeterEast.iconE1.setToolTipText("By-Pass");

				if (InputThread.meter_utilityST.equals("power_status_1.gif"))	MeterEast.iconE2.setToolTipText("Normal");
				else if (InputThread.meter_utilityST.equals("power_status_2.gif"))	MeterEast.iconE2.setToolTipText("Power Failure");
				else if (InputThread.meter_utilityST.equals("power_status_3.gif"))	MeterEast.iconE2.setToolTipText("Battery Low");

				if (InputThread.meter_upsST.equals("ups_default.gif"))	MeterEast.iconE3.setToolTipText("Normal");
				else if (InputThread.meter_upsST.equals("ups_test.gif"))	MeterEast.iconE3.setToolTipText("UPS Self Test");
				else if (InputThread.meter_upsST.equals("ups_damaged.gif"))	MeterEast.iconE3.setToolTipText("UPS Failed");
				else if (InputThread.meter_upsST.equals("ups_nosupply.gif"))	MeterEast.iconE3.setToolTipText("UPS No Supply");

				// A fresh Calendar is read on each pass; the one created before the loop only
				// gives the variable a starting value.
				c1=Calendar.getInstance();
				year=c1.get(Calendar.YEAR);
				month=c1.get(Calendar.MONTH);//start from 0
				day_of_month=c1.get(Calendar.DAY_OF_MONTH);
				c1.get(Calendar.DAY_OF_WEEK);
				hour=c1.get(Calendar.HOUR_OF_DAY);
				minute=c1.get(Calendar.MINUTE);
				second=c1.get(Calendar.SECOND);

				String hourST,minuteST,secondST;
				// Values under 10 get a leading zero, so 9 hours 5 minutes 3 seconds shows as
				// 09:05:03; the date parts are not padded.
				if(hour<10) hourST="0"+String.valueOf(hour);
				else hourST=String.valueOf(hour);
				if(minute<10) minuteST="0"+String.valueOf(minute);
				else minuteST=String.valueOf(minute);
				if(second<10) secondST="0"+String.valueOf(second);
				else secondST=String.valueOf(second);
				MeterEast.time1JL.setText(hourST+":"+minuteST+":"+secondST);
	        	MeterEast.time2JL.setText(String.valueOf(year)+" / "+String.valueOf(month+1)+" / "+String.valueOf(day_of_month));

				sleep(1000);//update per second

			}
			catch(Exception e){System.err.println("Exception : Class InputThreadEast : run() : e : "+e);}
		}
	}
}
