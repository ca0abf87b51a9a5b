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

	static JFrame scheduleFrame;
	static boolean flag = true;
	static int[] hour = new int[28];
	static int[] minute = new int[28];
	static String[] schedulST = new String[7];
	static String[] text = new String[14];
	static String[] day = {
		"Mon.", "Tue.", "Wed.", "Thu.", "Fri.", "Sat.", "Sun."
	}

	;
	static JCheckBox validmonJC1 = new JCheckBox();
	static JCheckBox validtueJC1 = new JCheckBox();
	static JCheckBox validwedJC1 = new JCheckBox();
	static JCheckBox validthuJC1 = new JCheckBox();
	static JCheckBox validfriJC1 = new JCheckBox();
	static JCheckBox validsatJC1 = new JCheckBox();
	static JCheckBox validsunJC1 = new JCheckBox();
	static JComboBox mon1JCB = new JComboBox(day);
	static JComboBox tue1JCB = new JComboBox(day);
	static JComboBox wed1JCB = new JComboBox(day);
	static JComboBox thu1JCB = new JComboBox(day);
	static JComboBox fri1JCB = new JComboBox(day);
	static JComboBox sat1JCB = new JComboBox(day);
	static JComboBox sun1JCB = new JComboBox(day);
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
	static JButton okJB;
	static JButton cancelJB;
	static JButton resetJB;
	static String targetconnectionST;

	public Schedule3() {
		scheduleFrame = new JFrame("Weekly Setup");
		scheduleFrame.toFront();
		Container contentPane = scheduleFrame.getContentPane();
		contentPane.setLayout(new GridLayout(9, 1));
		// The formatters are built before the Panel methods run, because those methods use these
		// fields. If MaskFormatter fails, the fields stay null.
		try {
			MaskFormatter formatter = new MaskFormatter("##:##");
			// The '0' placeholder makes an untouched field read "00:00", so the fixed-position
			// parsing in writetothefile still finds digits.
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
		// The panels are added in grid order: the header row, Monday through Sunday, then the
		// buttons. This matches the 9 x 1 layout.
		JPanel p1JP = Panelp1();
		JPanel p2JP = Panelp2();
		JPanel p3JP = Panelp3();
		JPanel p4JP = Panelp4();
		JPanel p5JP = Panelp5();
		JPanel p6JP = Panelp6();
		JPanel p7JP = Panelp7();
		JPanel p8JP = Panelp8();
		JPanel p9JP = Panelp9();
		contentPane.add(p1JP, 0);
		contentPane.add(p2JP, 1);
		contentPane.add(p3JP, 2);
		contentPane.add(p4JP, 3);
		contentPane.add(p5JP, 4);
		contentPane.add(p6JP, 5);
		contentPane.add(p7JP, 6);
		contentPane.add(p8JP, 7);
		contentPane.add(p9JP, 8);
		// defaultset must run before retrivedata, so that days absent from the file stay
		// unchecked. Both must run after the panels exist.
		defaultset();
		retrivedata();
		scheduleFrame.setSize(381, 376);
		scheduleFrame.setLocationRelativeTo(null);
		scheduleFrame.show();
		scheduleFrame.addKeyListener(this);
		scheduleFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel(scheduleFrame);
			}
		});
	}

	/**
	 * Restores the dialog from schedule.bak if the file exists. Each non-empty line is split on
	 * whitespace, and its first five tokens go to givevalue; a sixth token, the stored minute
	 * count, is read and dropped. The s1..s6 values carry over between lines, so a short line
	 * reuses the tokens of the line before it. Any exception is only logged.
	 */
	public static void retrivedata() {
		try {
			String s1 = null;
			String s2 = null;
			String s3 = null;
			String s4 = null;
			String s6 = null;
			String s15 = "JSystem" + System.getProperty("file.separator") + "schedule.bak";
			File file1 = new File(s15);
			if (file1.exists()) {
				BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(new FileInputStream(s15)));
				String s19;
				for (; (s19 = bufferedreader.readLine()) != null;) {
					int j = 0;
					String s21 = s19;
					if (s21.length() != 0) {
						StringTokenizer stringtokenizer = new StringTokenizer(s21);
						for (; stringtokenizer.hasMoreTokens(); j++) {
							if (j == 0) {
								s1 = stringtokenizer.nextToken();
							}
							else if (j == 1) {
								s2 = stringtokenizer.nextToken();
							}
							else if (j == 2) {
								s3 = stringtokenizer.nextToken();
							}
							else if (j == 3) {
								s4 = stringtokenizer.nextToken();
							}
							else if (j == 4) {
								s6 = stringtokenizer.nextToken();
							}
							else if (j == 5) {
								stringtokenizer.nextToken();
							}
						}

						givevalue(s1, s2, s3, s4, s6);
					}
				}
				bufferedreader.close();
			}
		}
		catch (Exception e) {
			System.err.println("Exception : Class Schedule3 : retrivedata() : e : " + e);
		}
	}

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
	 * s is the checked state, s1 the day key such as "Monday1", s2 the shutdown time, s3 the
	 * wake-up time and s5 the wake-up day number 1..7. An unknown number leaves s4 empty. Fields
	 * are filled and enabled only when the row was saved as checked.
	 */
	public static void givevalue(String s, String s1, String s2, String s3, String s5) {
		boolean flag1 = false;
		String s4 = "";
		if (s5.equals("1")) {
			s4 = "Mon.";
		}
		else if (s5.equals("2")) {
			s4 = "Tue.";
		}
		else if (s5.equals("3")) {
			s4 = "Wed.";
		}
		else if (s5.equals("4")) {
			s4 = "Thu.";
		}
		else if (s5.equals("5")) {
			s4 = "Fri.";
		}
		else if (s5.equals("6")) {
			s4 = "Sat.";
		}
		else if (s5.equals("7")) {
			s4 = "Sun.";
		}
		if (s.equals("true")) {
			flag1 = true;
		}
		if (s1.equals("Monday1")) {
			validmonJC1.setSelected(flag1);
			if (flag1) {
				monshutdownJT1.setValue(s2);
				monwakeupJT1.setValue(s3);
				mon1JCB.setSelectedItem(s4);
				monshutdownJT1.setEnabled(true);
				monwakeupJT1.setEnabled(true);
				mon1JCB.setEnabled(true);
			}
		}
		else if (s1.equals("Tuesday1")) {
			validtueJC1.setSelected(flag1);
			if (flag1) {
				tueshutdownJT1.setValue(s2);
				tuewakeupJT1.setValue(s3);
				tue1JCB.setSelectedItem(s4);
				tue1JCB.setEnabled(true);
				tueshutdownJT1.setEnabled(true);
				tuewakeupJT1.setEnabled(true);
			}
		}
		else if (s1.equals("Wednesday1")) {
			validwedJC1.setSelected(flag1);
			if (flag1) {
				wedshutdownJT1.setValue(s2);
				wedwakeupJT1.setValue(s3);
				wed1JCB.setSelectedItem(s4);
				wed1JCB.setEnabled(true);
				wedshutdownJT1.setEnabled(true);
				wedwakeupJT1.setEnabled(true);
			}
		}
		else if (s1.equals("Thursday1")) {
			validthuJC1.setSelected(flag1);
			if (flag1) {
				thushutdownJT1.setValue(s2);
				thuwakeupJT1.setValue(s3);
				thu1JCB.setSelectedItem(s4);
				thu1JCB.setEnabled(true);
				thushutdownJT1.setEnabled(true);
				thuwakeupJT1.setEnabled(true);
			}
		}
		else if (s1.equals("Friday1")) {
			validfriJC1.setSelected(flag1);
			if (flag1) {
				frishutdownJT1.setValue(s2);
				friwakeupJT1.setValue(s3);
				fri1JCB.setSelectedItem(s4);
				fri1JCB.setEnabled(true);
				frishutdownJT1.setEnabled(true);
				friwakeupJT1.setEnabled(true);
			}
		}
		else if (s1.equals("Saturday1")) {
			validsatJC1.setSelected(flag1);
			if (flag1) {
				satshutdownJT1.setValue(s2);
				satwakeupJT1.setValue(s3);
				sat1JCB.setSelectedItem(s4);
				sat1JCB.setEnabled(true);
				satshutdownJT1.setEnabled(true);
				satwakeupJT1.setEnabled(true);
			}
		}
		else if (s1.equals("Sunday1")) {
			validsunJC1.setSelected(flag1);
			if (flag1) {
				sunshutdownJT1.setValue(s2);
				sunwakeupJT1.setValue(s3);
				sun1JCB.setSelectedItem(s4);
				sun1JCB.setEnabled(true);
				sunshutdownJT1.setEnabled(true);
				sunwakeupJT1.setEnabled(true);
			}
		}
	}

	/**
	 * Reset only unchecks the boxes. Unchecking fires itemStateChanged, which disables the fields
	 * and zeroes their times.
	 */
	public void actionPerformed(ActionEvent actionevent) {
		if (actionevent.getSource() == okJB)
			writetothefile();
		else if (actionevent.getSource() == cancelJB)
			cancel(scheduleFrame);
		else if (actionevent.getSource() == resetJB) {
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
		int i = keyevent.getKeyCode();
		if (i == KeyEvent.VK_ENTER)
			writetothefile();
		else if (i == KeyEvent.VK_ESCAPE) {
			cancel(scheduleFrame);
		}
	}

	/**
	 * Validates all seven rows and then rewrites schedule.bak with one line per day: "<checked>
	 * <DayName1> <HH:MM shutdown> <HH:MM wake-up> <wake-up day 1..7> <minutes until wake-up>".
	 * retrivedata and givevalue read back the first five of these tokens, so the token order must
	 * stay as it is.
	 */
	public static void writetothefile() {
		String s = "Error of the Time Format";

		try {
			// getText(0, 2) and getText(3, 2) take the hour and minute around the colon of the
			// "##:##" mask. This relies on the mask's fixed layout.
			hour[0] = Integer.parseInt(monshutdownJT1.getText(0, 2));
			minute[0] = Integer.parseInt(monshutdownJT1.getText(3, 2));
			hour[1] = Integer.parseInt(monwakeupJT1.getText(0, 2));
			minute[1] = Integer.parseInt(monwakeupJT1.getText(3, 2));
			// Equal times only count as an error when the wake-up day is the same day and the row
			// is checked. An equal time on another day means a whole-day gap, so it passes.
			if (hour[0] == hour[1] && minute[0] == minute[1] && mon1JCB.getSelectedItem().equals("Mon.") && validmonJC1.isSelected()) {
				flag = false;
				s = "Shutdown time must be different to the wake up time";
			}
			hour[4] = Integer.parseInt(tueshutdownJT1.getText(0, 2));
			minute[4] = Integer.parseInt(tueshutdownJT1.getText(3, 2));
			hour[5] = Integer.parseInt(tuewakeupJT1.getText(0, 2));
			minute[5] = Integer.parseInt(tuewakeupJT1.getText(3, 2));
			if (hour[4] == hour[5] && minute[4] == minute[5] && tue1JCB.getSelectedItem().equals("Tue.") && validtueJC1.isSelected()) {
				flag = false;
				s = "Shutdown time must be different to the wake up time";
			}
			hour[8] = Integer.parseInt(wedshutdownJT1.getText(0, 2));
			minute[8] = Integer.parseInt(wedshutdownJT1.getText(3, 2));
			hour[9] = Integer.parseInt(wedwakeupJT1.getText(0, 2));
			minute[9] = Integer.parseInt(wedwakeupJT1.getText(3, 2));
			if (hour[8] == hour[9] && minute[8] == minute[9] && wed1JCB.getSelectedItem().equals("Wed.") && validwedJC1.isSelected()) {
				flag = false;
				s = "Shutdown time must be different to the wake up time";
			}
			hour[12] = Integer.parseInt(thushutdownJT1.getText(0, 2));
			minute[12] = Integer.parseInt(thushutdownJT1.getText(3, 2));
			hour[13] = Integer.parseInt(thuwakeupJT1.getText(0, 2));
			minute[13] = Integer.parseInt(thuwakeupJT1.getText(3, 2));
			if (hour[12] == hour[13] && minute[12] == minute[13] && thu1JCB.getSelectedItem().equals("Thu.") && validthuJC1.isSelected()) {
				flag = false;
				s = "Shutdown time must be different to the wake up time";
			}
			hour[16] = Integer.parseInt(frishutdownJT1.getText(0, 2));
			minute[16] = Integer.parseInt(frishutdownJT1.getText(3, 2));
			hour[17] = Integer.parseInt(friwakeupJT1.getText(0, 2));
			minute[17] = Integer.parseInt(friwakeupJT1.getText(3, 2));
			if (hour[16] == hour[17] && minute[16] == minute[17] && fri1JCB.getSelectedItem().equals("Fri.") && validfriJC1.isSelected()) {
				flag = false;
				s = "Shutdown time must be different to the wake up time";
			}
			hour[20] = Integer.parseInt(satshutdownJT1.getText(0, 2));
			minute[20] = Integer.parseInt(satshutdownJT1.getText(3, 2));
			hour[21] = Integer.parseInt(satwakeupJT1.getText(0, 2));
			minute[21] = Integer.parseInt(satwakeupJT1.getText(3, 2));
			if (hour[20] == hour[21] && minute[20] == minute[21] && sat1JCB.getSelectedItem().equals("Sat.") && validsatJC1.isSelected()) {
				flag = false;
				s = "Shutdown time must be different to the wake up time";
			}
			hour[24] = Integer.parseInt(sunshutdownJT1.getText(0, 2));
			minute[24] = Integer.parseInt(sunshutdownJT1.getText(3, 2));
			hour[25] = Integer.parseInt(sunwakeupJT1.getText(0, 2));
			minute[25] = Integer.parseInt(sunwakeupJT1.getText(3, 2));
			if (hour[24] == hour[25] && minute[24] == minute[25] && sun1JCB.getSelectedItem().equals("Sun.") && validsunJC1.isSelected()) {
				flag = false;
				s = "Shutdown time must be different to the wake up time";
			}
			// The loop scans all 28 slots, but only indices 0, 1, 4, 5 … 24, 25 are ever filled.
			// The rest keep their initial 0 and always pass.
			for (int i = 0; i < 28; i++) {
				if (hour[i] > 23) {
					flag = false;
					s = "Error : Input Hour ";
					break;
				}
				if (minute[i] > 59) {
					flag = false;
					s = "Error : Input Minute ";
					break;
				}
			}

		}
		catch (Exception e) {
			System.out.println("Exception : Class Schedule3 : writetothefile() : e : " + e);
		}
		// flag is static and stays false only until the warning is shown. It is set back to true
		// so the next OK press starts clean.
		if (flag) {
			try {
				String s15 = "JSystem" + System.getProperty("file.separator") + "schedule.bak";
				// Opening without append truncates the file. The seven lines below are then
				// appended, so the file never holds stale rows.
				FileOutputStream fos = new FileOutputStream(s15, false);
				fos.close();
			}
			catch (Exception e) {
				System.err.println("Exception : Class Schedule3 : writetothefile() : e2 : " + e);
			}
			int i = uptimeday((String) mon1JCB.getSelectedItem());
			int j = uptimeday((String) tue1JCB.getSelectedItem());
			int k = uptimeday((String) wed1JCB.getSelectedItem());
			int l = uptimeday((String) thu1JCB.getSelectedItem());
			int i1 = uptimeday((String) fri1JCB.getSelectedItem());
			int j1 = uptimeday((String) sat1JCB.getSelectedItem());
			int k1 = uptimeday((String) sun1JCB.getSelectedItem());
			// The minute count uses the hour and minute values parsed above. This block must
			// therefore run after the validation that fills hour and minute.
			schedulST[0] = validmonJC1.isSelected() + " " + "Monday1" + " " + monshutdownJT1.getText() + " " + monwakeupJT1.getText() + " " + i + " " + caculateminute(1, hour[0], minute[0], i, hour[1], minute[1]) + "\n";
			schedulST[1] = validtueJC1.isSelected() + " " + "Tuesday1" + " " + tueshutdownJT1.getText() + " " + tuewakeupJT1.getText() + " " + j + " " + caculateminute(2, hour[4], minute[4], j, hour[5], minute[5]) + "\n";
			schedulST[2] = validwedJC1.isSelected() + " " + "Wednesday1" + " " + wedshutdownJT1.getText() + " " + wedwakeupJT1.getText() + " " + k + " " + caculateminute(3, hour[8], minute[8], k, hour[9], minute[9]) + "\n";
			schedulST[3] = validthuJC1.isSelected() + " " + "Thursday1" + " " + thushutdownJT1.getText() + " " + thuwakeupJT1.getText() + " " + l + " " + caculateminute(4, hour[12], minute[12], l, hour[13], minute[13]) + "\n";
			schedulST[4] = validfriJC1.isSelected() + " " + "Friday1" + " " + frishutdownJT1.getText() + " " + friwakeupJT1.getText() + " " + i1 + " " + caculateminute(5, hour[16], minute[16], i1, hour[17], minute[17]) + "\n";
			schedulST[5] = validsatJC1.isSelected() + " " + "Saturday1" + " " + satshutdownJT1.getText() + " " + satwakeupJT1.getText() + " " + j1 + " " + caculateminute(6, hour[20], minute[20], j1, hour[21], minute[21]) + "\n";
			schedulST[6] = validsunJC1.isSelected() + " " + "Sunday1" + " " + sunshutdownJT1.getText() + " " + sunwakeupJT1.getText() + " " + k1 + " " + caculateminute(7, hour[24], minute[24], k1, hour[25], minute[25]) + "\n";
			try {
				String s15 = "JSystem" + System.getProperty("file.separator") + "schedule.bak";
				FileOutputStream fos = new FileOutputStream(s15, true);
				for (int l1 = 0; l1 < 7; l1++) {
					int j2 = schedulST[l1].length();
					fos.write(schedulST[l1].getBytes(), 0, j2);
				}

				fos.close();
				cancel(scheduleFrame);
			}
			catch (Exception e) {
				System.err.println("Exception : Class Schedule3 : writetothefile() : e3 : " + e);
			}
		}
		else {
			flag = true;
			JOptionPane.showMessageDialog(new JFrame(), s, "Warning Message", JOptionPane.ERROR_MESSAGE);
		}
	}

	// Minutes from the shutdown time (day i, j:k) to the wake-up time (day l, i1:j1), wrapping over the week.
	public static int caculateminute(int i, int j, int k, int l, int i1, int j1) {
		int k1 = 0;
		if (l > i) {

			k1 = j1 + i1 * 60 + ((23 - j) * 60 + (60 - k)) + (l - i - 1) * 1440;

		}
		else if (l < i) {

			k1 = j1 + i1 * 60 + (1440 - (k + j * 60)) + (l - i - 1 + 7) * 1440;

		}
		else if (l == i) {
			if (i1 > j) {

				// On the same day with a later hour, (l - i - 1) is -1 and takes back one day. For
				// example, 08:00 to 17:00 gives 1020 + 960 - 1440 = 540.
				k1 = j1 + i1 * 60 + ((23 - j) * 60 + (60 - k)) + (l - i - 1) * 1440;

			}
			else if (i1 < j) {

				// On the same day with an earlier hour, the result wraps almost a full week. For
				// example, 17:00 to 08:00 gives 480 + 420 + 6 * 1440 = 9540.
				k1 = j1 + i1 * 60 + (1440 - (k + j * 60)) + (l - i - 1 + 7) * 1440;

			}
			else if (i1 == j) {
				// Identical day, hour and minute match no branch, so the result stays 0.
				if (j1 > k) {

					k1 = j1 + i1 * 60 + ((23 - j) * 60 + (60 - k)) + (l - i - 1) * 1440;

				}
				else if (j1 < k) {

					k1 = j1 + i1 * 60 + (1440 - (k + j * 60)) + (l - i - 1 + 7) * 1440;

				}
			}
		}
		return k1;
	}

	/**
	 * Maps the combo text to day numbers 1 (Mon.) to 7 (Sun.), the numbering caculateminute
	 * expects. Any other text gives 0.
	 */
	public static int uptimeday(String s) {
		int i = 0;
		if (s.equals("Mon."))
			i = 1;
		else if (s.equals("Tue."))
			i = 2;
		else if (s.equals("Wed."))
			i = 3;
		else if (s.equals("Thu."))
			i = 4;
		else if (s.equals("Fri."))
			i = 5;
		else if (s.equals("Sat."))
			i = 6;
		else if (s.equals("Sun."))
			i = 7;
		return i;
	}

	/**
	 * After closing, the Schedule1 view is refreshed, and a new Schedule1 is opened once if
	 * Display.scheduleflag is set. The flag is then cleared so this happens only once.
	 */
	public static void cancel(JFrame jframe) {
		jframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jframe.setVisible(false);
		jframe.dispose();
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

	public JPanel Panelp2() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridLayout(1, 5));
		JLabel jlabel = new JLabel("Monday       ");
		jlabel.setForeground(Color.BLUE);
		jlabel.setFont(new Font("", Font.PLAIN, 14));
		validmonJC1.addItemListener(this);
		validmonJC1.addKeyListener(this);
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
		// Each wake-up day defaults to its own row's day. Fields start disabled until the box is
		// checked.
		mon1JCB.setSelectedItem("Mon.");
		mon1JCB.setEnabled(false);
		jpanel.add(jpanel2);
		jpanel.add(jpanel3);
		jpanel.add(jpanel4);
		return jpanel;
	}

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
	 * Enter and Escape are caught on OK and Cancel through the key listener, as well as on the
	 * check boxes.
	 */
	public JPanel Panelp9() {
		JPanel jpanel = new JPanel();
		okJB = new JButton("  O  K  ");
		cancelJB = new JButton("Cancel");
		resetJB = new JButton("Reset");
		okJB.addActionListener(this);
		cancelJB.addActionListener(this);
		resetJB.addActionListener(this);
		okJB.addKeyListener(this);
		cancelJB.addKeyListener(this);
		jpanel.add(okJB);
		jpanel.add(cancelJB);
		jpanel.add(resetJB);
		return jpanel;
	}
}
