/*
 * A background thread polls a status file once a second, splits its first line into eight fields,
 * decodes an eight-character bit field into status flags, and writes readable values into the
 * static text and tablecolumn arrays. Every twelfth tick it also calls monitorconnect, which
 * watches the status file's modification time to detect a lost link and reads a second file to
 * show a connected message once. All state lives in static fields, so every instance shares it.
 * Paired boolean flags make each popup fire once per change of condition instead of once per poll.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * JTableList
 * | -- monitorconnect()
 * | -- caculate()
 */

class JTableList extends Thread{

	/**
	 * text holds up to eight tokens of the latest status line. tablecolumn holds fifteen display
	 * cells, of which caculate fills indices 0 to 12.
	 */
	static String text[] = new String[8];
	static String tablecolumn[] = new String[15];
	static String connectST = " ";
	static String powerFail ;
	static String batteryLow ;		
	static String lineMode ;		
	static String upsFailed ;		
	static String inputMode ;		
	static String testing ;			
	static String stopBattery ;		
	static String spareBit = null;
	/**
	 * roundcount counts monitorconnect rounds modulo 4, and every fourth round sets flagskip2 to
	 * true.
	 */
	static int roundcount = 0;
	static boolean flagskip2 = true;
	public Message_startconnection MessagestartconAPP = new Message_startconnection();
	public static boolean initialconnect = true;        // flag for "CONNECTED"
	public static boolean initialconflame = false;
	public static boolean flaginitialconn = false;    // flag set for UPSMON connects to UPS
	public Message_condition Message_conditionAPP = new Message_condition();
	public static boolean MessageBO = false;
	public static boolean connectflag = true;
	/**
	 * Index 0 is the last seen modification time, index 1 the current one, and index 2 counts
	 * consecutive checks in which the time did not change.
	 */
	public static long[] connrecord = {0,0,0};
	public static boolean retriveflag = false;
	public static boolean selftestflag = true;
	/**
	 * True means the matching message may still be shown. Each is set false once its message
	 * appears and true again when the condition clears.
	 */
	public static boolean upsfailflag = true;
	public static boolean batterylowflag = true;
	public static boolean powerfailflag = true;
	public static boolean powerrestoreflag = false;
	public static boolean countdownthreadflag = true;
	BufferedReader br = null;

	/**
	 * Blank strings rather than null let caculate call text[7].length() before any full line has
	 * arrived.
	 */
	public JTableList(){
		for(int i=0; i<15; i++){
			tablecolumn[i] = "";
			if(i<8) text[i] = "";
		}
	}	
	/**
	 * run()
	 */
	public void run(){
		try{
			// Starting at 3 makes the first monitorconnect run after nine one-second sleeps; after
			// that it runs every twelve.
			int tick = 3;

			File file=new File("JSystem"+System.getProperty("file.separator")+"file.doc");
			while(true){
				if(tick % 12 == 0){
					tick = 0;
					/* start to capture the communication of UPS */
					monitorconnect();

					roundcount ++;
					if(roundcount % 4 == 0){
						flagskip2 = true;
						roundcount = 0;
					}
				}
				if(file.exists()) {
					br = new BufferedReader(new InputStreamReader(new FileInputStream("JSystem"+System.getProperty("file.separator")+"file.doc"))); 
					String buf = br.readLine();
					br.close();
					// Lines shorter than 46 characters are skipped and not parsed.
					if((buf != null) && (buf.length() >= 46)){
						caculate(buf);
					}
				}
				sleep(1000);
				tick++;
			}
		}catch(Exception e){
			// Any exception, including an interrupt during sleep, ends the loop and so the thread.
			System.err.println("Exception : Class JTableList : run() : e1 : " + e);
		}
	}
	
	/**
	 * monitorconnect()
	 */
	public void monitorconnect(){
		try{
			File file=new File("JSystem"+System.getProperty("file.separator")+"file.doc");
			if(file.exists()) {
				connrecord[1] = file.lastModified();
				/* check the mtime of file.doc */
				if(connrecord[0] == 0){
					connrecord[0] = connrecord[1];
					connrecord[2] = 0;
				}else if(connrecord[0] == connrecord[1]){
					 // The counter climbs 0, 1, 2, 3 over unchanged checks. At 3 the disconnect is
					 // reported once, at 5 the message is closed, and it keeps growing until the
					 // file changes. At twelve-second checks this reports a disconnect about 48
					 // seconds after the last update.
					 if(connrecord[2] <= 2){
						connrecord[2]++;
					}else if (connrecord[2] >= 3){
						connectflag=false;
						if(connrecord[2] == 3){
							connectST = "Disconnect";
							Message_conditionAPP.setLabel1();
							MessageBO = true;
							initialconnect = false;
						}
						if((connrecord[2] == 5)&&(MessageBO == true)){
							Message_conditionAPP.close();
						}
						connrecord[2]++;
					}
				}else{
					// The time changed, so any disconnect popup is closed. After a disconnect the
					// reconnected label is shown and retriveflag is set, so the next change closes
					// that label when flagskip2 is true.
					if(MessageBO){
						try{
							Message_conditionAPP.close();
						}catch(Exception e){
							System.err.println("Exception : Class JTableList : monitorconnect() : e5 :" + e);
						}
					}
					if(retriveflag){
						try{
							retriveflag = false;
							if(flagskip2){
								Message_conditionAPP.close();
							}
						}catch(Exception e){
							System.err.println("Exception : Class JTableList : monitorconnect() : e6 : " + e);
						}
					}
					if(connectflag==false){
						connectflag = true;
						Message_conditionAPP.setLabel2();
						retriveflag = true;
					}
					connrecord[0] = connrecord[1];
					connrecord[2] = 0;
					connectST = "Connecting";
				}
			}

			// If LANCard.bak is missing, the open throws and the outer catch ends this check. A
			// non-null first line shows the connected message once, but only while no disconnect
			// has been reported, and the following round closes it.
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("JSystem"+System.getProperty("file.separator")+"LANCard.bak")));
			String buf = br.readLine();
			br.close();
			if((buf != null) ){
				if(initialconnect){	// see if message_start event occurs
					// << show the message of CONNECTED >>
					MessagestartconAPP.setLabel1();
					initialconnect = false;
					initialconflame = true;
					flaginitialconn = true;
				}else if(initialconflame){
					MessagestartconAPP.close();
					initialconflame = false;
				}
			}
		}catch(Exception e){
			System.err.println("Exception : Class JTableList : monitorconnect() : e8 : " + e);
		}
	}

	/**
	 * caculate()
	 */
	public void caculate(String buf){
		String string1;
		int ik = 0, sign = 0;

		try{
			double value = 0;

			StringTokenizer st = new StringTokenizer(buf);
			int i = 0;
			while(st.hasMoreTokens()){
				string1 = st.nextToken();
				// A token containing "(" restarts filling at index 0, so tokens before it are
				// overwritten. Parsing stops after eight tokens.
				if(string1.indexOf("(") != -1){/*find the symbol "(" */
					i = 0;	/* reset the index i of array text */
				}
				text[i] = string1;
				i++;
				if(i >= 8){
					break;
				}
			}
			// The bits are decoded only when field eight has exactly eight characters; otherwise
			// the previous values stay. Before the first decode they are null, so the equals calls
			// below throw and the outer catch skips every cell update.
			if((text[7].length()==8)){/* retrive status bits for string */
				powerFail = text[7].substring(0,1);
				batteryLow = text[7].substring(1,2);
				lineMode = text[7].substring(2,3);
				upsFailed = text[7].substring(3,4);
				inputMode = text[7].substring(4,5);
				testing = text[7].substring(5,6);
				stopBattery = text[7].substring(6,7);
				spareBit = text[7].substring(7,8) ;
			}
			/** check the input mode bit **/
			if(inputMode.equals("0")){
				sign = 1;
				ik = 0;
			}else if(inputMode.equals("1")){
				sign = 0;
				ik = 1;
			}

			/* for self-test of UPS  */
			if(testing.equals("1")){
				if(selftestflag){
					Message_conditionAPP.setLabel3();
					selftestflag = false;
				}
			} else selftestflag = true;
			/* for UPS malfunction */
			if(upsFailed.equals("1")){
				if(upsfailflag){
					Message_conditionAPP.setLabel5();
					upsfailflag = false;
				}
			} else upsfailflag = true;
			/* for battery low status */
			if(batteryLow.equals("1")){
				if(batterylowflag){
					Message_conditionAPP.setLabel4();
					batterylowflag = false;
				}
			} else batterylowflag = true;
			/* for power failure */
			if(powerFail.equals("1")){
				if(testing.equals("0")){
					if(powerfailflag){
						powerfailflag = false;
						powerrestoreflag = true;
						Message_conditionAPP.setLabel6();
							
						MainFrame.readConfig();
						if(MainFrame.upsTime >= 0){
							Thread countdownthread;
							if(countdownthreadflag){
								if(batteryLow.equals("1"))
									countdownthread = new CountDownUPS(4);
								else
									countdownthread = new CountDownUPS(3);
								countdownthread.start();
								countdownthreadflag = false;
							}
						}
					}
				}
			} else {
				powerfailflag = true;		/* re-setting */
				// The restored message appears only if a failure was reported before, and it
				// re-arms the countdown.
				if(powerrestoreflag){
					powerrestoreflag = false;
					Message_conditionAPP.setLabel7();
					if(!countdownthreadflag)
						countdownthreadflag=true;
				}
			}

			/* check for real time values for these numbers */
			try{
				tablecolumn[0] = "UPSMON";
				tablecolumn[1] = "MainPower";
				if(buf.length() != 0) 	tablecolumn[2] = "Connected";
				tablecolumn[3] = text[4];
				try{
					// The first character and one leading zero are dropped, so "(0230.5" becomes
					// "230.5".
					string1 = text[0].substring(1,text[0].length());
					if(string1.startsWith("0")){
						string1 = string1.substring(1,string1.length());
					}
					tablecolumn[4] = string1;
				}catch(Exception e){
					System.err.println("Exception : Class JTableList : caculate : e2 : " + e);
				}
				try{
					String str5 = "", str6 = "";
					int flag = 1;
					str6 = "0123456789.";
					// text[2] is copied only if every character is a digit or a dot. A trailing
					// dot is stripped either way, so "229." becomes "229".
					for(int j=0; j < text[2].length(); j++){
						if(j == 0){
							str5 = text[2].substring(0,1);
						}else{
							str5 = text[2].substring(j,j+1);
						}
						if(str6.indexOf(str5) == -1){
							flag = 0;
							break;
						}
					}
					if(text[2].endsWith("."))
						text[2] = text[2].substring(0, text[2].length()-1);
					if(flag == 1) tablecolumn[5]=text[2];
				}catch(Exception e){
					System.err.println("Exception : Class JTableList : caculate : e3 : " + e);
				}
				try{
					String temp_percent = text[3];
					String str5 = "", str6 = "";
					int flag = 1;
					str6 = "0123456789";
					// Only all-digit values are accepted, and parseInt drops leading zeros, so
					// "050" becomes "50".
					for(int j=0; j < temp_percent.length(); j++){
						if(j == 0){
							str5 = temp_percent.substring(0,1);
						}else{
							str5 = temp_percent.substring(j,j+1);
						}
						if(str6.indexOf(str5) == -1){
							flag = 0;
							break;
						}
					}
					if(flag == 1){	
						tablecolumn[6]= String.valueOf(Integer.parseInt(temp_percent));
					}	
				}catch(Exception e){
					System.err.println("Exception : Class JTableList : caculate() : e4 : " + e);
				}

			}catch(Exception e){
				System.err.println("Exception : Class JTableList : caculate : e1 : " + e);
			}
				
			// Battery Capacity (percent)
			try{
				if(inputMode.equals("0")){
					// Capacity is (v − 1.65) × 153.85, clamped to 0..100 and truncated. For
					// example, 2.10 gives 0.45 × 153.85 = 69.2, which becomes 69.
					value = (Double.parseDouble(text[5]) - 1.65) * 153.85;
					if(value >= 100.0) value = 100.0;
					else if(value <= 0.0) value = 0;
					tablecolumn[7]= String.valueOf((int)value);
				}else if(inputMode.equals("1")){
					/* battery voltage, default 48 unless the F reply in fileBATVOL.bak gives one */
					double batVoltage = 48.0;
					try{
						String batFile = "JSystem"+System.getProperty("file.separator")+"fileBATVOL.bak";
						if(new File(batFile).exists()){
							BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(batFile)));
							String line = reader.readLine();
							reader.close();
							if(line != null){
								// Only the third token is used, and only if it is all digits and
								// dots.
								StringTokenizer st2 = new StringTokenizer(line);
								int n = 0;
								while(st2.hasMoreTokens()){
									String token = st2.nextToken();
									if(n == 2){
										String str5 = "", str6 = "";
										int flag = 1;
										str6 = "0123456789.";
										for(int j=0; j < token.length(); j++){
											if(j == 0){
												str5 = token.substring(0,1);
											}else{
												str5 = token.substring(j,j+1);
											}
											if(str6.indexOf(str5) == -1){
												flag = 0;
												break;
											}
										}
										if(flag == 1) batVoltage = Double.parseDouble(token);
									}
									n++;
								}
							}
						}
					}catch(Exception e){
						System.err.println("Exception : Class JTable : caculate() : ex8 : " + e);
					}
					// text[5] is first scaled to a per-cell voltage by dividing by batVoltage/12
					// and then by 6. For example, 52.8 at 48 V gives 52.8 / 4 / 6 = 2.2, and (2.2
					// − 1.65) × 153.85 = 84.6, which becomes 84.
					value = (Double.parseDouble(text[5]) / (batVoltage / 12.0) / 6.0 - 1.65) * 153.85;
					if(value >= 100.0) value = 100.0;
					else if(value <= 0.0) value = 0;
					tablecolumn[7]= String.valueOf((int)value);
				}
			}catch(Exception e){
				System.err.println("Exception : Class JTableList : caculate() : e5 : " + e);
			}
			try{
				tablecolumn[8] = text[6];
			}catch(Exception e){
				System.err.println("Exception : Class JTableList : caculate() : e6 : " + e);
			}
			/** save power failure / normal **/
			try{
				// If the bit is neither "0" nor "1", cells 9 and 10 keep their old text.
				if(powerFail.equals("1")){
					tablecolumn[9] = "Power Failure";
				}else if(powerFail.equals("0")){
					tablecolumn[9] = "Normal";
				}
			}catch(Exception e){
				System.err.println("Exception : Class JTableList : caculate() : e7 : " + e);
			}
			/** battery low / normal **/
			try{
				if(batteryLow.equals("0")){
					tablecolumn[10] = "Normal";
				}else if(batteryLow.equals("1")){
					tablecolumn[10] = "Battery Low";
				}
			}catch(Exception e){
				System.err.println("Exception : Class JTableList : caculate() : e8 : " + e);
			}
			/** check for line mode **/
			try{
				// In the other mode a line-mode bit of "1" compares cell 4 with cell 5, and a
				// value containing ":" counts as 0. A blank cell makes parseDouble throw, which
				// leaves cell 11 unchanged.
				if(sign == 1){
					if(lineMode.equals("0")){
						tablecolumn[11] = "ON Line";
					}else{ /* 1 */
						tablecolumn[11] = "Bypass";
					}
				}else{
					if(lineMode.equals("0")){
						tablecolumn[11] = "Normal";
					}else{ /* 1 */
						double val1 = 0.0, val2 = 0.0;
						if(tablecolumn[4] != null || tablecolumn[5] != null){
							String str5 = tablecolumn[4];
							if(str5.indexOf(":") == -1)
								val1 =  Double.parseDouble(str5);
							String str6 = tablecolumn[5];
							if(str6.indexOf(":") == -1)
								val2 = Double.parseDouble(str6);
							if(val1 > val2){
								tablecolumn[11] = "AVR Buck";
							}else{
								tablecolumn[11] = "AVR Boost";
							}
						}
					}
				}
			}catch(Exception e){
				System.err.println("Exception : Class JTable : caculate() : e9 : " + e);
			}
			/** check for other values **/
			try{
				// When several bits are set, stop battery wins over testing, and testing wins over
				// UPS failed.
				if(stopBattery.equals("1")){
					tablecolumn[12] = "Stop Battery Supply";
				}else if(testing.equals("1")){
					tablecolumn[12] = "Testing";
				}else if(upsFailed.equals("1")){
					tablecolumn[12] = "UPS Failed";
				}else{
					tablecolumn[12] = "Normal";
				}
			}catch(Exception e){
				System.err.println("Exception : Class JTableList : caculate() : e10 : " + e);
			}
			
		}catch (Exception e){
			System.err.println("Exception : Class JTableList : caculate() : e1 : " + e);
		}
	}
}
