/*
 * Builds the main monitoring window. At startup it empties three status files, takes the UPS type
 * from upstype.bak, adds two meter panels, starts InputThread and MessageThread, and then loads
 * the LANCard.bak columns into the shared text array. The Function menu opens each dialog at most
 * once while its flag allows it. For UPS type "1200" it sends a self-test command through
 * SendCmd.bak, and its Exit item, like closing the window, ends the JVM.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class Display extends JFrame {
    JMenuBar MBar;
    /**
     * Columns of the last LANCard.bak line that readfile read, with ten slots, one per column.
     */
    public static String[] text = new String[10];
    
    /**
     * Each flag lets its menu item open one dialog. The flag is cleared on first use, so later
     * clicks do nothing while it stays false.
     */
    static boolean configflag = true;
    static boolean logflag = true ;
    static boolean selftestflag = true; 
    static boolean mailflag = true; 
    static boolean scheduleflag = true; 
    /**
     * Empty when upstype.bak is missing; the value "1200" makes the self-test item send a command
     * instead of opening a dialog.
     */
    public static String upsType = "";
    
    public static void main(String args[]){
        new Display();
    }
    
    public Display(){
        super("UPSMON-Plus for Linux");
	// Empties file.doc, Message.bak and Countdownsec.bak before the threads start, so the threads
	// begin with blank files.
	cleanfile();
        setSize(647,459);	
        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout() );
        buildMenu();
	detectUPStype();
        MeterCenter meter = new MeterCenter();
	MeterEast meter2 = new MeterEast();
        contentPane.add(meter,BorderLayout.CENTER);
	contentPane.add(meter2,BorderLayout.EAST);
	
	InputThread inputThread = new InputThread();
	inputThread.start();
	MessageThread messageThread = new MessageThread();
	messageThread.start();
        setVisible(true);
	setResizable(false);
	// The text array is filled only here, after both threads have been started and the frame has
	// been shown.
	readfile();
        addWindowListener(new WindowAdapter(){
		public void windowClosing(WindowEvent e){
		    System.exit(0);
		}
	    });
	
    }
    
    
    public void detectUPStype(){
	File ft2 = new File("JSystem"+System.getProperty("file.separator")+"upstype.bak");
	
	if (ft2.exists()){
	    BufferedReader ft1 = null;
	    try{
		ft1 = new BufferedReader (new InputStreamReader(new FileInputStream(ft2)));
		String fileSTR;
		
		// Each line overwrites the one before it, so upsType ends as the final line. An exception
		// leaves upsType at whatever was read last.
		while ((fileSTR = ft1.readLine()) != null){
		    upsType = fileSTR;
		}//while
		ft1.close();
		
	    }catch(Exception e){
		System.err.println("Exception : Class Display : Display() : e : "+e);
	    }
	}
    }
    
    
    public static void readfile(){
	BufferedReader ft1 = null;
	try{
	    String fileSG = "JSystem"+System.getProperty("file.separator")+"LANCard.bak";
	    ft1 = new BufferedReader ( new InputStreamReader(new FileInputStream(fileSG)));
	    String fileSTR;
	    
	    // Each line refills text from index 0, so slots beyond the last line's token count keep an
	    // earlier line's values. An eleventh token throws; the exception is caught and ends the
	    // read, leaving the earlier slots set.
	    while ((fileSTR = ft1.readLine()) != null){
		StringTokenizer st= new StringTokenizer(fileSTR);
		int i = 0;
		while (st.hasMoreTokens()) {
		    text[i] = st.nextToken();
		    i++;
		}
	    }
	    ft1.close();
	}catch(Exception e ){
	    System.err.println("Exception : Class Display : readfile() : e1 :"+e);
	}
    }
    
    
    protected  void buildMenu(){
        MBar = new JMenuBar();
        MBar.setOpaque(true);
	JMenu FileMenu1=buildFileMenu1();
	MBar.add(FileMenu1);
	setJMenuBar(MBar);
    }
    
    public static void cleanfile(){
	
	try{
	    
	    // Writing zero bytes with append false truncates each file. If the first open fails, for
	    // example when JSystem is absent, the later files stay as they were.
	    String str = "";
	    int len = str.length();
        
	    byte[] b = str.getBytes();
	    
	    String fileSG = "JSystem"+System.getProperty("file.separator")+"file.doc";
	    FileOutputStream file_out= new FileOutputStream(fileSG,false);
	    file_out.write(b,0,len);
	    file_out.close();
	    
	    fileSG = "JSystem"+System.getProperty("file.separator")+"Message.bak";
	    FileOutputStream file_countOUTSTR = new FileOutputStream(fileSG,false);
	    file_countOUTSTR.write(b,0,len);
	    file_countOUTSTR.close();
	    
	    fileSG = "JSystem"+System.getProperty("file.separator")+"Countdownsec.bak";
	    file_countOUTSTR = new FileOutputStream(fileSG,false);
	    file_countOUTSTR.write(b,0,len);
	    file_countOUTSTR.flush();
	    file_countOUTSTR.close();
	    
	}catch(Exception e){
	    System.err.println("Exception : Class Display : makedirectory() : e1 :"+e);
	}
	
    }
    
    public JMenu buildFileMenu1(){
	JMenu Fmenu = new JMenu("Function");
	Fmenu.setMnemonic('F');
	
	
	JMenuItem configuration
	    = new JMenuItem("Configuration");
	configuration.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent event){
        	    if (configflag ){
        		new SysConfiguration();
			configflag = false;
        	    }
        	}
            });
	JMenuItem log = new JMenuItem("Log");
	log.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent event){
		    if (logflag){
			new UPSEvent();
			logflag = false;
		    }
        	}
            });
	JMenuItem selftest = new JMenuItem("Self Test");
        selftest.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent event){
		    // For type "1200" the command string "3" is written to SendCmd.bak, replacing its
		    // contents; other types open the Self_Test dialog once.
		    if (upsType.equals("1200")){
			try{
			    String strSG = "3";
			    int  len1 = strSG.length();
			    byte b[] = strSG.getBytes();
			    String fileSG = "JSystem"+System.getProperty("file.separator")+"SendCmd.bak";
			    FileOutputStream out = new FileOutputStream(fileSG);
			    out.write(b,0,len1);
			    out.close();
			}catch(Exception e1){
			    System.err.println("Exception : Class Dispaly : buildFileMenu1() : e1 : "+e1);
			}
		    }else{
			if (selftestflag){
			    new Self_Test();
			    selftestflag = false;
			}
		    }
		}
	    });
	
	JMenuItem mail = new JMenuItem("Mail");
	mail.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent event){
		    if (mailflag){
			new SMTPMail();
			mailflag = false;
		    }
        	}
            });
	
	JMenuItem schedule = new JMenuItem("Schedule");
	schedule.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent event){
		    if (scheduleflag){
			new Schedule1();
			scheduleflag = false;
		    }
        	}
            });
	
        JMenuItem exit
	    = new JMenuItem("Exit");
        exit.addActionListener(new ActionListener(){
		public void actionPerformed( ActionEvent event ){
		    // Exit ends the whole JVM, which also stops the threads the constructor started.
		    System.exit(0);
                }
            });
	
	Fmenu.add(configuration);
        Fmenu.add(selftest);
	Fmenu.add(log);
        Fmenu.add(mail);
	Fmenu.add(schedule);
        Fmenu.addSeparator();
        Fmenu.add(exit);
        return Fmenu;
    }
}
