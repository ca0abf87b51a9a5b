/*
 * Shows a small event window on its own thread: run builds a frame with the current time on top,
 * the message in the middle and a Close button below, then sleeps eight seconds and closes it. The
 * Close button, the window's close box and the timeout all go through exit, which hides and
 * disposes the frame.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

//
// Pop window message_show//
class Message_show extends Thread{

  /**
   * The text this pop-up shows; each Message_show keeps its own.
   */
  String message="";
  /**
   * Created when the object is constructed, before run starts; run only fills and shows it, so
   * each Message_show has its own frame.
   */
  JFrame messageJF =new JFrame("UPSMON : Event");
  
   public Message_show(String c) {
    	  
    	     message=c;
    	 }
    	 
 public void run() {
	 
  
	   messageJF.toFront();
	   
	   Container mcp = messageJF.getContentPane();
	   // Three rows, filled in the order of the add calls below: time, then message, then the
	   // button panel.
	   mcp.setLayout(new GridLayout(3,1));
  	   
  	   Font fontt = new Font("", Font.BOLD, 16);
  	   Font fontc = new Font("", Font.BOLD, 14);
  	   JLabel msgJL = new JLabel(message);
	   msgJL.setHorizontalAlignment(JLabel.CENTER);
	   msgJL.setForeground(Color.blue);
  	   msgJL.setFont(fontt);
  	   
  	   // Read once, so the time label shows when the window opened and does not tick.
  	   Calendar currenttime1 = Calendar.getInstance();
  	   
		 String str1=String.valueOf(currenttime1.getTime());
		 
  	   JLabel msgJL1 = new JLabel(str1);
	   msgJL1.setHorizontalAlignment(JLabel.CENTER);
	   msgJL1.setFont(fontc);
	   msgJL1.setForeground(Color.black);
	   
	   JButton OKjb = new JButton("Close");
	   JPanel OKjp = new JPanel();
	   OKjp.add(OKjb);
  	  
  	   mcp.add(msgJL1);
  	   mcp.add(msgJL);
  	   mcp.add(OKjp);
  	   messageJF.setSize(346,152);
  	   messageJF.show();
  	   messageJF.setResizable(false);
  	  
  	   OKjb.addActionListener(
  				new ActionListener() {
  						public void actionPerformed(ActionEvent e){
  							
  							exit(messageJF);
  							
  						}	
  				});
  	   messageJF.addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
							exit(messageJF);
					       }
				});
  	   
  	   try{
  		   
          // Runs even if the user already closed the window, so exit can be called twice on the
          // same frame.
          sleep(8000);
          exit(messageJF);
          
       
           }
       
      catch( Exception e){
    	
    	  System.err.println("Exception : Class Message_show : run() : e :"+e);}
      
       
     }
    
    
	public void exit(JFrame j) {
		
		j.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		j.setVisible(false);
		j.dispose();
		j=null;
				
        }
    }
