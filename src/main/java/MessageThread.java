/*
 * Polls two files under JSystem about once a second to drive the shutdown notice. The first line
 * of Message.bak is passed to Message_show and may switch InputThread's reading on or off. The
 * first line of Countdownsec.bak controls the small countdown window built in the constructor.
 * Message.bak is emptied after each handled line so every message is acted on once, while
 * Countdownsec.bak is only read. The labels are static so that run can update the ones the
 * constructor created.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessageThread extends Thread{
	/**
	 * Initial text of the seconds label; run replaces it with each value it reads.
	 */
	static String countdownsec="0";
	static JFrame countdownJF;
	static JLabel word2JL;
	static JLabel messageJL;
	public MessageThread(){
		countdownJF=new JFrame("UPSMON Event : OS Shutdown");
		countdownJF.toFront();
		Container contentpane=countdownJF.getContentPane();
		contentpane.setLayout(new GridLayout(2,1));
		Font f1=new Font("",Font.BOLD,16);
		Font f2=new Font("",Font.BOLD,14);
		messageJL=new JLabel("Power Failure !!");
		messageJL.setHorizontalAlignment(JLabel.CENTER);
		messageJL.setForeground(Color.red);
		messageJL.setFont(f1);
		JPanel jp=new JPanel();
		JLabel word1JL=new JLabel("OS is going to shutdown after ");
		word1JL.setFont(f2);
		word2JL=new JLabel(countdownsec);
		word2JL.setFont(f2);
		word2JL.setForeground(Color.blue);
		JLabel word3JL=new JLabel(" sec");
		word3JL.setFont(f2);
		jp.add(word1JL);
		jp.add(word2JL);
		jp.add(word3JL);
		contentpane.add(messageJL);
		contentpane.add(jp);
		countdownJF.setSize(420,123);
		countdownJF.setResizable(false);
	}
	/**
	 * Truncates the given file to zero length; a failure is only printed.
	 */
	public static void cleanfile(File log){
		try{
			new FileOutputStream(log).close();
		}catch(Exception e){
			System.err.println("Exception : Class Display : cleanfile() : e : "+e);
		}
	}
	public void run(){
		while(true){
			try{
				File log=new File(new File("JSystem")+System.getProperty("file.separator")+"Message.bak");
				if(log.exists()){
					BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(log)));
					String eachLine=input.readLine();
					input.close();
					if(eachLine!=null){
						new Message_show(eachLine).start();
						// A connection error stops reading and zeroes every meter value, which
						// also makes the countdown window show the power-failure headline.
						if(eachLine.equals("Connection_Error")){
							InputThread.readBO=false;
							InputThread.meter_ipvoltage=0;
							InputThread.meter_opvoltage=0;
							InputThread.meter_loadlevel=0;
							InputThread.meter_ipfrequency=0;
							InputThread.meter_temperature=0;
							InputThread.meter_batterylevel=0;
						}else if(eachLine.equals("Start_Monitor")){
							InputThread.readBO=true;
						}
						cleanfile(log);
					}
				}
				// The sleep is skipped when the Message.bak step throws, so the loop then runs
				// again at once.
				sleep(1000);
			}catch(Exception e1){
				System.err.println("Exception : Class MessageThread : run() : e :"+e1);
			}
			try{
				File file=new File(new File("JSystem")+System.getProperty("file.separator")+"Countdownsec.bak");
				if(file.exists()){
					BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(file)));
					String eachLine=input.readLine();
					input.close();
					// A value of 0 hides the window; any other number shows it, picks the headline
					// by whether the input voltage reads 0, and puts the number in the label. A
					// non-numeric value throws at the parity test and is only logged.
					if(eachLine!=null&&eachLine.length()!=0){
						if(eachLine.equals("0"))
							countdownJF.setVisible(false);
						else{
							if(!countdownJF.isVisible()){
								if(InputThread.meter_ipvoltage==0)
									messageJL.setText("Power Failure !!");
								else
									messageJL.setText("Schedule Shutdown");
								countdownJF.setVisible(true);
							}
							// blink the message on every other second
							if(Integer.parseInt(eachLine)%2==0)
								messageJL.setVisible(false);
							else
								messageJL.setVisible(true);
							word2JL.setText(eachLine);
						}
					}
				}
			}catch(Exception e1){
				System.err.println("Exception : Class MessageThread : run() : e1 :"+e1);
			}
		}
	}
}
