/*
 * Shows a month calendar for choosing the day of a UPS shutdown or start-up schedule. Each
 * schedule is kept as a line of five whitespace-separated numbers (year, month counted from 1,
 * date, hour, minute) in JSystem/ScheduleDown.bak and JSystem/ScheduleUp.bak. The constructor
 * reads both files into the static year3/year4 fields and empties either file once its time has
 * passed. It then works out today's month layout and builds the summary panel, the month/year
 * pickers and a 42-button day grid. Picking a year or month repaints the same buttons through
 * itemStateChanged; an enabled day opens Schedule2, the weekly button opens Schedule3, and Clean
 * empties both files. Every path that closes the frame sets Display.scheduleflag.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Schedule1 extends KeyAdapter implements ItemListener,ActionListener
{
	//***** Declare
	static boolean flagstartday = false,flagscheduleset = true;
	/**
	 * Indexed by day of month 1..31 and filled by showbook; slot 0 is never written.
	 */
	static boolean[] flagbook = new boolean[32];				//Save the flag if booking on each day
	boolean deleteBO = false;
	/**
	 * year1/month1 hold the year and 0-based month shown in the pickers, while year2/month2 keep
	 * today's values from getTime. date1 is today's date and day1 a weekday with
	 * Sunday=1..Saturday=7. firstday is the grid column (1-based) of the month's first day, and
	 * monthdays is that month's length.
	 */
	static int year1,month1,date1,day1,firstday,date2,year2,month2,date22,monthdays;
	/**
	 * Suffix 3 fields hold the shutdown schedule tokens and suffix 4 fields the start-up tokens,
	 * kept as the raw strings read from the files.
	 */
	static String year3,month3,date3,hour3,minute3,year4,month4,date4,hour4,minute4;
	/**
	 * The first six tokens of Date.toString(): weekday, month, date, time, zone, year.
	 */
	static String[] timenow = new String[6];
	static String[] strbook = new String[32];

	static String c1;
	/**
	 * Filled by the constructor with the years 2001 through 2099 for the year picker.
	 */
	static String[] year = new String[99];
	static String[] month = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

	static JFrame scheduleFrame;
	/**
	 * Six rows of seven day cells; a cell outside the current month shows a single space and is
	 * disabled.
	 */
	static JButton[] jb = new JButton[42];
	static JButton closeJB, cleanJB, weekJB;

	static int iniINT = 0;
	boolean iniBO = false;

	// Key - Exit
	public void keyPressed(KeyEvent evt)
	{
		// The frame, the buttons and both combo boxes all register this listener, so Escape closes
		// the window whichever of them has focus.
		if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			cancel(scheduleFrame);
		}
	}

	// Cancel - Close the window
	public static void cancel(JFrame frame)
	{
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(false);
		frame.dispose();
		frame = null;
		// Tells Display the schedule window has closed.
		Display.scheduleflag = true;
	}

	public Schedule1()
	{
		year3 = null;
		year4 = null;
		month3 = null;
		month4 = null;
		date3 = null;
		date4 = null;
		hour3 = null;
		minute4 = null;
		// The schedule files are read before anything else, so the year3/year4 fields hold the
		// stored days before any panel marks them.
		readScheduleDown();
		readScheduleUp();
		int yearini = 2001;	// First year offered in the year list
		for(int i0=0;i0<99;i0++)
			year[i0] = String.valueOf(yearini+i0);
		// getTime must run before getMonth and thefirstdate, because they read timenow, day1 and
		// date1, which getTime fills.
		getTime();
		cleanschedule("JSystem" + System.getProperty("file.separator") + "ScheduleDown.bak");
		cleanschedule("JSystem" + System.getProperty("file.separator") + "ScheduleUp.bak");
		// timenow[1] and timenow[5] are the month abbreviation and year from Date.toString, the
		// form getMonth compares against.
		getMonth(timenow[1],timenow[5]);
		thefirstdate();
		showbook(year2,month2+1);

		//************************ Initial Process

		scheduleFrame = new JFrame("Schedule Setup");
		scheduleFrame.toFront();
		Container c = scheduleFrame.getContentPane();
		c.setLayout(new BorderLayout());

		//**** Call Pannel
		JPanel p3 = Panelp3();
		//**** Call Pannel
		JPanel p1 = Panelp1();
		//*****Call Pannel
		JPanel p2 = Panelp2();

//		Call frame
	    c.add(p3,BorderLayout.SOUTH);
	    c.add(p1,BorderLayout.NORTH);
	    c.add(p2,BorderLayout.CENTER);
	    scheduleFrame.setResizable(false);
	    scheduleFrame.setSize(619,348);
	    scheduleFrame.setLocationRelativeTo(null);
	    scheduleFrame.show();
		scheduleFrame.addKeyListener(this);
		//*****
		//	Close the window
		scheduleFrame.addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					cancel(scheduleFrame);
				}
			}
		);
	}

	public JPanel Panelp3()
	{
		// Becomes 1 once a complete shutdown entry is shown; this switches p3 to two rows and adds
		// the Clean button.
		int n9 = 0;
		JPanel p3 = new JPanel();
		File downfile = new File("JSystem" + System.getProperty("file.separator") + "ScheduleDown.bak");

		cleanJB = new JButton("Clean");
		cleanJB.addKeyListener(this);
		cleanJB.addActionListener(this);
		if(downfile.exists())
		{
			JPanel p4 = new JPanel();
			// Counts tokens across the whole file, not per line, so five or more tokens anywhere
			// count as a full shutdown entry.
			int n5 = 0;
			try
			{
				BufferedReader cad = new BufferedReader(new InputStreamReader(new FileInputStream(downfile)));
				String nameschedule = null;
				String downyear ="", downmonth ="", downdate ="", downhour ="", downminute ="";
				while((nameschedule = cad.readLine()) != null)
				{
					StringTokenizer st5 = new StringTokenizer(nameschedule);
					while(st5.hasMoreTokens())
					{
						String m = st5.nextToken();
						if(n5 == 0)
						{
							downyear = m;
							year3 = m;
						}
						else if(n5 == 1)
						{
							downmonth = m;
							month3 = m;
						}
						else if(n5 == 2)
						{
							downdate = m;
							date3 = m;
						}
						else if(n5 == 3)
						{
							downhour = m;
							hour3 = m;
						}
						else if(n5 == 4)
						{
							downminute = m;
							minute4 = m;
						}
						n5++;
					}
				}
				cad.close();
				// The shutdown text appears only after at least five tokens were read; with fewer,
				// the panel holds just the buttons.
				if(n5 >= 5)
				{
					JLabel create1 = new JLabel("UPS is going to turn its off at");
					JLabel create2 = new JLabel(downhour+":"+downminute);
					JLabel create3 = new JLabel("on");
					JLabel create4 = new JLabel(downyear+"."+downmonth+"."+downdate);
					create1.setFont(new Font("",Font.PLAIN,14));
					create3.setFont(new Font("",Font.PLAIN,14));
					create2.setForeground(Color.blue);
					create4.setForeground(Color.blue);
					p4.add(create1);
					p4.add(create2);
					p4.add(create3);
					p4.add(create4);
					n9 = 1;
					p3.setLayout(new GridLayout(2,1));
				}
			}
			catch(Exception e1)
			{System.err.println("Exception : Class Schedule1 : JPanelp3 : e1 : " +e1);}

			//	get Upschedule
			if(n5 == 5)
			{
				File upfile = new File("JSystem" + System.getProperty("file.separator") + "ScheduleUp.bak");
				if(upfile.exists())
				{
					try
					{
						BufferedReader cad2 = new BufferedReader(new InputStreamReader(new FileInputStream(upfile)));
						String nameschedule2 = null;
						String upyear ="", upmonth="", update="", uphour="", upminute="";
						int n6 = 0;
						if((nameschedule2 = cad2.readLine()) != null)
						{
							StringTokenizer st6 = new StringTokenizer(nameschedule2);
							while(st6.hasMoreTokens())
							{
								String n = st6.nextToken();
								if(n6 == 0)
								{
									upyear = n;
									year4 = n;
								}
								else if(n6 == 1)
								{
									upmonth = n;
									month4 = n;
								}
								else if(n6 == 2)
								{
									update = n;
									date4 = n;
								}
								else if(n6 == 3)
								{
									uphour = n;
									hour4 = n;
								}
								else if(n6 == 4)
								{
									upminute = n;
									minute4 = n;
								}
								n6++;
							}
							JLabel create1 = new JLabel("and turn its on at ");
							JLabel create2 = new JLabel(uphour+":"+upminute);
							JLabel create3 = new JLabel("on");
							JLabel create4 = new JLabel(upyear+"."+upmonth+"."+update);
							create1.setFont(new Font("",Font.PLAIN,14));
							create3.setFont(new Font("",Font.PLAIN,14));
							create2.setForeground(Color.blue);
							create4.setForeground(Color.blue);
							p4.add(create1);
							p4.add(create2);
							p4.add(create3);
							p4.add(create4);
						}
						cad2.close();
					}
					catch(Exception e2)
					{System.err.println("Exception : Class Schedule1 : Panelp3() : e2 : " +e2);}
				}
			}	//	get Upschedule

			p3.add(p4);
		}	//	if(downfile.exists())

		JPanel p2 = new JPanel();
		weekJB = new JButton("Weekly setup");
		weekJB.addKeyListener(this);
		weekJB.addActionListener(this);
		p2.add(weekJB);
		closeJB = new JButton("Close");
		closeJB.addActionListener(this);
		closeJB.addKeyListener(this);
		p2.add(closeJB);

		if(n9 != 0)
			p2.add(cleanJB);
		p3.add(p2);
		return p3;
	}


	public JPanel Panelp1()
	{
		JPanel p1 = new JPanel();
		JComboBox com1 =  new JComboBox(year);
		JComboBox com2 =  new JComboBox(month);
		JLabel slashlabel = new JLabel(" / ");
			slashlabel.setFont(new Font("",Font.BOLD,16));
		com1.setMaximumRowCount(3);
		com2.setMaximumRowCount(4);
		// year1 % 2001 equals year1 - 2001 for the years offered. For example, a year 23 past 2001
		// gives 23, the index of that year in the list.
		com1.setSelectedIndex(year1%2001);
		com2.setSelectedIndex(month1);
		// Both combo boxes share one item listener; itemStateChanged tells them apart by the
		// length of the selected string.
		com1.addItemListener(this);
		com2.addItemListener(this);
		com1.addKeyListener(this);
		com2.addKeyListener(this);

		p1.add(com2);
		p1.add(slashlabel);
		p1.add(com1);
		return p1;
	}

	public JPanel Panelp2()
	{
		JPanel p2 = new JPanel();
		// Seven columns by seven rows: the first row holds the weekday labels, starting with
		// Sunday, and the other six rows hold the 42 day buttons.
		p2.setLayout(new GridLayout(7,7));
		JLabel mon = new JLabel("Monday");
		JLabel tus = new JLabel("Tuesday");
		JLabel wen = new JLabel("Wednesday");
		JLabel thu = new JLabel("Thursday");
		JLabel fri = new JLabel("Friday");
		JLabel sta = new JLabel("Saturday");
			sta.setForeground(new Color(0,119,79));
		JLabel sun = new JLabel("Sunday");
			sun.setForeground(Color.red);
		mon.setHorizontalAlignment(JLabel.CENTER);
		tus.setHorizontalAlignment(JLabel.CENTER);
		wen.setHorizontalAlignment(JLabel.CENTER);
		thu.setHorizontalAlignment(JLabel.CENTER);
		fri.setHorizontalAlignment(JLabel.CENTER);
		sta.setHorizontalAlignment(JLabel.CENTER);
		sun.setHorizontalAlignment(JLabel.CENTER);
		p2.add(sun);
		p2.add(mon);
		p2.add(tus);
		p2.add(wen);
		p2.add(thu);
		p2.add(fri);
		p2.add(sta);
		// thefirstdate yields values from -4 to 8, and this maps them into 1..7. For example, 0
		// becomes 7 (Saturday) and 8 becomes 1 (Sunday); values 1..7 pass through unchanged.
		switch(firstday){
			case  0:firstday = 7;
				break;
			case -1:firstday = 6;
				break;
			case -2:firstday = 5;
				break;
			case -3:firstday = 4;
				break;
			case -4:firstday = 3;
				break;
			case  8:firstday = 1;
				break;
		}

		int m=0;
		for(int i0=0;i0<42;i0++)
		{
			// Counting begins at column firstday-1, so with firstday 4 (Wednesday) the fourth cell
			// shows 1. flagstartday is set false again once m passes monthdays, which blanks the
			// trailing cells.
			if(i0 >= (firstday-1))
			{
				flagstartday = true;
				m++;
			}
			if(m > monthdays)
				flagstartday = false;
			if(flagstartday == true)
			{
				if(iniBO == true)
				{
					iniINT = i0;
					iniBO = false;
				}
				jb[i0] = new JButton(String.valueOf(m));
				// Marks the stored shutdown day, but only when its year and 1-based month match
				// the month on display.
				if((year3 != null) && (month3 != null) && (Integer.parseInt(year3) == year2) && (Integer.parseInt(month3)==(month2+1)) && (date3.equals(jb[i0].getText())))
				{
					jb[i0].setForeground(Color.blue);
					jb[i0].setToolTipText("Shutdown");
				}
				if((year4 != null) && (month4 != null) && (Integer.parseInt(year4) == year2) && (Integer.parseInt(month4)==(month2+1)) && (date4.equals(jb[i0].getText())))
				{
					jb[i0].setForeground(Color.blue);
					jb[i0].setToolTipText("Start up");
				}
				jb[i0].setBackground(Color.white);
				jb[i0].setFont(new Font("",Font.BOLD,14));

				// In the opening month, days before today are disabled and only today's button
				// gets the key listener; date22 records today's date.
				if(m<date1)
				{
					jb[i0].setEnabled(false);	// Should not fix schedule on the past days
				}else if(m==date1)
				{
					jb[i0].setEnabled(true);
					jb[i0].addKeyListener(this);
					date22 = m;
				}else
				{
					jb[i0].setEnabled(true);
				}
			}
			else
			{
				jb[i0] = new JButton(" ");
				jb[i0].setBackground(Color.white);
				jb[i0].setEnabled(false);
			}
			// Blank cells also get the listener, but they are disabled, so they send no action
			// events; this keeps parseInt in actionPerformed to day numbers.
			jb[i0].addActionListener(this);
			p2.add(jb[i0]);
		}
		return p2;
	}

	public boolean check()//check whether there is down schedule
	{
		// Stays true when the shutdown file is missing, empty on its first line or unreadable, so
		// Schedule2 then opens in mode 1 instead of mode 2.
		boolean flagdown = true;
		File downflag = new File("JSystem" + System.getProperty("file.separator") + "ScheduleDown.bak");
		if(downflag.exists())
		{
			try
			{
				BufferedReader bud = new BufferedReader(new InputStreamReader(new FileInputStream(downflag)));
				String godown = bud.readLine();
				bud.close();
				if(godown != null)
				{
					flagdown = false;
				}
			}
			catch(Exception e3)
			{System.err.println("Exception : Class Schedule1 : check() : e1 : " +e3);}
		}
		return flagdown;
	}

	public void actionPerformed(ActionEvent e)
	{
		for(int i1=0;i1<42;i1++)
		{
			if(e.getSource() == jb[i1])
			{
				date2 = Integer.parseInt(jb[i1].getText());
				// flagscheduleset is static and cleared here, so one click opens a Schedule2 and
				// later clicks do nothing until something else sets it back.
				if(flagscheduleset == true)
				{
					showbook(year1,month1+1);
					flagscheduleset = false;
					if(check())
						new Schedule2(1,i1);
					else
						new Schedule2(2,i1);
					scheduleFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					scheduleFrame.setVisible(false);
					scheduleFrame.dispose();
					scheduleFrame = null;
					Display.scheduleflag = true;
				}
			}
		}
		if(e.getSource() == weekJB)
		{
			scheduleFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			scheduleFrame.setVisible(false);
			scheduleFrame.dispose();
			scheduleFrame = null;
			Display.scheduleflag = true;
			// The frame is disposed and scheduleFrame cleared before Schedule3 is built.
			new Schedule3();
		}
		if(e.getSource() == closeJB)
		{
			cancel(scheduleFrame);
		}

		if(e.getSource() == cleanJB)
		{
			try
			{
				File delschedule1 = new File("JSystem" + System.getProperty("file.separator") + "ScheduleDown.bak");
				// Opening with append false truncates the file, so a Clean leaves both schedule
				// files present but empty.
				FileWriter delete1 = new FileWriter(delschedule1, false);
				String del1 = "";
				delete1.write(del1);
				delete1.flush();
				delete1.close();

				File delschedule2 = new File("JSystem" + System.getProperty("file.separator") + "ScheduleUp.bak");
				FileWriter delete2 = new FileWriter(delschedule2, false);
				delete2.write(del1);
				delete2.flush();
				delete2.close();
			}
			catch(Exception e12)
			{System.err.println("Exception : Class Schedule1 : actionPerformed : e1 : " +e12);}
			cancel(scheduleFrame);
		}
	}

	public void readScheduleUp()	// Read schedule Up
	{
		try
		{
			File upschedule = new File("JSystem" + System.getProperty("file.separator") + "ScheduleUp.bak");
			if(upschedule.exists())
			{
				BufferedReader f = new BufferedReader(new InputStreamReader(new FileInputStream(upschedule)));
				String nameschedule3 = null;
				// Each line overwrites the fields, so the last line in the file decides the
				// start-up values; tokens beyond the fifth are counted but ignored.
				while((nameschedule3 = f.readLine()) != null)
				{
					StringTokenizer st = new StringTokenizer(nameschedule3);
					int n7 = 0;
					while(st.hasMoreTokens())
					{
						String o = st.nextToken();
						if(n7 == 0)
						{
							year4 = o;
						}
						else if(n7 == 1)
						{
							month4 = o;
						}
						else if(n7 == 2)
						{
							date4 = o;
						}
						else if(n7 == 3)
						{
							hour4 = o;
						}
						else if(n7 == 4)
						{
							minute4 = o;
						}
						n7++;
					}
				}
				f.close();
			}
		}
		catch(Exception e4)
		{System.err.println("Exception : Class Schedule1 : readSchedule() : e : " +e4);}
	}

	public void readScheduleDown()	// Read schedule Down
	{
		try
		{
			File downschedule = new File("JSystem" + System.getProperty("file.separator") + "ScheduleDown.bak");
			if(downschedule.exists())
			{
				BufferedReader f = new BufferedReader(new InputStreamReader(new FileInputStream(downschedule)));
				String nameschedule4 = null;
				// Works the same way as readScheduleUp but fills the year3..minute3 shutdown
				// fields.
				while((nameschedule4 = f.readLine()) != null)
				{
					StringTokenizer st5 = new StringTokenizer(nameschedule4);
					int n8 = 0;
					while(st5.hasMoreTokens())
					{
						String n = st5.nextToken();
						if(n8 == 0)
						{
							year3 = n;
						}
						else if(n8 == 1)
						{
							month3 = n;
						}
						else if(n8 == 2)
						{
							date3 = n;
						}
						else if(n8 == 3)
						{
							hour3 = n;
						}
						else if(n8 == 4)
						{
							minute3 = n;
						}
						n8++;
					}
				}
				f.close();
			}
		}
		catch(Exception e5)
		{System.err.println("Exception : Class Schedule1 : readSchedule() : e : " +e5);}
	}

	public void itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
		{
			// Re-reading both files lets the repaint below reflect any schedule written since the
			// window opened.
			readScheduleDown();
			readScheduleUp();
			String s1 = (String) e.getItem();
			int npm = s1.length();
			// Year entries have four characters and month abbreviations three, which is how the
			// shared listener knows which picker changed.
			if(npm == 4)	//***** year
			{
				year1 = Integer.parseInt(s1);
			}
			else if(npm == 3)	//***** month
			{
				month1 = filtermonth(s1);
			}
			Calendar c = Calendar.getInstance();
			// Calendar.set is given today's date inside the selected month, so filtertime yields
			// that date's weekday in day1; thefirstdate then works back to the weekday of the 1st.
			c.set(year1, month1, date1);
			filtertime(String.valueOf(c.getTime()));
			getMonth(switchmonth(month1),String.valueOf(year1));
			thefirstdate();
			showbook(year1,month1+1);
			int m=0;
			switch(firstday){
				case  0:firstday = 7;
					break;
				case -1:firstday = 6;
					break;
				case -2:firstday = 5;
					break;
				case -3:firstday = 4;
					break;
				case -4:firstday = 3;
					break;
				case  8:firstday = 1;
					break;
			}
			for(int i1=0;i1<42;i1++)
			{
				if(i1 >= (firstday-1))
				{
					flagstartday = true;
					m++;
				}
				if(m > monthdays)
					flagstartday = false;
				if(flagstartday == true)
				{
					jb[i1].setFont(new Font("", Font.BOLD,14));
					jb[i1].setForeground(Color.black);
					jb[i1].setText(String.valueOf(m));
					jb[i1].setToolTipText("");
					//*****
					if(year1 < year2)
					{
						jb[i1].setEnabled(false);
					}
					else if(year1 > year2)
					{
						jb[i1].setEnabled(true);
						if((year3 != null) && (month3 != null) && (Integer.parseInt(year3)==year1) && (Integer.parseInt(month3)==month1+1) && (date3.equals(jb[i1].getText())))
						{
							jb[i1].setForeground(Color.blue);
							jb[i1].setToolTipText("Shutdown");
						}
						if((year4 != null) && (month4 != null) && (Integer.parseInt(year4)==year1) && (Integer.parseInt(month4)==month1+1) && (date4.equals(jb[i1].getText())))
						{
							jb[i1].setForeground(Color.blue);
							jb[i1].setToolTipText("Start up");
						}
					}
					else if(year1 == year2)
					{
						if(month1 < month2)
							jb[i1].setEnabled(false);
						else if(month1 > month2)
						{
							jb[i1].setEnabled(true);
							if((year3 != null) && (month3 != null) && (Integer.parseInt(year3) == year1) && (Integer.parseInt(month3)==(month1+1)) && (date3.equals(jb[i1].getText())))
							{
								jb[i1].setForeground(Color.blue);
								jb[i1].setToolTipText("Shutdown");
							}
							if((year4 != null) && (month4 != null) && (Integer.parseInt(year4) == year1) && (Integer.parseInt(month4)==(month1+1)) && (date4.equals(jb[i1].getText())))
							{
								jb[i1].setForeground(Color.blue);
								jb[i1].setToolTipText("Start up");
							}
						}
						else if(month1 == month2)	// Same month
						{
							// In the current month, days from today on stay enabled; earlier days
							// are disabled.
							if(m < date1)
								jb[i1].setEnabled(false);
							else if(m >= date1)
							{
								jb[i1].setEnabled(true);
								if((year3 != null) && (month3 != null) && (Integer.parseInt(year3) == year1) && (Integer.parseInt(month3)==(month1+1)) && (date3.equals(jb[i1].getText())))
								{
									jb[i1].setForeground(Color.blue);
									jb[i1].setToolTipText("Shutdown");
								}
								if((year4 != null) && (month4 != null) && (Integer.parseInt(year4) == year1) && (Integer.parseInt(month4)==(month1+1)) && (date4.equals(jb[i1].getText())))
								{
									jb[i1].setForeground(Color.blue);
									jb[i1].setToolTipText("Start up");
								}
							}
						}
					}//else if(year1 == year2)
				}
				else
				{
					jb[i1].setText(" ");
					jb[i1].setEnabled(false);
				}
			}//for(int i1=0;i1<42;i1++)
		}
	}//public void itemStateChanged(ItemEvent e)

	public static void showbook(int dy1, int dy2)  // [dy1]year [dy2]month
	{
		String s1 = System.getProperty("file.separator");
		String s2 = System.getProperty("user.dir");
		// Booking files live in a Schedule folder under the working directory and are named
		// yyyyMMdd.bak.
		c1 = s2 + s1 + "Schedule" + s1;
		String m1,m2,m3,month1;
		for(int i2=1;i2<32;i2++)
		{
			if(dy2 <= 9)
			{month1 = "0" + String.valueOf(dy2);}
			else
			{month1 = String.valueOf(dy2);}
			if(i2 <= 9)
			{m1 = "0";}
			else
			{m1 = "";}
			m2 = String.valueOf(i2);
			m3 = m1+m2;
			m3 = m3+".bak";
			// For example, showbook(Y, 3) at i2 = 5 looks for Y followed by 0305.bak; the month
			// and day are zero-padded to two digits.
			m3 = String.valueOf(dy1)+ month1 + m3;
			File f  = new File(c1 , m3);
			if(f.exists())
			{
				flagbook[i2] = true;	// There is a booking on this date
				strbook[i2] = m3;
			}
			else
				flagbook[i2] = false;
		}
	}

	public int filtermonth(String m1)
	{
		// Any string that is not one of the twelve abbreviations returns 0, the same as "Jan".
		int month = 0;
		if(m1.equals("Jan"))
			month = 0;
		else if(m1.equals("Feb"))
			month = 1;
		else if(m1.equals("Mar"))
			month = 2;
		else if(m1.equals("Apr"))
			month = 3;
		else if(m1.equals("May"))
			month = 4;
		else if(m1.equals("Jun"))
			month = 5;
		else if(m1.equals("Jul"))
			month = 6;
		else if(m1.equals("Aug"))
			month = 7;
		else if(m1.equals("Sep"))
			month = 8;
		else if(m1.equals("Oct"))
			month = 9;
		else if(m1.equals("Nov"))
			month = 10;
		else if(m1.equals("Dec"))
			month = 11;
		return month;
	}

	/**
	 * The inverse of filtermonth; a value outside 0..11 gives an empty string.
	 */
	public String switchmonth(int month0)
	{
		String month2 = "";
		switch(month0)
		{
			case  0:month2 = "Jan";
				break;
			case  1:month2 = "Feb";
				break;
			case  2:month2 = "Mar";
				break;
			case  3:month2 = "Apr";
				break;
			case  4:month2 = "May";
				break;
			case  5:month2 = "Jun";
				break;
			case  6:month2 = "Jul";
				break;
			case  7:month2 = "Aug";
				break;
			case  8:month2 = "Sep";
				break;
			case  9:month2 = "Oct";
				break;
			case 10:month2 = "Nov";
				break;
			case 11:month2 = "Dec";
				break;
		}
		return month2;
	}

	public void filtertime(String m1)
	{
		int n = 0;
		StringTokenizer st2 = new StringTokenizer(m1);
		// Date.toString always starts with weekday, month, date, time, zone and year, so token
		// position alone decides the slot; at most six tokens are read.
		while(st2.hasMoreTokens() && n < 6)
		{
			if(n == 0)
			{
				timenow[0] = st2.nextToken();
				// day1 follows Calendar's DAY_OF_WEEK numbering, Sunday=1 through Saturday=7,
				// which is what thefirstdate and the Sunday-first grid expect.
				if(timenow[0].equals("Sun"))
					day1 = 1;
				else if(timenow[0].equals("Mon"))
					day1 = 2;
				else if(timenow[0].equals("Tue"))
					day1 = 3;
				else if(timenow[0].equals("Wed"))
					day1 = 4;
				else if(timenow[0].equals("Thu"))
					day1 = 5;
				else if(timenow[0].equals("Fri"))
					day1 = 6;
				else if(timenow[0].equals("Sat"))
					day1 = 7;
			}
			else if(n ==1)
			{
				timenow[1] = st2.nextToken();		//month
			}
			else if(n ==2)
			{
				timenow[2] = st2.nextToken();		//date
			}
			else if(n ==3)
			{
				timenow[3] = st2.nextToken();		//time of day
			}
			else if(n ==4)
			{
				timenow[4] = st2.nextToken();		//time zone
			}
			else if(n ==5)
			{
				timenow[5] = st2.nextToken();		//year
			}
			n++;
		}//while
	}

	public void getMonth(String month,String year)
	{
		// An unrecognised month string leaves monthdays at its previous value.
		if(month.equals("Jan") || month.equals("Mar") || month.equals("May") || month.equals("Jul") ||
			month.equals("Aug") || month.equals("Oct") || month.equals("Dec"))
				monthdays = 31;
		else if(month.equals("Apr") || month.equals("Jun") || month.equals("Sep") || month.equals("Nov"))
				monthdays = 30;
		else if(month.equals("Feb"))
		{
			monthdays = 28;
			// Any year divisible by 4 gets 29 days in February.
			if((Integer.parseInt(year))%4 == 0)
				monthdays = 29;
		}
	}
	//***** Calculate which weekday the first date of this month falls on
	public void thefirstdate()
	{
			// Counting back from date1 in whole weeks, the 1st shares date1's weekday shifted by
			// (date1 % 7) - 1. For example, Wednesday the 15th gives remainder 1 and firstday 4
			// (Wednesday). Tuesday the 14th gives remainder 0 and firstday 3+1 = 4. Results range
			// from -4 to 8 and are wrapped in Panelp2 and itemStateChanged.
			int remainder = date1 % 7;
			firstday = day1 - (remainder-1);
	}

	public void getTime()
	{
		Calendar c = Calendar.getInstance();
		filtertime(String.valueOf(c.getTime()));
		year1 = c.get(Calendar.YEAR);
		month1 = c.get(Calendar.MONTH);
		date1 = c.get(Calendar.DATE);
		// year2/month2 keep today's month fixed, while year1/month1 later follow the pickers.
		year2 = year1;
		month2 = month1;
	}

	public void cleanschedule(String tmp)
	{
		File deleteSC = new File(tmp);    //Set the file path
		deleteBO = false;	// each file is judged by its own lines
		if(deleteSC.exists())
		{
			try
			{
				BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(deleteSC)));
				String deletetmp = null;
				int m3=0,m4=0,m5=0,m6=0,m7=0;
				// Each line must have exactly five integer tokens in the order year, 1-based
				// month, date, hour, minute; a non-numeric token throws and ends the scan through
				// the outer catch.
				while((deletetmp=bf.readLine()) != null)
				{
					int s3 = 0;
					StringTokenizer st3 = new StringTokenizer(deletetmp);
					while(st3.hasMoreTokens())
					{
						String m = st3.nextToken();
						if(s3 == 0)
						{
							m3 = Integer.parseInt(m);
						}
						else if(s3 == 1)
						{
							m4 = Integer.parseInt(m);
						}
						else if(s3 == 2)
						{
							m5 = Integer.parseInt(m);
						}
						else if(s3 == 3)
						{
							m6 = Integer.parseInt(m);
						}
						else if(s3 == 4)
						{
							m7 = Integer.parseInt(m);
						}
						s3++;
					}
					if(s3 == 5)
					{
						Calendar ca = Calendar.getInstance();
						// Compares field by field from year down to minute. An entry whose hour is
						// the current hour and whose minute is at or before the current minute
						// counts as passed, as does any earlier date or hour.
						if(m3 == ca.get(Calendar.YEAR))
						{
							int monthnow = ca.get(Calendar.MONTH)+1;
							if(m4 == monthnow)
							{
								if(m5 == ca.get(Calendar.DATE))
								{
									if(m6 == ca.get(Calendar.HOUR_OF_DAY))
									{
										if(m7 <= ca.get(Calendar.MINUTE))
										{
											// deleteBO is reset for each file, so once set,
											// every later five-token line in this file also
											// empties it.
											deleteBO = true;
										}
									}
									else if(m6 < ca.get(Calendar.HOUR_OF_DAY))
									{
										deleteBO = true;
									}
								}
								else if(m5 < ca.get(Calendar.DATE))
								{
									deleteBO = true;
								}
							}
							else if(m4 < monthnow)
							{
								deleteBO = true;
							}
						}
						else if(m3 < ca.get(Calendar.YEAR))
						{
							deleteBO = true;
						}

						// Truncating to empty removes every entry in that file, not just the
						// expired line.
						if(deleteBO)
						{
							try
							{
								FileWriter delete = new FileWriter(deleteSC, false);
								delete.write("");
								delete.flush();
								delete.close();
							}
							catch(Exception e1)
							{System.err.println("Exception : Class Display : cleanschedule() : e1 : " +e1);}
						}
					}
				}
				bf.close();
			}
			catch(Exception e)
			{System.err.println("Exception : Class Display : cleanschedule() : e1 : " +e);}
		}
	}
}
