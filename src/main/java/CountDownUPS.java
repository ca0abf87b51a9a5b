/*
 * Counts down the seconds before a power-fail shutdown, then records events, asks the UPS to power
 * off and shuts the operating system down, each as the configuration allows. The constructor reads
 * LANCard.bak through getTime, which sets the shared count, the UPS-off and OS-shutdown flags, the
 * outlet delays and the command bytes. run then ticks once a second and mirrors the remaining
 * count to Countdownsec.bak. At zero it calls turnoffups and closeOS in that order, with pauses
 * between them, and exits the JVM when an OS shutdown is configured. The loop ends early once
 * JTableList.countdownthreadflag becomes true; run then restores the starting count and resets the
 * file to "0".
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

class CountDownUPS extends Thread{
    /**
     * All of these are static, so every instance shares them and the last one constructed decides
     * k. downtime1 is the remaining seconds, temptime the starting count, upsdowntime a delay in
     * minutes, and k the LANCard.bak column that holds the count.
     */
    public  static int downtime1,upsdowntime,temptime,k;
    // command templates; the delay digits are patched in from LANCard.bak
    static byte[] upsoffBY = { 'S', '0', 0, '\r' };
    /**
     * The two outlets use the same template scheme: bytes 4 and 5 take the delay digits from
     * columns 8 and 9, but only in outlet mode.
     */
    static byte[] vgdoutlet1BY = { 'O', '0', '1', 'S', '0', '1','\r'};
    static byte[] vgdoutlet2BY = { 'O', '0', '2', 'S', '0', '1','\r'};
    /**
     * Outlet mode; after getTime it is true only when the last line read had exactly ten columns.
     */
    static boolean vgdBO = false;
    /**
     * Set from column 6, where 0 means OS shutdown only, -1 means neither and any other value
     * means both. For a scheduled run (k == 5), run forces both to true when the count hits zero.
     */
    static boolean turnoffupsBO, shutdownOS;
    static boolean execute_OffupsBO = false;
    static boolean scheduleBO = false;
    
    String messageST = "";
    /**
     * Outlet delays from columns 8 and 9; in outlet mode getTime copies the smaller one into
     * upsdowntime.
     */
    int vgdoutlet1INT, vgdoutlet2INT;

    public CountDownUPS(int k){
	// The shared column index must be set before getTime, because getTime matches each token
	// position against k.
	this.k = k;
	getTime();
    }
    

    /**
     * Reads every line of LANCard.bak, so the values from the last non-empty line win. Any parse
     * error stops reading at that point, and fields already set keep their values. With no count
     * above zero, as with a missing file, column k's default is used.
     */
    public void getTime(){
	
	try{
	    String fileSG = "JSystem"+System.getProperty("file.separator")+"LANCard.bak";
	    BufferedReader inputbf = new BufferedReader( new InputStreamReader( new FileInputStream(fileSG)));
	    String current;
	    int i;
	    while((current = inputbf.readLine()) != null){  
		i = 0;
		if (!current.isEmpty()){  
		    StringTokenizer st= new StringTokenizer(current);
		    while (st.hasMoreTokens()) {
			String stringtemp = st.nextToken();
			// Column k is the countdown in seconds; temptime keeps it so that run can put it back
			// after a cancel.
			if (i == k ){
			    temptime = Integer.parseInt(stringtemp);
			    downtime1 = temptime;
			}else  if (i==6) {
			    int upsint = Integer.parseInt(stringtemp);
			    if (upsint == 0){
				turnoffupsBO = false;
				shutdownOS = true;
			    }else if (upsint == -1){
				turnoffupsBO = false;
				shutdownOS = false;
			    }else {
				turnoffupsBO = true;
				shutdownOS = true;
				// Only one or two digits are patched into upsoffBY; a single digit gets a leading
				// '0', so "5" after "12" yields the digits '0','5'.
				if (stringtemp.length() == 1){
				    upsoffBY[1] = '0';
				    upsoffBY[2] = (byte)stringtemp.charAt(0);
				    messageST = "UPSMON : UPS shutdown delay "+stringtemp.charAt(0)+" minutes";
				    upsdowntime = Integer.parseInt(stringtemp);
				}else if (stringtemp.length() == 2){
				    upsoffBY[1] = (byte)stringtemp.charAt(0);
				    upsoffBY[2] = (byte)stringtemp.charAt(1);
				    messageST = "UPSMON : UPS shutdown delay "+stringtemp.charAt(0)+stringtemp.charAt(1)+" minutes";
				    upsdowntime = Integer.parseInt(stringtemp);
				}
			    }
			}else if (i == 7){
			    // This only turns outlet mode on; at the end of the line it is switched off again
			    // unless the line has ten columns.
			    if ((stringtemp.equals("VGD")))
				vgdBO = true;
			}else if (i == 8){
			    // Digits are patched only when outlet mode is already on, either from a "VGD" in
			    // column 7 or left on by a preceding ten-column line. The number is parsed either
			    // way.
			    if (vgdBO){
				if (stringtemp.length() == 1){
				    vgdoutlet1BY[4] = '0';
				    vgdoutlet1BY[5] = (byte)stringtemp.charAt(0);
				    // Column 8 replaces the message and column 9 appends to it, so a ten-column
				    // line prints both outlet delays together.
				    messageST = " UPS Outlet1 Shutdown Delay : "+stringtemp.charAt(0)+" minutes"+"\n";
				}else if (stringtemp.length() == 2){
				    vgdoutlet1BY[4] = (byte)stringtemp.charAt(0);
				    vgdoutlet1BY[5] = (byte)stringtemp.charAt(1);
				    messageST = " UPS Outlet1 Shutdown Delay : "+stringtemp.charAt(0)+stringtemp.charAt(1)+"minutes"+"\n";
				}
			    }
			    vgdoutlet1INT = Integer.parseInt(stringtemp);
			}else if (i == 9){
			    if (vgdBO){
				if (stringtemp.length() == 1 ){
				    vgdoutlet2BY[4] = '0';
				    vgdoutlet2BY[5] = (byte)stringtemp.charAt(0);
				    messageST = messageST+" UPS Outlet2 Shutdown Delay : "+stringtemp.charAt(0)+" minutes";
				}else if (stringtemp.length() == 2){
				    vgdoutlet2BY[4] = (byte)stringtemp.charAt(0);
				    vgdoutlet2BY[5] = (byte)stringtemp.charAt(1);
				    messageST = messageST + " UPS Outlet2 Shutdown Delay : "+stringtemp.charAt(0)+stringtemp.charAt(1)+"minutes";
				}
			    }
			    vgdoutlet2INT = Integer.parseInt(stringtemp);
			    // Reaching column 9 marks outlet mode and a UPS power-off, whatever column 6 said.
			    vgdBO = true;
			    turnoffupsBO = true;
			}
			i++;
		    } //while
		    // Printed once for each non-empty line, even while it still holds text from an earlier
		    // line.
		    System.out.println(messageST);
		}//if (!current.isEmpty()
		// i is this line's token count, or 0 for an empty line, so an empty line turns outlet mode
		// off.
		if (i == 10)
		    vgdBO = true;
		else
		    vgdBO = false;
			    
		// In outlet mode the UPS delay is the shorter of the two outlet delays; outlets at 3 and 5
		// minutes give upsdowntime 3.
		if (vgdBO){
		    if (vgdoutlet1INT <= vgdoutlet2INT)
			upsdowntime = vgdoutlet1INT;
		    else
			upsdowntime = vgdoutlet2INT;
		}
	    }//while
	    inputbf.close();
	}catch(Exception e){
	    System.err.println("Exception : Class CountDownUPS : getTime() : e : "+e);
	}
	// Without a count the run would pass zero and never shut down: columns 3 to 5 then count
	// from the defaults UPSMON_Plus writes, "200 20 10".
	if (downtime1 <= 0)
	    downtime1 = temptime = (k == 3) ? 200 : (k == 4) ? 20 : 10;
    }
    /**
     * Runs DownOS/PowerFail_EXE once at the start of a countdown if the file exists. Runtime.exec
     * does not wait for it, so the countdown starts at once.
     */
    public void execute(){
	try{
	    String fileSG = "DownOS"+System.getProperty("file.separator")+"PowerFail_EXE";
	    File file1 = new File(fileSG);
	    if (file1.exists()){
		Runtime.getRuntime().exec(fileSG);
		System.out.println("Execute PowerFail_EXE");
	    }
	}catch(Exception e){
	    System.err.println("Exception : Class CountDownUPS : execute() : e : "+e);
	}
    }
    public void run(){
	execute();	
	// The do-while runs one tick before it checks the cancel flag, so a cancel takes effect within
	// about one second.
	do{
	    
	    try{
		sleep(1000);
	    }catch(Exception e1){
		System.err.println("Exception : Class CountDownUPS : run() : e1 : "+e1);
	    }
	    
	    // Announces every multiple of 100 and the marks 60, 30, 20, 15, 10 and 5, using the value
	    // before this tick's decrement. A 200-second count prints 200 and then writes 199.
	    if (downtime1%100 == 0 )
		    System.out.println("UPSMON : count down "+downtime1+" seconds");
	    else if (downtime1 == 60)
		System.out.println("UPSMON : count down "+downtime1+" seconds");
	    else if (downtime1 == 30)
		System.out.println("UPSMON : count down "+downtime1+" seconds");
	    else if (downtime1 == 20)
		System.out.println("UPSMON : count down "+downtime1+" seconds");
	    else if (downtime1 == 15)
		System.out.println("UPSMON : count down "+downtime1+" seconds");
	    else if (downtime1 == 10)
		System.out.println("UPSMON : count down "+downtime1+" seconds");
	    else if (downtime1 == 5)
		System.out.println("UPSMON : count down "+downtime1+" seconds");
	    
	    downtime1--;
	    FileOutputStream out = null;
	    try{
		byte b[] = String.valueOf(downtime1).getBytes();
		int  len = b.length;
		String fileSG = "JSystem"+System.getProperty("file.separator")+"Countdownsec.bak";
		// Opening with append false truncates the file, so it always holds only the current
		// remaining seconds.
		out = new FileOutputStream(fileSG,false);
		out.write(b, 0, len);
		out.close();
	    }catch(Exception e){
		System.err.println("Exception : Class CountDownUPS : run() : e : "+e);
	    }
	    
	    // Entered only on the tick that reaches zero. Without an OS shutdown the count goes on
	    // below zero and this branch is not entered again.
	    if (downtime1 == 0){   
		if (k == 5){   // schedule
		    turnoffupsBO = true;
		    shutdownOS = true;
		}
		try{
		    new EventRecord ("2","UPSMON");
		    new EventRecord ("6","OS");
		    if (turnoffupsBO){
			// Each outlet gets its own "10" event, and upsdowntime is set to that outlet's delay
			// just before each record is created.
			if  (vgdBO){
			    upsdowntime = vgdoutlet1INT;
			    new EventRecord ("10","UPS");
			    upsdowntime = vgdoutlet2INT;
			    new EventRecord ("10","UPS");
			}
			else
			    new EventRecord("10","UPS");
		    }
		}catch(Exception e4){
		    System.err.println("Exception : Class CountDownUPS : run() : e4 :"+e4);
		}
		
		try{
		    if (turnoffupsBO){
			turnoffups();
		    }
		    // The pauses separate the UPS command from the OS shutdown, and the OS shutdown from
		    // the JVM exit.
		    sleep (1500);
		}catch(Exception e2){
		    System.err.println("Exception : Class CountDownUPS : run() : e2 :"+e2);
		}
		
		try{
		    if (shutdownOS){
			closeOS();
		    }
		    sleep(1000);
		}catch(Exception e3){
		    System.err.println("Exception : Class CountDownUPS : run() : e3 :"+e3);
		}
		try{	
		    // The JVM exits only when an OS shutdown was configured; otherwise the thread keeps
		    // counting until it is cancelled.
		    if (shutdownOS){
			System.exit(0);
			System.exit(1);
		    }
		}catch(Exception e5){
		    System.err.println("Exception : Class CountDownUPS : run() : e5 :"+e5);
		}
	    }  // if finish
	} while (!(JTableList.countdownthreadflag));
	
	// Reached only after a cancel; the shared count goes back to its starting value.
	downtime1 = temptime;	
	try{
	    String fileSG = "JSystem"+System.getProperty("file.separator")+"Countdownsec.bak";
	    FileOutputStream file_countOUTSTR = new FileOutputStream(fileSG,false);
	    byte b[] = "0".getBytes();
	    file_countOUTSTR.write(b,0,b.length);
	    file_countOUTSTR.close();
	}catch(Exception e){
	    System.err.println("Exception : Class CountDownUPS : run : e : "+e);
	}
    }

    public void closeOS(){
	try{
	    String fileSG = "DownOS"+System.getProperty("file.separator")+"DOWN";
	    // Starts DownOS/DOWN without waiting for it to finish; run sleeps one second after this
	    // call before it exits.
	    Runtime.getRuntime().exec(fileSG);
	    System.out.println("Operating System shutdown !!");
	}catch(Exception e){
	    System.err.println("Exception : Class CountDownUPS : closeOS() : e : "+e);
	}
	
    }
    
    public void turnoffups(){
	
	// Does nothing when upstype.bak is missing. Each line is checked: a line of "1200" writes
	// "schedule" (k == 5) or "upsdown" to SendCmd.bak, replacing its contents. Any other line only
	// sets scheduleBO or execute_OffupsBO.
	File file = new File("JSystem"+System.getProperty("file.separator")+"upstype.bak");
	if (file.exists()){
	    try{
		BufferedReader ft1 = new BufferedReader (new InputStreamReader(new FileInputStream(file)));
		String fileSTR;
		
		while ((fileSTR = ft1.readLine()) != null){
		 
		    if (fileSTR.equals("1200")){
			if (k == 5){
			    String strSG = "schedule";
			    int  len1 = strSG.length();
			    byte b[] = strSG.getBytes();
			    String fileSG = "JSystem"+System.getProperty("file.separator")+"SendCmd.bak";
			    FileOutputStream out = new FileOutputStream(fileSG);
			    out.write(b,0,len1);
			    out.close();
			}else{
			    String strSG = "upsdown";
			    int  len1 = strSG.length();
			    byte b[] = strSG.getBytes();
			    String fileSG = "JSystem"+System.getProperty("file.separator")+"SendCmd.bak";
			    FileOutputStream out = new FileOutputStream(fileSG);
			    out.write(b,0,len1);
			    out.close();
			}
		    }else{
			if (k == 5){
			    scheduleBO =true;
			}else{
			    try{
				execute_OffupsBO = true;
				if (vgdBO)
				    System.out.println("Outlets Shutdown Sequence");
				else
				    System.out.println("UPS Shutdown");
				
			    }catch(Exception e){
				System.err.println("Exception : Class CountDownUPS : turnoffups() : e : "+e);
			    }
			}
		    }
		} //while
		ft1.close();
	    }catch(Exception e){
		System.err.println("Exception : Class CountdownUPS : turnoffups() : e : "+e);
	    }
	}
    }
}
