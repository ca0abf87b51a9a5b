/*
 * Shows a small fixed-size window for one day picked in Schedule1, where the user can set a
 * shutdown time, a start-up time, or both. The constructor builds a date header, two rows of a
 * combo box with hour and minute fields, and OK/Cancel buttons. Combo changes enable or clear each
 * row and keep columflag1 and columflag2 in step. OK validates the times, checks them against the
 * shutdown and start-up already held in Schedule1, writes each chosen row to a file under JSystem,
 * recolours Schedule1's day buttons, updates its stored fields, then closes. The widgets and flags
 * are static, so each new instance replaces those of the previous one.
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
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.text.MaskFormatter;

/**
 * One object serves as the Escape key listener, the item listener for both combos and the action
 * listener for both buttons, all working on the static widgets below.
 */
public class Schedule2 extends KeyAdapter  implements ItemListener,ActionListener{

 	static JFrame schedulesetFrame;
	static JButton okayjb,canceljb;
	/**
	 * Row 1 (suffix 1) is the shutdown time and row 2 the start-up time; the constructor creates
	 * these before Panelp2 presets and wires them.
	 */
	static JFormattedTextField hourtextf1,minutetextf1,hourtextf2,minutetextf2;
	static JComboBox combo1,combo2;
	/**
	 * True while the matching combo is not None; OK builds a file line only for a row whose flag
	 * is set.
	 */
	static boolean columflag1 = false,columflag2 = false;
	/**
	 * The edited day, copied from Schedule1 after the panels are built; month1 adds one to
	 * Schedule1.month1, so it is one-based here.
	 */
	static int  year1,month1,date1;
	String combo1str,combo2str;
	/**
	 * Index in Schedule1.jb of the button for the edited day, marked blue when a schedule is
	 * saved.
	 */
	static int jbINT = 00;
	/**
	   * Constructor.
	   */
	public Schedule2(int days,  int inijbINT){
	try{	
		   // Mask "##" takes two digits, and unfilled positions show the placeholder '0'.
		   MaskFormatter formatter = new MaskFormatter("##"); 
                   formatter.setPlaceholderCharacter('0');  
                   hourtextf1    = new JFormattedTextField(formatter);
                   hourtextf2    = new JFormattedTextField(formatter);
                   minutetextf1 = new JFormattedTextField(formatter);
                   minutetextf2 = new JFormattedTextField(formatter);
	}
	catch(Exception e){System.err.println("Exception : Class Schedule2 : Panelp1() : e : "+e); }
		jbINT  = inijbINT;
		schedulesetFrame = new JFrame("Special Day Setup");
		schedulesetFrame.toFront();
		Container contentPane = schedulesetFrame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		JPanel p1,p2,p3;
		// Panelp2 uses the four text fields, so it must run after the try block above has created
		// them.
		p1 = Panelp1();
		p2 = Panelp2(days);
		p3 = Panelp3();		
		contentPane.add(p1,BorderLayout.NORTH);
		contentPane.add(p2,BorderLayout.CENTER);
		contentPane.add(p3,BorderLayout.SOUTH);		
		year1  = Schedule1.year1;
		month1 = Schedule1.month1+1;
		date1  = Schedule1.date2;
		schedulesetFrame.setResizable(false);
		schedulesetFrame.setSize(259,190);		
		schedulesetFrame.setLocationRelativeTo(null);
		schedulesetFrame.show();
		schedulesetFrame.addKeyListener(this);
		// Closing from the title bar takes the same path as Escape.
		schedulesetFrame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				cancel(schedulesetFrame);
			}
		});
	}// Constructor

	public JPanel Panelp1(){
		JPanel p1 = new JPanel();
		JLabel yearjlb = new JLabel(String.valueOf(Schedule1.year1));
		// Adds one to Schedule1.month1 for display, as the date fields do.
		JLabel monthjlb= new JLabel(String.valueOf(Schedule1.month1+1));
		JLabel datejlb = new JLabel(String.valueOf(Schedule1.date2));
		JLabel slashjlb1 = new JLabel(" / ");
		JLabel slashjlb2 = new JLabel(" / ");
		slashjlb1.setFont(new Font("",Font.BOLD,16));
		slashjlb2.setFont(new Font("",Font.BOLD,16));	
		p1.add(yearjlb);
		p1.add(slashjlb1);
		p1.add(monthjlb);
		p1.add(slashjlb2);
		p1.add(datejlb);
		return p1;
	}// Panelp1
	
	public JPanel Panelp2(int days){
		JPanel p2 = new JPanel();
		p2.setLayout(new GridLayout(2,1));
		JPanel p21,p22;	

		String yearstr1="";
		String monthstr1="";
		String datestr1="";		
		yearstr1   = String.valueOf(Schedule1.year1);
		monthstr1  = String.valueOf(Schedule1.month1+1);
		datestr1   = String.valueOf(Schedule1.date2);

		// Preselect a row when the shown day already holds that schedule
		int preselectFlag1 = 00;
		// Compares string forms, so the stored shutdown date in year3/month3/date3 must be
		// unpadded, as actionPerformed stores it with String.valueOf; a month held as "03" would
		// never match "3".
		if (yearstr1.equals(Schedule1.year3) == true && monthstr1.equals(Schedule1.month3) == true && datestr1.equals(Schedule1.date3) == true )preselectFlag1 = 1;
		int preselectFlag2 = 00;
		// Same test against the stored start-up date in year4/month4/date4.
		if (yearstr1.equals(Schedule1.year4) == true && monthstr1.equals(Schedule1.month4) == true && datestr1.equals(Schedule1.date4) == true )preselectFlag2 = 1;

		//-----------------------p21
			p21 = new JPanel();
			// actionPerformed compares against "Shutdown" literally, so changing this text means
			// changing those checks too.
			String 	combotitle1[] = {"None","Shutdown"};
			combo1 = new JComboBox(combotitle1);
			if (preselectFlag1 ==1) {
				combo1.setSelectedIndex(1);
				hourtextf1.setValue(Schedule1.hour3);
				hourtextf1.setForeground(Color.blue);
				hourtextf1.setEnabled(true);
				minutetextf1.setValue(Schedule1.minute3);
				minutetextf1.setForeground(Color.blue);
				minutetextf1.setEnabled(true);
			
			}else{
				hourtextf1.setEnabled(false);
				minutetextf1.setEnabled(false);
			}
			// The listeners are added after the preselection, so setSelectedIndex above does not
			// fire itemStateChanged; columflag1 is set here to match the preselected row.
			columflag1 = (preselectFlag1 == 1);
			combo1.addItemListener(this);
			combo1.addKeyListener(this);
			// Only the hour field gets a MyDocumentListener; the minute field has none.
			hourtextf1.getDocument().addDocumentListener(new MyDocumentListener(hourtextf1));
			hourtextf1.setColumns(2);
			hourtextf1.setFont(new Font("",Font.BOLD,14));
			hourtextf1.addKeyListener(this);
			minutetextf1.setColumns(2);
			minutetextf1.setFont(new Font("",Font.BOLD,14));
			minutetextf1.addKeyListener(this);
			JLabel emptyjlb11 = new JLabel(":");
			p21.add(combo1);
			p21.add(hourtextf1);
			p21.add(emptyjlb11);
			p21.add(minutetextf1);

		//-----------------------p22
			p22 = new JPanel();
			// The two trailing spaces are part of the item, and actionPerformed compares against
			// "Start_up  " exactly.
			String 	combotitle2[] = {"None","Start_up  "};
			combo2 = new JComboBox(combotitle2);				
			if (preselectFlag2 == 1) {
				combo2.setSelectedIndex(1);
				hourtextf2.setValue(Schedule1.hour4);
				hourtextf2.setForeground(Color.blue);
				hourtextf2.setEnabled(true);
				minutetextf2.setValue(Schedule1.minute4);
				minutetextf2.setForeground(Color.blue);
				minutetextf2.setEnabled(true);
			}else{
				hourtextf2.setEnabled(false);
				minutetextf2.setEnabled(false);
			}			
			columflag2 = (preselectFlag2 == 1);
			combo2.addItemListener(this);
			combo2.addKeyListener(this);
			hourtextf2.getDocument().addDocumentListener(new MyDocumentListener(hourtextf2));
			hourtextf2.setColumns(2);
			hourtextf2.setFont(new Font("",Font.BOLD,14));
			hourtextf2.addKeyListener(this);
			minutetextf2.setColumns(2);
			minutetextf2.setFont(new Font("",Font.BOLD,14));
			minutetextf2.addKeyListener(this);
			
			JLabel emptyjlb21 = new JLabel(":");
			p22.add(combo2);
			p22.add(hourtextf2);
			p22.add(emptyjlb21);
			p22.add(minutetextf2);

		p2.add(p21);
		p2.add(p22);
		
		return p2;
	}// Panelp2
	
	public JPanel Panelp3(){
		JPanel p3 = new JPanel();
		okayjb   = new JButton("    O K    ");
		canceljb = new JButton(" Cancel ");
		okayjb.addActionListener(this);
		okayjb.addKeyListener(this);
		canceljb.addActionListener(this);
		canceljb.addKeyListener(this);
		p3.add(okayjb);
		p3.add(canceljb);
		return p3;		
	}// Panelp3

	/**
	 * Escape on any component given this listener (frame, combos, fields, buttons) closes without
	 * saving.
	 */
	public void keyPressed(KeyEvent e){
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			cancel(schedulesetFrame);
		}
	}

	/**
	 * Shared close path for Escape, window closing and a validated OK: hides and disposes the
	 * window, sets Schedule1.flagscheduleset, calls Schedule1.showbook with year2 and month2 plus
	 * one, and builds a new Schedule1 only while Display.scheduleflag is set, clearing it so that
	 * happens once.
	 */
	static public void cancel(JFrame schedulesetFrame ){
			schedulesetFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			schedulesetFrame.setVisible(false);
			schedulesetFrame.dispose();
			schedulesetFrame = null;
			Schedule1.flagscheduleset = true; 	
			Schedule1.showbook(Schedule1.year2, Schedule1.month2+1); 
			if (Display.scheduleflag == true) { new Schedule1();  Display.scheduleflag = false; }

	}
	public  void actionPerformed(ActionEvent e){
	// flag stays 1 while input passes; each later check runs only if earlier ones passed, and 0
	// ends in the input error message.
	int flag=1;		
		if (e.getSource() == okayjb) {
			String combo1tempStr = (String) combo1.getSelectedItem();
			String combo2tempStr = (String) combo2.getSelectedItem();
			String hourtempStr1 = hourtextf1.getText();
			String	hourtempStr2 = hourtextf2.getText();
			String  minutetmpStr1= minutetextf1.getText();
			String	minutetmpStr2 = minutetextf2.getText();

			// Hour and minute are joined by a space so one scan covers both; space is code 32,
			// outside both rejected ranges.
			String  str1 = hourtempStr1+" "+minutetmpStr1;
			String	str2 = hourtempStr2+" "+minutetmpStr2;
			// Rejects codes 58-126 and, below, 33-47, so digits 48-57 and space pass; "1a" fails
			// on 'a' (97) and "-5" on '-' (45).
			for (int i=58;i<=126 ; i++) {
				if (str1.indexOf((char)i) != -1) { flag = 00; }
				if (str2.indexOf((char)i) != -1) { flag = 00; }

			}
			for (int i=33;i<=47 ; i++) {
				if (str1.indexOf((char)i) != -1) { flag = 00; }
				if (str2.indexOf((char)i) != -1) { flag = 00; }

			}
		//------------------------------------------------------------------------------
		if (flag != 00) {
			// All four fields are checked whether or not their row is active; each must be one or
			// two characters long.
			int num11 = hourtempStr1.length(),num12=hourtempStr2.length();
			int num21 = minutetmpStr1.length(),num22 = minutetmpStr2.length();

			if (num11 <3 && num11>0) {}else{ flag = 00; }
			if (num21 <3 && num21>0) {}else{ flag = 00; }
			if (num12 <3 && num12>0) {}else{ flag = 00; } 
			if (num22 <3 && num22>0) {}else{ flag = 00; }
		}
		//-------------------------------------------------------------------------------------------
		if (flag != 00) {
			int hourtoint1 = Integer.parseInt(hourtempStr1);
			int minutetoint1 = Integer.parseInt(minutetmpStr1);
			int hourtoint2 = Integer.parseInt(hourtempStr2);
			int minutetoint2 = Integer.parseInt(minutetmpStr2);		
			// Hour must be 0-23 and minute 0-59, so 24:00 or 12:60 fails.
			if (hourtoint1 >= 0 && hourtoint1 <=23) {
				if (minutetoint1 >=0 && minutetoint1<=59) { }
				else{	flag = 00; }
			}else{	flag =00; }
			if (hourtoint2 >= 0 && hourtoint2 <=23) {
				if (minutetoint2 >=0 && minutetoint2<=59) { }
				else{	flag = 00; }
			}else{	flag =00; }
		}
		//--------------------------------------------------------------------------------------------	
		if (flag != 00) {
		int year11 = Schedule1.year1;
		int month11 = Schedule1.month1;
		int date11 = Schedule1.date22;

			// When Schedule1's year2, month2 and date2 equal year1, month1 and date22, an active
			// shutdown must be later than the time in timenow[3], read as hour from characters 0-1
			// and minute from 3-4; at 14:30, a shutdown of 14:30 or 13:59 fails and 14:31 passes.
			// The start-up row is not checked here.
			if(Schedule1.year2 == year11 && Schedule1.month2 == month11 && Schedule1.date2 == date11 ){ //Caculate Hour & Minute
				int hourtoint=1;
				int minutetoint=1;
				hourtoint = Integer.parseInt(Schedule1.timenow[3].substring(0,2));
				minutetoint = Integer.parseInt(Schedule1.timenow[3].substring(3,5));
				if (columflag1 == true) {
					int hourtoint_one1 = Integer.parseInt(hourtextf1.getText());
					if (hourtoint > hourtoint_one1) {  flag =00; }
					else if (hourtoint == hourtoint_one1){
						if (minutetoint < Integer.parseInt(minutetextf1.getText())) {}
						else{ flag = 00; } 
					}
				}		
			}//Caculate Hour & Minute
		}
		//--------------------------['Caculate Date - Up:Schedule1.year4.month4 and   Down:year1.month1 ]
		if (flag != 00) {
			// A warning from either cross-check skips all saving, yet the dialog still closes
			// through cancel further down.
			int warningInt = 00;
			if (Schedule1.year4 == null || Schedule1.month4 == null) {
  			}else{ 
				int flag2 = 00; 
				// A shutdown day strictly after the stored start-up day warns: in the same year
				// and month, day 12 against a start-up on day 10 warns, day 10 or earlier does
				// not, and an earlier month or year never warns.
				if (combo1tempStr.equals("Shutdown") == true ) {
					int year21 = Integer.parseInt(Schedule1.year4);
					int month21 = Integer.parseInt(Schedule1.month4);
					int date21 = Integer.parseInt(Schedule1.date4);
					if (year1 >= year21) {
						if (year1 == year21) {
							if (month1 >= month21) {
								if (month1 == month21) {
									if (date1 > date21) {
										if (date1 > date21) {
											flag2 = 1;  warningInt = 1;
										}else { flag2 = 00; }
									}if (date1 <= date21) { flag2 = 00; }
								}else { flag2 = 1;   warningInt = 1; } //month1 > month21
							} 
						}else if (year1 > year21) {	flag2 = 1;  warningInt = 1; } //year 1 > year21
					}
				}//if1
				if (flag2 == 1) {
				  JOptionPane.showMessageDialog(null,"UPS schedule shutdown must be earlier than schedule up",
										"Warning Message",JOptionPane.ERROR_MESSAGE);
				}
			}
			//--------------------------['Caculate Date - Down:Schedule1.year3.month3 and Up:year1.month1 ]
			if (Schedule1.year3 == null || Schedule1.month3 == null) {
  			}else{ 
				
				int flag2 = 00; 
				// Mirror check: a start-up day strictly before the stored shutdown day warns; a
				// later month or year never does.
				if (combo2tempStr.equals("Start_up  ") == true ) {
					int year21 = Integer.parseInt(Schedule1.year3);
					int month21 = Integer.parseInt(Schedule1.month3);
					int date21 = Integer.parseInt(Schedule1.date3);
					if (year1 <= year21) {
						if (year1 == year21) {
							if (month1 <= month21) {
								if (month1 == month21) {									
									if (date1 < date21) {
										if (date1 < date21) {
											flag2 = 1;  warningInt = 1;
										}else { flag2 = 00; }
									}if (date1 >= date21) { flag2 = 00; }
								}else if (month1 < month21) { flag2 = 1; warningInt = 1; }//month 1 < month21
							} 
						}else if (year1 < year21) {	flag2 = 1;  warningInt = 1; } //year 1 < year21
					}
					//-------------------------------------Caculate Hour & MinuteType Is (Shutdown)
					if (combo1tempStr.equals("Shutdown") == true ) {
						// Reached only when a shutdown is stored and both rows are chosen:
						// compares times alone, and the shutdown must be strictly earlier; 22:00
						// down with 08:00 up warns, 08:00 with 08:00 warns, 07:59 with 08:00
						// passes.
						int  hourInt1 =Integer.parseInt(hourtextf1.getText());
						int  minuteInt1=Integer.parseInt(minutetextf1.getText());
						int  hourInt2 =Integer.parseInt(hourtextf2.getText());
						int  minuteInt2=Integer.parseInt(minutetextf2.getText());
						if (hourInt1 > hourInt2) {  flag2 = 1;   warningInt = 1; }
						else if (hourInt1 == hourInt2) {
							if (minuteInt1 > minuteInt2) {  flag2 = 1;   warningInt = 1; }	
							if (minuteInt1 == minuteInt2) {  flag2 = 1;   warningInt = 1; }						
						}
					}//if2
					if (flag2 == 1) {
					  JOptionPane.showMessageDialog(null,"UPS schedule up must be later than schedule down",
										"Warning Message",JOptionPane.ERROR_MESSAGE);
					}
				}
			}

		// A line is built only for rows whose combo is not "None", as tracked by columflag, which
		// a preselected row also sets.
		String strdown="",strup="";
		if (columflag1 == true) {
			// Each line holds year, month, day, hour and minute separated by spaces; month 3, day
			// 7 at 08:30 gives the year followed by "3 7 08 30" and a newline, with month and day
			// unpadded.
			strdown = strdown + String.valueOf(year1)+" "+String.valueOf(month1)+" "+String.valueOf(date1)+" "+hourtextf1.getText()+" "+minutetextf1.getText()+"\n";
		}if (columflag2 == true) {
			strup = strup + String.valueOf(year1)+" "+String.valueOf(month1)+" "+String.valueOf(date1)+" "+hourtextf2.getText()+" "+minutetextf2.getText()+"\n";		
		}
		if (warningInt==0){
		if (combo1tempStr.equals("Shutdown") == true ) {
			try{
				// Path is relative to the working directory, and the file is replaced, so it holds
				// just this one line.
				String pathname = "JSystem"+System.getProperty("file.separator")+"ScheduleDown.bak";
				FileOutputStream fos = new FileOutputStream(pathname);
				byte [] outbyte = strdown.getBytes();
				// Writes length() bytes, which equals the byte count because the line holds only
				// digits, spaces and a newline.
				fos.write(outbyte,0,strdown.length());
				fos.close();
				// All 42 day buttons go black, then this day turns blue; a stored start-up in the
				// same year and month is marked again at date4 plus iniINT plus one, so date4 10
				// with iniINT 2 gives button 13.
				for (int i=0;i<42;i++)Schedule1.jb[i].setForeground(Color.black);
				Schedule1.jb[jbINT].setForeground(Color.blue); 
				Schedule1.jb[jbINT].setToolTipText("Shutdown");

				if (Schedule1.date4 != null && String.valueOf(year1).equals(Schedule1.year4) && String.valueOf(month1).equals(Schedule1.month4)) {
					Schedule1.jb[Integer.parseInt(Schedule1.date4) + Schedule1.iniINT+1].setForeground(Color.blue);
					Schedule1.jb[Integer.parseInt(Schedule1.date4) + Schedule1.iniINT+1].setToolTipText("Start up");
				}

				// Stored as unpadded strings, the form the Panelp2 preselection compares against.
				Schedule1.year3 = String.valueOf(year1);
				Schedule1.month3 = String.valueOf(month1);
				Schedule1.date3 = String.valueOf(date1);
				Schedule1.hour3 = String.valueOf(hourtextf1.getText());
				Schedule1.minute3 = String.valueOf(minutetextf1.getText());
				MainFrame.caculateSchedule1(); 
			}catch(Exception e1){
				System.err.println("Exception : Class ScheduleSet : actionPerformed() : e1 :"+e1);
			}		
		}// if 
		// When both rows are saved this runs second and clears the buttons again; year3 and month3
		// were just set to this day, so the check below marks the shutdown button again.
		if (combo2tempStr.equals("Start_up  ") == true ) {
			try{
				String pathname = "JSystem"+System.getProperty("file.separator")+"ScheduleUp.bak";
				FileOutputStream fos = new FileOutputStream(pathname);
				byte [] outbyte = strup.getBytes();
				fos.write(outbyte,0,strup.length());
				fos.close();
				for (int i=0;i<42;i++)Schedule1.jb[i].setForeground(Color.black); 
				Schedule1.jb[jbINT].setForeground(Color.blue); 
				Schedule1.jb[jbINT].setToolTipText("Start up");
				if (Schedule1.date3 != null && String.valueOf(year1).equals(Schedule1.year3) && String.valueOf(month1).equals(Schedule1.month3)) {
					Schedule1.jb[Integer.parseInt(Schedule1.date3) + Schedule1.iniINT+1].setForeground(Color.blue);
					Schedule1.jb[Integer.parseInt(Schedule1.date3) + Schedule1.iniINT+1].setToolTipText("Shutdown");
				}

				Schedule1.year4 = String.valueOf(year1);
				Schedule1.month4 = String.valueOf(month1);
				Schedule1.date4 = String.valueOf(date1);
				Schedule1.hour4 = String.valueOf(hourtextf2.getText()); 
				Schedule1.minute4 = String.valueOf(minutetextf2.getText());
				MainFrame.caculateSchedule1();	
			}catch(Exception e2){
				System.err.println("Exception : Class ScheduleSet : actionPerformed() : e2 :"+e2);
			}	
		}//if
		}// Caculate Date -[ Two with two ]
	// Runs once validation passes, whether or not anything was saved.
	cancel(schedulesetFrame);
		//--------------------------------------------------------------------------------------------
		}else { JOptionPane.showMessageDialog(null,"Input Error : Please Check And Correct Your Input Column",   "Warning Message",JOptionPane.ERROR_MESSAGE); } 
	} 
	else if (e.getSource() == canceljb) {
			// Same steps as cancel except the showbook call, which follows below for both buttons.
			schedulesetFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			schedulesetFrame.setVisible(false);
			schedulesetFrame.dispose();
			schedulesetFrame = null;
			Schedule1.flagscheduleset = true; 
  		}
		// Runs after every action from either button, including after an input error, when the
		// dialog stays open.
		Schedule1.showbook(Schedule1.year2, Schedule1.month2+1); 
		if (Display.scheduleflag == true) { new Schedule1();  Display.scheduleflag = false; }	
  	}	//actionPerformed
	 
     public void itemStateChanged(ItemEvent e){
	// Only selections are handled; the deselect event fired on the same change is ignored.
	if (e.getStateChange() == ItemEvent.SELECTED){
		// Both rows are refreshed on every change, so a change on one combo also resets the other
		// row if it shows None, and with both rows active focus ends on hourtextf2.
		combo1str = (String) combo1.getSelectedItem();
		combo2str = (String) combo2.getSelectedItem();		
		if (combo1str.equals("None") == true) {
			hourtextf1.setEnabled(false);
 			minutetextf1.setEnabled(false);
  			columflag1 = false; 
			// A row set to None is reset to 00, which passes every check in actionPerformed.
			hourtextf1.setText("00");
			minutetextf1.setText("00");
		}
		else{ 
			hourtextf1.setEnabled(true);
			hourtextf1.setForeground(Color.blue);
 			minutetextf1.setEnabled(true);
			minutetextf1.setForeground(Color.blue);
   			columflag1 = true; 
    			// Moves the caret to the hour field and selects its text so typing replaces it.
    			hourtextf1.requestFocus();			
			hourtextf1.selectAll();			
		}

		if (combo2str.equals("None") == true) {
			hourtextf2.setEnabled(false);
			minutetextf2.setEnabled(false);
 			columflag2 = false; 
			hourtextf2.setText("00");
			minutetextf2.setText("00");
		}
		else{ 
 			hourtextf2.setForeground(Color.blue);
			hourtextf2.setEnabled(true);
 			minutetextf2.setForeground(Color.blue);
			minutetextf2.setEnabled(true);
 			columflag2 = true; 
    			hourtextf2.requestFocus();			
			hourtextf2.selectAll();			
		}				
  	  }// if 		 
     }//itemStateChanged


}// public class Schedule2
