/*
 * Runs a Swing dialog for editing a weekly schedule, one row per weekday, each row holding a
 * "Valid" check box, a shutdown time, a wake-up time and a wake-up day, kept in
 * JSystem/schedule.bak. The constructor builds the rows, clears the check boxes, then replays the
 * saved file through retrivedata and givevalue. Check box events go to itemStateChanged, which
 * enables or disables a row's fields. OK or Enter runs writetothefile: it parses the times into
 * the shared hour and minute arrays, validates them, and rewrites the file with seven lines, each
 * ending in a minute count from caculateminute. Every field is static, so all the methods and any
 * later instance work on the same widgets, and each way of closing ends in cancel, which refreshes
 * the Schedule1 view.
 */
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
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.text.MaskFormatter;

public class Schedule3 extends KeyAdapter implements ItemListener, ActionListener {

	/**
	 * The single dialog window; it is static so that the static cancel and writetothefile can
	 * reach it, and each new Schedule3 replaces it.
	 */
	static JFrame scheduleFrame;
	/**
	 * Stays true between saves. writetothefile clears it when a check fails and sets it back to
	 * true after showing the warning, so the next attempt starts out valid.
	 */
	static boolean flag = true;
	/**
	 * Parsed times for writetothefile: day d (1 = Monday) keeps its shutdown time at slot 4*(d-1)
	 * and its wake-up time at slot 4*(d-1)+1. For example, Wednesday uses slots 8 and 9; the other
	 * slots are never written here, so they stay 0 and pass the range check.
	 */
	static int[] hour = new int[28];
	static int[] minute = new int[28];
	/**
	 * The seven lines that writetothefile builds, Monday first, each ending in "\n".
	 */
	static String[] schedulST = new String[7];
	static String[] text = new String[14];
	/**
	 * Items of every wake-up day combo; uptimeday and givevalue map them to 1..7 in this order.
	 */
	static String[] day = {
		"Mon.", "Tue.", "Wed.", "Thu.", "Fri.", "Sat.", "Sun."
	}

	;
	/**
	 * Each "Valid" box decides whether its row is active, and is the source that itemStateChanged
	 * tests against.
	 */
	static JCheckBox validmonJC1 = new JCheckBox();
	static JCheckBox validtueJC1 = new JCheckBox();
	static JCheckBox validwedJC1 = new JCheckBox();
	static JCheckBox validthuJC1 = new JCheckBox();
	static JCheckBox validfriJC1 = new JCheckBox();
	static JCheckBox validsatJC1 = new JCheckBox();
	static JCheckBox validsunJC1 = new JCheckBox();
	/**
	 * Wake-up day combos, one per row; Panelp2..Panelp8 preselect each one to its own row's day.
	 */
	static JComboBox mon1JCB = new JComboBox(day);
	static JComboBox tue1JCB = new JComboBox(day);
	static JComboBox wed1JCB = new JComboBox(day);
	static JComboBox thu1JCB = new JComboBox(day);
	static JComboBox fri1JCB = new JComboBox(day);
	static JComboBox sat1JCB = new JComboBox(day);
	static JComboBox sun1JCB = new JComboBox(day);
	/**
	 * The time fields stay null until the constructor creates them with the shared "##:##" mask,
	 * so anything that reads them must run after that.
	 */
	static JFormattedTextField monwakeupJT1;
	static JFormattedTextField monshutdownJT1;
	static JFormattedTextField tuewakeupJT1;
	static JFormattedTextField tueshutdownJT1;
	static JFormattedTextField wedwakeupJT1;
	static JFormattedTextField wedshutdownJT1;
	static JFormattedTextField thuwakeupJT1;
	static JFormattedTextField thushutdownJT1;
	static JFormattedTextField friwakeupJT1;
	static JFormattedTextField frishutdownJT1;
	static JFormattedTextField satwakeupJT1;
	static JFormattedTextField satshutdownJT1;
	static JFormattedTextField sunwakeupJT1;
	static JFormattedTextField sunshutdownJT1;
	/**
	 * Reassigned by Panelp9 on each construction; actionPerformed identifies a click by comparing
	 * the event source with these fields.
	 */
	static JButton okJB;
	static JButton cancelJB;
	static JButton resetJB;
	static String targetconnectionST;

	/**
	 * The build order matters: the time fields must exist before the panel builders and givevalue
	 * use them, and the listeners must be attached before retrivedata checks boxes.
	 */
	public Schedule3() {
		scheduleFrame = new JFrame("Weekly Setup");
		scheduleFrame.toFront();
		Container contentPane = scheduleFrame.getContentPane();
		contentPane.setLayout(new GridLayout(9, 1));
		try {
			// Each '#' accepts one digit. The placeholder '0' fills unfilled positions, so the
			// text keeps the form HH:MM, which writetothefile reads by fixed offsets.
			MaskFormatter formatter = new MaskFormatter("##:##");
			formatter.setPlaceholderCharacter('0');
			monwakeupJT1 = new JFormattedTextField(formatter);
			monshutdownJT1 = new JFormattedTextField(formatter);
			tuewakeupJT1 = new JFormattedTextField(formatter);
			tueshutdownJT1 = new JFormattedTextField(formatter);
			wedwakeupJT1 = new JFormattedTextField(formatter);
			wedshutdownJT1 = new JFormattedTextField(formatter);
			thuwakeupJT1 = new JFormattedTextField(formatter);
			thushutdownJT1 = new JFormattedTextField(formatter);
			friwakeupJT1 = new JFormattedTextField(formatter);
			frishutdownJT1 = new JFormattedTextField(formatter);
			satwakeupJT1 = new JFormattedTextField(formatter);
			satshutdownJT1 = new JFormattedTextField(formatter);
			sunwakeupJT1 = new JFormattedTextField(formatter);
			sunshutdownJT1 = new JFormattedTextField(formatter);

		}
		catch (Exception e) {
			System.err.println("Exception : Class Schedule3 : Schedule() : e : " + e);
		}
		// Besides laying out each row, the panel builders register this object as item and key
		// listener and start each row disabled.
		JPanel p1JP = Panelp1();
		JPanel p2JP = Panelp2();
		JPanel p3JP = Panelp3();
		JPanel p4JP = Panelp4();
		JPanel p5JP = Panelp5();
		JPanel p6JP = Panelp6();
		JPanel p7JP = Panelp7();
		JPanel p8JP = Panelp8();
		JPanel p9JP = Panelp9();
		// The index places each row at a fixed position in the 9x1 grid: header first, Monday to
		// Sunday next, buttons last.
		contentPane.add(p1JP, 0);
		contentPane.add(p2JP, 1);
		contentPane.add(p3JP, 2);
		contentPane.add(p4JP, 3);
		contentPane.add(p5JP, 4);
		contentPane.add(p6JP, 5);
		contentPane.add(p7JP, 6);
		contentPane.add(p8JP, 7);
		contentPane.add(p9JP, 8);
		// defaultset first unchecks every box, and retrivedata then checks only the rows stored as
		// "true".
		defaultset();
		retrivedata();
		scheduleFrame.setSize(381, 376);
		scheduleFrame.setLocationRelativeTo(null);
		scheduleFrame.show();
		// The frame only gets key events while it has focus itself; the check boxes and the OK and
		// Cancel buttons get the same listener in the panel builders.
		scheduleFrame.addKeyListener(this);
		// Closing the window runs the same path as Cancel, so Schedule1 is refreshed whichever way
		// the dialog is dismissed.
		scheduleFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel(scheduleFrame);
			}
		});
	}

	/**
	 * Restores the dialog from schedule.bak if the file exists. Each non-empty line is split on
	 * whitespace, and its first five tokens go to givevalue; a sixth token, the stored minute
	 * count, is read and dropped. The values carry over between lines, so a short line reuses the
	 * tokens of the line before it. Any exception is only logged.
	 */
	public static void retrivedata() {
		try {
			String checkedST = null;
			String dayST = null;
			String shutdownST = null;
			String wakeupST = null;
			String wakeupdayST = null;
			// The path is relative, so it resolves against the process working directory;
			// writetothefile writes to the same path.
			String fileST = "JSystem" + System.getProperty("file.separator") + "schedule.bak";
			File file1 = new File(fileST);
			if (file1.exists()) {
				BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(new FileInputStream(fileST)));
				String line;
				for (; (line = bufferedreader.readLine()) != null;) {
					int j = 0;
					// Empty lines are skipped and do not call givevalue.
					if (line.length() != 0) {
						StringTokenizer stringtokenizer = new StringTokenizer(line);
						// j counts the tokens taken so far, sending the first to checkedST, the
						// second to dayST and so on.
						for (; stringtokenizer.hasMoreTokens(); j++) {
							if (j == 0) {
								checkedST = stringtokenizer.nextToken();
							}
							else if (j == 1) {
								dayST = stringtokenizer.nextToken();
							}
							else if (j == 2) {
								shutdownST = stringtokenizer.nextToken();
							}
							else if (j == 3) {
								wakeupST = stringtokenizer.nextToken();
							}
							else if (j == 4) {
								wakeupdayST = stringtokenizer.nextToken();
							}
							else if (j == 5) {
								stringtokenizer.nextToken();
							}
						}

						// An exception thrown here, for instance from a null token, is caught
						// below, which ends the read at that line.
						givevalue(checkedST, dayST, shutdownST, wakeupST, wakeupdayST);
					}
				}
				bufferedreader.close();
			}
		}
		catch (Exception e) {
			System.err.println("Exception : Class Schedule3 : retrivedata() : e : " + e);
		}
	}

	/**
	 * Only the check boxes are cleared. Unchecking an already unchecked box raises no item event,
	 * so the fields are left as they are.
	 */
	public static void defaultset() {
		validmonJC1.setSelected(false);
		validtueJC1.setSelected(false);
		validwedJC1.setSelected(false);
		validthuJC1.setSelected(false);
		validfriJC1.setSelected(false);
		validsatJC1.setSelected(false);
		validsunJC1.setSelected(false);
	}

	/**
	 * The checked state, the day key such as "Monday1", the shutdown time, the wake-up time and
	 * the wake-up day number 1..7. An unknown number leaves the wake-up day item empty. Fields are
	 * filled and enabled only when the row was saved as checked.
	 */
	public static void givevalue(String checkedST, String dayST, String shutdownST, String wakeupST, String wakeupdayST) {
		boolean validBO = false;
		// wakeupitemST stays empty for a number outside 1..7. A non-editable JComboBox ignores
		// setSelectedItem for an item not in its list, so the combo then keeps its earlier choice.
		String wakeupitemST = "";
		if (wakeupdayST.equals("1")) {
			wakeupitemST = "Mon.";
		}
		else if (wakeupdayST.equals("2")) {
			wakeupitemST = "Tue.";
		}
		else if (wakeupdayST.equals("3")) {
			wakeupitemST = "Wed.";
		}
		else if (wakeupdayST.equals("4")) {
			wakeupitemST = "Thu.";
		}
		else if (wakeupdayST.equals("5")) {
			wakeupitemST = "Fri.";
		}
		else if (wakeupdayST.equals("6")) {
			wakeupitemST = "Sat.";
		}
		else if (wakeupdayST.equals("7")) {
			wakeupitemST = "Sun.";
		}
		// Only the exact text "true", as written by writetothefile, checks the row; any other
		// token leaves it unchecked.
		if (checkedST.equals("true")) {
			validBO = true;
		}
		// The keys match those that writetothefile writes; a line with any other key changes
		// nothing.
		if (dayST.equals("Monday1")) {
			validmonJC1.setSelected(validBO);
			// setSelected(true) fires SELECTED only if the box was unchecked before. The explicit
			// enables below also cover a box that was already checked.
			if (validBO) {
				monshutdownJT1.setValue(shutdownST);
				monwakeupJT1.setValue(wakeupST);
				mon1JCB.setSelectedItem(wakeupitemST);
				monshutdownJT1.setEnabled(true);
				monwakeupJT1.setEnabled(true);
				mon1JCB.setEnabled(true);
			}
		}
		else if (dayST.equals("Tuesday1")) {
			validtueJC1.setSelected(validBO);
			if (validBO) {
				tueshutdownJT1.setValue(shutdownST);
				tuewakeupJT1.setValue(wakeupST);
				tue1JCB.setSelectedItem(wakeupitemST);
				tue1JCB.setEnabled(true);
				tueshutdownJT1.setEnabled(true);
				tuewakeupJT1.setEnabled(true);
			}
		}
		else if (dayST.equals("Wednesday1")) {
			validwedJC1.setSelected(validBO);
			if (validBO) {
				wedshutdownJT1.setValue(shutdownST);
				wedwakeupJT1.setValue(wakeupST);
				wed1JCB.setSelectedItem(wakeupitemST);
				wed1JCB.setEnabled(true);
				wedshutdownJT1.setEnabled(true);
				wedwakeupJT1.setEnabled(true);
			}
		}
		else if (dayST.equals("Thursday1")) {
			validthuJC1.setSelected(validBO);
			if (validBO) {
				thushutdownJT1.setValue(shutdownST);
				thuwakeupJT1.setValue(wakeupST);
				thu1JCB.setSelectedItem(wakeupitemST);
				thu1JCB.setEnabled(true);
				thushutdownJT1.setEnabled(true);
				thuwakeupJT1.setEnabled(true);
			}
		}
		else if (dayST.equals("Friday1")) {
			validfriJC1.setSelected(validBO);
			if (validBO) {
				frishutdownJT1.setValue(shutdownST);
				friwakeupJT1.setValue(wakeupST);
				fri1JCB.setSelectedItem(wakeupitemST);
				fri1JCB.setEnabled(true);
				frishutdownJT1.setEnabled(true);
				friwakeupJT1.setEnabled(true);
			}
		}
		else if (dayST.equals("Saturday1")) {
			validsatJC1.setSelected(validBO);
			if (validBO) {
				satshutdownJT1.setValue(shutdownST);
				satwakeupJT1.setValue(wakeupST);
				sat1JCB.setSelectedItem(wakeupitemST);
				sat1JCB.setEnabled(true);
				satshutdownJT1.setEnabled(true);
				satwakeupJT1.setEnabled(true);
			}
		}
		else if (dayST.equals("Sunday1")) {
			validsunJC1.setSelected(validBO);
			if (validBO) {
				sunshutdownJT1.setValue(shutdownST);
				sunwakeupJT1.setValue(wakeupST);
				sun1JCB.setSelectedItem(wakeupitemST);
				sun1JCB.setEnabled(true);
				sunshutdownJT1.setEnabled(true);
				sunwakeupJT1.setEnabled(true);
			}
		}
	}

	public void actionPerformed(ActionEvent actionevent) {
		// Neither OK nor Reset closes the dialog on its own; writetothefile closes it only after a
		// successful write.
		if (actionevent.getSource() == okJB)
			writetothefile();
		else if (actionevent.getSource() == cancelJB)
			cancel(scheduleFrame);
		else if (actionevent.getSource() == resetJB) {
			// Only a box that was checked fires DESELECTED here, and itemStateChanged then
			// disables that row and sets its times to "00:00". Nothing is written to the file
			// until OK.
			validmonJC1.setSelected(false);
			validtueJC1.setSelected(false);
			validwedJC1.setSelected(false);
			validthuJC1.setSelected(false);
			validfriJC1.setSelected(false);
			validsatJC1.setSelected(false);
			validsunJC1.setSelected(false);
		}
	}

	/**
	 * Enter saves like OK; Escape closes like Cancel.
	 */
	public void keyPressed(KeyEvent keyevent) {
		// Only the check boxes, the OK and Cancel buttons and the frame carry this listener, so
		// these keys do nothing while a time field or Reset has focus.
		int key = keyevent.getKeyCode();
		if (key == KeyEvent.VK_ENTER)
			writetothefile();
		else if (key == KeyEvent.VK_ESCAPE) {
			cancel(scheduleFrame);
		}
	}

	/**
	 * Validates all seven rows, and saves only when flag is still true. Otherwise it shows the
	 * last error message found and leaves the dialog open.
	 */
	public static void writetothefile() {
		String messageST = "Error of the Time Format";

		try {
			// The offsets skip the colon at index 2; for example, "07:45" gives hour 7 and minute
			// 45.
			hour[0] = Integer.parseInt(monshutdownJT1.getText(0, 2));
			minute[0] = Integer.parseInt(monshutdownJT1.getText(3, 2));
			hour[1] = Integer.parseInt(monwakeupJT1.getText(0, 2));
			minute[1] = Integer.parseInt(monwakeupJT1.getText(3, 2));
			// Equal times are rejected only for a checked row whose wake-up day is its own day.
			// Monday 22:00 to Tuesday 22:00 passes, because caculateminute gives 1440 for it.
			if (hour[0] == hour[1] && minute[0] == minute[1] && mon1JCB.getSelectedItem().equals("Mon.") && validmonJC1.isSelected()) {
				flag = false;
				messageST = "Shutdown time must be different to the wake up time";
			}
			hour[4] = Integer.parseInt(tueshutdownJT1.getText(0, 2));
			minute[4] = Integer.parseInt(tueshutdownJT1.getText(3, 2));
			hour[5] = Integer.parseInt(tuewakeupJT1.getText(0, 2));
			minute[5] = Integer.parseInt(tuewakeupJT1.getText(3, 2));
			if (hour[4] == hour[5] && minute[4] == minute[5] && tue1JCB.getSelectedItem().equals("Tue.") && validtueJC1.isSelected()) {
				flag = false;
				messageST = "Shutdown time must be different to the wake up time";
			}
			hour[8] = Integer.parseInt(wedshutdownJT1.getText(0, 2));
			minute[8] = Integer.parseInt(wedshutdownJT1.getText(3, 2));
			hour[9] = Integer.parseInt(wedwakeupJT1.getText(0, 2));
			minute[9] = Integer.parseInt(wedwakeupJT1.getText(3, 2));
			if (hour[8] == hour[9] && minute[8] == minute[9] && wed1JCB.getSelectedItem().equals("Wed.") && validwedJC1.isSelected()) {
				flag = false;
				messageST = "Shutdown time must be different to the wake up time";
			}
			hour[12] = Integer.parseInt(thushutdownJT1.getText(0, 2));
			minute[12] = Integer.parseInt(thushutdownJT1.getText(3, 2));
			hour[13] = Integer.parseInt(thuwakeupJT1.getText(0, 2));
			minute[13] = Integer.parseInt(thuwakeupJT1.getText(3, 2));
			if (hour[12] == hour[13] && minute[12] == minute[13] && thu1JCB.getSelectedItem().equals("Thu.") && validthuJC1.isSelected()) {
				flag = false;
				messageST = "Shutdown time must be different to the wake up time";
			}
			hour[16] = Integer.parseInt(frishutdownJT1.getText(0, 2));
			minute[16] = Integer.parseInt(frishutdownJT1.getText(3, 2));
			hour[17] = Integer.parseInt(friwakeupJT1.getText(0, 2));
			minute[17] = Integer.parseInt(friwakeupJT1.getText(3, 2));
			if (hour[16] == hour[17] && minute[16] == minute[17] && fri1JCB.getSelectedItem().equals("Fri.") && validfriJC1.isSelected()) {
				flag = false;
				messageST = "Shutdown time must be different to the wake up time";
			}
			hour[20] = Integer.parseInt(satshutdownJT1.getText(0, 2));
			minute[20] = Integer.parseInt(satshutdownJT1.getText(3, 2));
			hour[21] = Integer.parseInt(satwakeupJT1.getText(0, 2));
			minute[21] = Integer.parseInt(satwakeupJT1.getText(3, 2));
			if (hour[20] == hour[21] && minute[20] == minute[21] && sat1JCB.getSelectedItem().equals("Sat.") && validsatJC1.isSelected()) {
				flag = false;
				messageST = "Shutdown time must be different to the wake up time";
			}
			hour[24] = Integer.parseInt(sunshutdownJT1.getText(0, 2));
			minute[24] = Integer.parseInt(sunshutdownJT1.getText(3, 2));
			hour[25] = Integer.parseInt(sunwakeupJT1.getText(0, 2));
			minute[25] = Integer.parseInt(sunwakeupJT1.getText(3, 2));
			if (hour[24] == hour[25] && minute[24] == minute[25] && sun1JCB.getSelectedItem().equals("Sun.") && validsunJC1.isSelected()) {
				flag = false;
				messageST = "Shutdown time must be different to the wake up time";
			}
			// The range check stops at the first bad slot, and its message replaces any same-time
			// message set above. For example, "25:10" in a shutdown field gives "Error : Input
			// Hour ".
			for (int i = 0; i < 28; i++) {
				if (hour[i] > 23) {
					flag = false;
					messageST = "Error : Input Hour ";
					break;
				}
				if (minute[i] > 59) {
					flag = false;
					messageST = "Error : Input Minute ";
					break;
				}
			}

		}
		catch (Exception e) {
			System.out.println("Exception : Class Schedule3 : writetothefile() : e : " + e);
		}
		if (flag) {
			try {
				String fileST = "JSystem" + System.getProperty("file.separator") + "schedule.bak";
				// Opening without append and closing at once empties the file, so the appending
				// stream below writes the seven new lines into an empty file.
				FileOutputStream fos = new FileOutputStream(fileST, false);
				fos.close();
			}
			catch (Exception e) {
				System.err.println("Exception : Class Schedule3 : writetothefile() : e2 : " + e);
			}
			// Turns each combo choice back into 1..7, the day number stored in the file and passed
			// to caculateminute.
			int monupday = uptimeday((String) mon1JCB.getSelectedItem());
			int tueupday = uptimeday((String) tue1JCB.getSelectedItem());
			int wedupday = uptimeday((String) wed1JCB.getSelectedItem());
			int thuupday = uptimeday((String) thu1JCB.getSelectedItem());
			int friupday = uptimeday((String) fri1JCB.getSelectedItem());
			int satupday = uptimeday((String) sat1JCB.getSelectedItem());
			int sunupday = uptimeday((String) sun1JCB.getSelectedItem());
			// Each line holds the checked state, day key, shutdown text, wake-up text, wake-up day
			// and minute count. For example, Monday 22:30 with wake-up Tue. 07:00 gives "true
			// Monday1 22:30 07:00 2 510".
			schedulST[0] = validmonJC1.isSelected() + " " + "Monday1" + " " + monshutdownJT1.getText() + " " + monwakeupJT1.getText() + " " + monupday + " " + caculateminute(1, hour[0], minute[0], monupday, hour[1], minute[1]) + "\n";
			schedulST[1] = validtueJC1.isSelected() + " " + "Tuesday1" + " " + tueshutdownJT1.getText() + " " + tuewakeupJT1.getText() + " " + tueupday + " " + caculateminute(2, hour[4], minute[4], tueupday, hour[5], minute[5]) + "\n";
			schedulST[2] = validwedJC1.isSelected() + " " + "Wednesday1" + " " + wedshutdownJT1.getText() + " " + wedwakeupJT1.getText() + " " + wedupday + " " + caculateminute(3, hour[8], minute[8], wedupday, hour[9], minute[9]) + "\n";
			schedulST[3] = validthuJC1.isSelected() + " " + "Thursday1" + " " + thushutdownJT1.getText() + " " + thuwakeupJT1.getText() + " " + thuupday + " " + caculateminute(4, hour[12], minute[12], thuupday, hour[13], minute[13]) + "\n";
			schedulST[4] = validfriJC1.isSelected() + " " + "Friday1" + " " + frishutdownJT1.getText() + " " + friwakeupJT1.getText() + " " + friupday + " " + caculateminute(5, hour[16], minute[16], friupday, hour[17], minute[17]) + "\n";
			schedulST[5] = validsatJC1.isSelected() + " " + "Saturday1" + " " + satshutdownJT1.getText() + " " + satwakeupJT1.getText() + " " + satupday + " " + caculateminute(6, hour[20], minute[20], satupday, hour[21], minute[21]) + "\n";
			schedulST[6] = validsunJC1.isSelected() + " " + "Sunday1" + " " + sunshutdownJT1.getText() + " " + sunwakeupJT1.getText() + " " + sunupday + " " + caculateminute(7, hour[24], minute[24], sunupday, hour[25], minute[25]) + "\n";
			try {
				String fileST = "JSystem" + System.getProperty("file.separator") + "schedule.bak";
				FileOutputStream fos = new FileOutputStream(fileST, true);
				// Each line is written in a fixed order, Monday to Sunday, which is also the order
				// retrivedata later reads them back.
				for (int i = 0; i < 7; i++) {
					int length = schedulST[i].length();
					fos.write(schedulST[i].getBytes(), 0, length);
				}

				fos.close();
				// The dialog closes only after all seven lines are written; a write exception is
				// logged and leaves the dialog open.
				cancel(scheduleFrame);
			}
			catch (Exception e) {
				System.err.println("Exception : Class Schedule3 : writetothefile() : e3 : " + e);
			}
		}
		else {
			flag = true;
			// A new JFrame serves as the dialog's parent rather than scheduleFrame.
			JOptionPane.showMessageDialog(new JFrame(), messageST, "Warning Message", JOptionPane.ERROR_MESSAGE);
		}
	}

	// Minutes from the shutdown time to the wake-up time, each a day, hour and minute, wrapping over the week.
	public static int caculateminute(int downday, int downhour, int downminute, int upday, int uphour, int upminute) {
		// The result stays 0 when the day, hour and minute all match; writetothefile rejects that
		// case for checked rows.
		int minutes = 0;
		if (upday > downday) {

			// (23 - downhour) * 60 + (60 - downminute) is the time left in the shutdown day, 1440
			// minus the shutdown minute of day. For example, day 1 22:30 to day 2 07:00 gives 420
			// + 90 + 0 * 1440 = 510.
			minutes = upminute + uphour * 60 + ((23 - downhour) * 60 + (60 - downminute)) + (upday - downday - 1) * 1440;

		}
		else if (upday < downday) {

			// Here the wake-up day comes earlier in the week, so 7 is added to the day count. For
			// example, Sunday (7) 23:00 to Monday (1) 06:00 gives 360 + 60 + 0 * 1440 = 420.
			minutes = upminute + uphour * 60 + (1440 - (downminute + downhour * 60)) + (upday - downday - 1 + 7) * 1440;

		}
		else if (upday == downday) {
			if (uphour > downhour) {

				// On the same day with a later hour, (upday - downday - 1) is -1 and takes back one
				// day. For example, 08:00 to 17:00 gives 1020 + 960 - 1440 = 540.
				minutes = upminute + uphour * 60 + ((23 - downhour) * 60 + (60 - downminute)) + (upday - downday - 1) * 1440;

			}
			else if (uphour < downhour) {

				// The wake-up hour is earlier on the same day, so it counts six full days ahead.
				// For example, 22:00 to 06:00 gives 360 + 120 + 6 * 1440 = 9120.
				minutes = upminute + uphour * 60 + (1440 - (downminute + downhour * 60)) + (upday - downday - 1 + 7) * 1440;

			}
			else if (uphour == downhour) {
				if (upminute > downminute) {

					// The hour is the same, so the minutes decide, using the same two formulas as
					// the hour branches above; for example, 08:10 to 08:40 gives 520 + 940 - 1440
					// = 30.
					minutes = upminute + uphour * 60 + ((23 - downhour) * 60 + (60 - downminute)) + (upday - downday - 1) * 1440;

				}
				else if (upminute < downminute) {

					minutes = upminute + uphour * 60 + (1440 - (downminute + downhour * 60)) + (upday - downday - 1 + 7) * 1440;

				}
			}
		}
		return minutes;
	}

	/**
	 * Any string other than the seven items gives 0.
	 */
	public static int uptimeday(String item) {
		int day = 0;
		if (item.equals("Mon."))
			day = 1;
		else if (item.equals("Tue."))
			day = 2;
		else if (item.equals("Wed."))
			day = 3;
		else if (item.equals("Thu."))
			day = 4;
		else if (item.equals("Fri."))
			day = 5;
		else if (item.equals("Sat."))
			day = 6;
		else if (item.equals("Sun."))
			day = 7;
		return day;
	}

	/**
	 * After closing, the Schedule1 view is refreshed, and a new Schedule1 is opened once if
	 * Display.scheduleflag is set. The flag is then cleared so this happens only once.
	 */
	public static void cancel(JFrame jframe) {
		// Hiding and disposing are done here directly; setting the close operation also disposes
		// the frame if the window is later closed by the system.
		jframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jframe.setVisible(false);
		jframe.dispose();
		// Schedule1.showbook gets Schedule1.year2 and Schedule1.month2 + 1 exactly as this line
		// passes them.
		Schedule1.showbook(Schedule1.year2, Schedule1.month2 + 1);
		if (Display.scheduleflag) {
			new Schedule1();
			Display.scheduleflag = false;
		}

	}

	/**
	 * SELECTED enables the row. DESELECTED disables the row and resets both times to "00:00",
	 * which also clears them from the saved minute math.
	 */
	public void itemStateChanged(ItemEvent itemevent) {
		// The day combos also send item events here, but they match none of these branches, so
		// choosing a wake-up day has no effect in this method.
		if (itemevent.getStateChange() == ItemEvent.SELECTED) {
			if (itemevent.getSource() == validmonJC1) {
				monshutdownJT1.setEnabled(true);
				monwakeupJT1.setEnabled(true);
				mon1JCB.setEnabled(true);
			}
			if (itemevent.getSource() == validtueJC1) {
				tueshutdownJT1.setEnabled(true);
				tuewakeupJT1.setEnabled(true);
				tue1JCB.setEnabled(true);
			}
			if (itemevent.getSource() == validwedJC1) {
				wedshutdownJT1.setEnabled(true);
				wedwakeupJT1.setEnabled(true);
				wed1JCB.setEnabled(true);
			}
			if (itemevent.getSource() == validthuJC1) {
				thushutdownJT1.setEnabled(true);
				thuwakeupJT1.setEnabled(true);
				thu1JCB.setEnabled(true);
			}
			if (itemevent.getSource() == validfriJC1) {
				frishutdownJT1.setEnabled(true);
				friwakeupJT1.setEnabled(true);
				fri1JCB.setEnabled(true);
			}
			if (itemevent.getSource() == validsatJC1) {
				satshutdownJT1.setEnabled(true);
				satwakeupJT1.setEnabled(true);
				sat1JCB.setEnabled(true);
			}
			if (itemevent.getSource() == validsunJC1) {
				sunshutdownJT1.setEnabled(true);
				sunwakeupJT1.setEnabled(true);
				sun1JCB.setEnabled(true);
			}
		}
		else if (itemevent.getStateChange() == ItemEvent.DESELECTED) {
			if (itemevent.getSource() == validmonJC1) {
				monshutdownJT1.setEnabled(false);
				monwakeupJT1.setEnabled(false);
				mon1JCB.setEnabled(false);
				// The reset times are parsed by writetothefile as hour 0 and minute 0, and are
				// saved with the row marked false.
				monshutdownJT1.setText("00:00");
				monwakeupJT1.setText("00:00");
			}
			if (itemevent.getSource() == validtueJC1) {
				tueshutdownJT1.setEnabled(false);
				tuewakeupJT1.setEnabled(false);
				tue1JCB.setEnabled(false);
				tueshutdownJT1.setText("00:00");
				tuewakeupJT1.setText("00:00");
			}
			if (itemevent.getSource() == validwedJC1) {
				wedshutdownJT1.setEnabled(false);
				wedwakeupJT1.setEnabled(false);
				wed1JCB.setEnabled(false);
				wedshutdownJT1.setText("00:00");
				wedwakeupJT1.setText("00:00");
			}
			if (itemevent.getSource() == validthuJC1) {
				thushutdownJT1.setEnabled(false);
				thuwakeupJT1.setEnabled(false);
				thu1JCB.setEnabled(false);
				thushutdownJT1.setText("00:00");
				thuwakeupJT1.setText("00:00");
			}
			if (itemevent.getSource() == validfriJC1) {
				frishutdownJT1.setEnabled(false);
				friwakeupJT1.setEnabled(false);
				fri1JCB.setEnabled(false);
				frishutdownJT1.setText("00:00");
				friwakeupJT1.setText("00:00");
			}
			if (itemevent.getSource() == validsatJC1) {
				satshutdownJT1.setEnabled(false);
				satwakeupJT1.setEnabled(false);
				sat1JCB.setEnabled(false);
				satshutdownJT1.setText("00:00");
				satwakeupJT1.setText("00:00");
			}
			if (itemevent.getSource() == validsunJC1) {
				sunshutdownJT1.setEnabled(false);
				sunwakeupJT1.setEnabled(false);
				sun1JCB.setEnabled(false);
				sunshutdownJT1.setText("00:00");
				sunwakeupJT1.setText("00:00");
			}
		}
	}

	/**
	 * The header row. With the rows set to 1, GridLayout takes its column count from the three
	 * labels added, so the 5 given here has no effect.
	 */
	public static JPanel Panelp1() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("    Date");
		JLabel jlabel1 = new JLabel(" Valid     Shutdown ");
		JLabel jlabel2 = new JLabel("      Wake up");
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		jlabel1.setFont(new Font("", Font.PLAIN, 14));
		jlabel2.setFont(new Font("", Font.PLAIN, 14));
		jlabel.setHorizontalAlignment(JLabel.LEFT);
		jlabel1.setHorizontalAlignment(JLabel.CENTER);
		jlabel2.setHorizontalAlignment(JLabel.LEFT);
		jpanel.add(jlabel);
		jpanel.add(jlabel1);
		jpanel.add(jlabel2);
		return jpanel;
	}

	/**
	 * The Monday row: a label, then the check box with the shutdown field, then the wake-up field
	 * with its day combo. Panelp3..Panelp8 repeat this layout for the other days.
	 */
	public JPanel Panelp2() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Monday       ");
		jlabel.setForeground(Color.BLUE);
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		validmonJC1.addItemListener(this);
		validmonJC1.addKeyListener(this);
		// Every field and combo starts out disabled; itemStateChanged or givevalue enables them
		// once the box is checked.
		monwakeupJT1.setEnabled(false);
		monshutdownJT1.setEnabled(false);
		mon1JCB.addItemListener(this);
		monwakeupJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		monshutdownJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		JPanel jpanel2 = new JPanel();
		jpanel2.add(jlabel);
		JPanel jpanel3 = new JPanel();
		jpanel3.add(new JLabel(" "));
		jpanel3.add(validmonJC1);
		jpanel3.add(new JLabel("       "));
		jpanel3.add(monshutdownJT1);
		JPanel jpanel4 = new JPanel();
		jpanel4.add(monwakeupJT1);
		jpanel4.add(mon1JCB);
		// Wake-up day defaults to the row's own day, so an unchanged row needs different times to
		// pass the same-time check.
		mon1JCB.setSelectedItem("Mon.");
		mon1JCB.setEnabled(false);
		jpanel.add(jpanel2);
		jpanel.add(jpanel3);
		jpanel.add(jpanel4);
		return jpanel;
	}

	/**
	 * The Tuesday row, built the same way as Monday with the tue fields and "Tue." as the default
	 * wake-up day.
	 */
	public JPanel Panelp3() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Tuesday      ");
		jlabel.setForeground(Color.BLUE);
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		validtueJC1.addItemListener(this);
		validtueJC1.addKeyListener(this);
		tuewakeupJT1.setEnabled(false);
		tueshutdownJT1.setEnabled(false);
		tue1JCB.addItemListener(this);
		tuewakeupJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		tueshutdownJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		JPanel jpanel2 = new JPanel();
		jpanel2.add(jlabel);
		JPanel jpanel3 = new JPanel();
		jpanel3.add(new JLabel(" "));
		jpanel3.add(validtueJC1);
		jpanel3.add(new JLabel("       "));
		jpanel3.add(tueshutdownJT1);
		JPanel jpanel4 = new JPanel();
		jpanel4.add(tuewakeupJT1);
		jpanel4.add(tue1JCB);
		tue1JCB.setSelectedItem("Tue.");
		tue1JCB.setEnabled(false);
		jpanel.add(jpanel2);
		jpanel.add(jpanel3);
		jpanel.add(jpanel4);
		return jpanel;
	}

	/**
	 * The Wednesday row, built the same way with the wed fields and "Wed." as the default wake-up
	 * day.
	 */
	public JPanel Panelp4() {
		JPanel tempJP = new JPanel();
		tempJP.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Wednesday");
		jlabel.setForeground(Color.BLUE);
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		validwedJC1.addItemListener(this);
		validwedJC1.addKeyListener(this);
		wedwakeupJT1.setEnabled(false);
		wedshutdownJT1.setEnabled(false);
		wed1JCB.addItemListener(this);
		wedwakeupJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		wedshutdownJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		JPanel jpanel2 = new JPanel();
		jpanel2.add(jlabel);
		JPanel jpanel3 = new JPanel();
		jpanel3.add(new JLabel(" "));
		jpanel3.add(validwedJC1);
		jpanel3.add(new JLabel("       "));
		jpanel3.add(wedshutdownJT1);
		JPanel jpanel4 = new JPanel();
		jpanel4.add(wedwakeupJT1);
		jpanel4.add(wed1JCB);
		wed1JCB.setSelectedItem("Wed.");
		wed1JCB.setEnabled(false);
		tempJP.add(jpanel2);
		tempJP.add(jpanel3);
		tempJP.add(jpanel4);
		return tempJP;
	}

	/**
	 * The Thursday row, built the same way with the thu fields and "Thu." as the default wake-up
	 * day.
	 */
	public JPanel Panelp5() {
		JPanel tempJP = new JPanel();
		tempJP.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Thursday     ");
		jlabel.setForeground(Color.BLUE);
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		validthuJC1.addItemListener(this);
		validthuJC1.addKeyListener(this);
		thuwakeupJT1.setEnabled(false);
		thushutdownJT1.setEnabled(false);
		thu1JCB.addItemListener(this);
		thuwakeupJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		thushutdownJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		JPanel jpanel2 = new JPanel();
		jpanel2.add(jlabel);
		JPanel jpanel3 = new JPanel();
		jpanel3.add(new JLabel(" "));
		jpanel3.add(validthuJC1);
		jpanel3.add(new JLabel("       "));
		jpanel3.add(thushutdownJT1);
		JPanel jpanel4 = new JPanel();
		jpanel4.add(thuwakeupJT1);
		jpanel4.add(thu1JCB);
		thu1JCB.setSelectedItem("Thu.");
		thu1JCB.setEnabled(false);
		tempJP.add(jpanel2);
		tempJP.add(jpanel3);
		tempJP.add(jpanel4);
		return tempJP;
	}

	/**
	 * The Friday row, built the same way with the fri fields and "Fri." as the default wake-up
	 * day.
	 */
	public JPanel Panelp6() {
		JPanel tempJP = new JPanel();
		tempJP.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Friday          ");
		jlabel.setForeground(Color.BLUE);
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		validfriJC1.addItemListener(this);
		validfriJC1.addKeyListener(this);
		friwakeupJT1.setEnabled(false);
		frishutdownJT1.setEnabled(false);
		fri1JCB.addItemListener(this);
		friwakeupJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		frishutdownJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		JPanel jpanel2 = new JPanel();
		jpanel2.add(jlabel);
		JPanel jpanel3 = new JPanel();
		jpanel3.add(new JLabel(" "));
		jpanel3.add(validfriJC1);
		jpanel3.add(new JLabel("       "));
		jpanel3.add(frishutdownJT1);
		JPanel jpanel4 = new JPanel();
		jpanel4.add(friwakeupJT1);
		jpanel4.add(fri1JCB);
		fri1JCB.setSelectedItem("Fri.");
		fri1JCB.setEnabled(false);
		tempJP.add(jpanel2);
		tempJP.add(jpanel3);
		tempJP.add(jpanel4);
		return tempJP;
	}

	/**
	 * The Saturday row, built the same way but with a green label, the sat fields and "Sat." as
	 * the default wake-up day.
	 */
	public JPanel Panelp7() {
		JPanel tempJP = new JPanel();
		tempJP.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Saturday     ");
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		jlabel.setForeground(new Color(0, 119, 79));
		validsatJC1.addItemListener(this);
		validsatJC1.addKeyListener(this);
		satwakeupJT1.setEnabled(false);
		satshutdownJT1.setEnabled(false);
		sat1JCB.addItemListener(this);
		satwakeupJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		satshutdownJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		JPanel jpanel2 = new JPanel();
		jpanel2.add(jlabel);
		JPanel jpanel3 = new JPanel();
		jpanel3.add(new JLabel(" "));
		jpanel3.add(validsatJC1);
		jpanel3.add(new JLabel("       "));
		jpanel3.add(satshutdownJT1);
		JPanel jpanel4 = new JPanel();
		jpanel4.add(satwakeupJT1);
		jpanel4.add(sat1JCB);
		sat1JCB.setSelectedItem("Sat.");
		sat1JCB.setEnabled(false);
		tempJP.add(jpanel2);
		tempJP.add(jpanel3);
		tempJP.add(jpanel4);
		return tempJP;
	}

	/**
	 * The Sunday row, built the same way but with a red label, the sun fields and "Sun." as the
	 * default wake-up day.
	 */
	public JPanel Panelp8() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Sunday        ");
		jlabel.setForeground(Color.red);
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		validsunJC1.addItemListener(this);
		validsunJC1.addKeyListener(this);
		sunwakeupJT1.setEnabled(false);
		sunshutdownJT1.setEnabled(false);
		sun1JCB.addItemListener(this);
		sunwakeupJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		sunshutdownJT1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		JPanel jpanel2 = new JPanel();
		jpanel2.add(jlabel);
		JPanel jpanel3 = new JPanel();
		jpanel3.add(new JLabel(" "));
		jpanel3.add(validsunJC1);
		jpanel3.add(new JLabel("       "));
		jpanel3.add(sunshutdownJT1);
		JPanel jpanel4 = new JPanel();
		jpanel4.add(sunwakeupJT1);
		jpanel4.add(sun1JCB);
		sun1JCB.setSelectedItem("Sun.");
		sun1JCB.setEnabled(false);
		jpanel.add(jpanel2);
		jpanel.add(jpanel3);
		jpanel.add(jpanel4);
		return jpanel;
	}

	/**
	 * Builds the button row and stores the buttons in the static fields that actionPerformed
	 * compares against.
	 */
	public JPanel Panelp9() {
		JPanel jpanel = new JPanel();
		okJB = new JButton("  O  K  ");
		cancelJB = new JButton("Cancel");
		resetJB = new JButton("Reset");
		okJB.addActionListener(this);
		cancelJB.addActionListener(this);
		resetJB.addActionListener(this);
		// Reset gets no key listener, so Enter and Escape do nothing while it has focus.
		okJB.addKeyListener(this);
		cancelJB.addKeyListener(this);
		jpanel.add(okJB);
		jpanel.add(cancelJB);
		jpanel.add(resetJB);
		return jpanel;
	}
}
