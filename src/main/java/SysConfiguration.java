/*
 * Shows a window for the OS, UPS and outlet shutdown delays, filled from the fields that
 * Display.readfile loads, and on OK rebuilds the settings line with the edited values in place.
 * Every entry must parse as a whole number before anything is written; otherwise the window stays
 * open with an error. The outlet fields are editable only for a VGD unit, and the Outlet Control
 * button opens one Outletcontrol window at a time.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Changes the delays that UPSMON_Plus asked for at its start, in JSystem/LANCard.bak:
 * "file PORT MainPower OSDELAY 20 10 UPSDELAY", followed for a VGD unit by "VGD OUTLET1 OUTLET2".
 */
public class SysConfiguration extends WindowAdapter implements ActionListener{

	/**
	 * Static, so each new window replaces the fields that earlier ones used.
	 */
	static JTextField textf1,textf2,textf3,textf4;
	static boolean flagoutletcontrol=true;
	JFrame configJF;
	JButton okJB,cancelJB,outletJB;
	MyDocumentListenerSys1 listener1;
	boolean vgdBO;

	public SysConfiguration(){

		Display.readfile();
		// Field 7 decides whether fields 8 and 9, the outlet delays, are shown, checked and saved.
		vgdBO="VGD".equals(Display.text[7]);

		configJF=new JFrame("Configuration");
		configJF.toFront();
		Container c=configJF.getContentPane();
		c.setLayout(new GridLayout(5,1));

		textf1=new JTextField(Display.text[3],3);
		textf2=new JTextField(Display.text[6],2);
		textf3=new JTextField(vgdBO?Display.text[8]:"",2);
		textf4=new JTextField(vgdBO?Display.text[9]:"",2);
		textf3.setEnabled(vgdBO);
		textf4.setEnabled(vgdBO);
		listener1=new MyDocumentListenerSys1(textf1);
		textf1.getDocument().addDocumentListener(listener1);
		textf2.getDocument().addDocumentListener(new MyDocumentListenerSys1(textf2));
		textf3.getDocument().addDocumentListener(new MyDocumentListenerSys1(textf3));
		textf4.getDocument().addDocumentListener(new MyDocumentListenerSys1(textf4));

		c.add(row("Seconds of OS shutdown delay time",textf1));
		c.add(row("Minutes of UPS shutdown delay time (0 : OS only, -1 : none)",textf2));
		c.add(row("Minutes of outlet 1 shutdown delay time",textf3));
		c.add(row("Minutes of outlet 2 shutdown delay time",textf4));

		JPanel p=new JPanel(new FlowLayout());
		okJB=new JButton(" O  K ");
		cancelJB=new JButton("Cancel");
		outletJB=new JButton("Outlet Control");
		okJB.addActionListener(this);
		cancelJB.addActionListener(this);
		outletJB.addActionListener(this);
		p.add(okJB);
		p.add(cancelJB);
		p.add(outletJB);
		c.add(p);

		configJF.setSize(520,230);
		configJF.setLocationRelativeTo(null);
		configJF.setVisible(true);
		configJF.addWindowListener(this);
	}

	public JPanel row(String s,JTextField t){
		JPanel p=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		p.add(new JLabel(s));
		p.add(t);
		return p;
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource()==okJB){
			try{
				// Parsed only to check them; the text is written as typed, so "-1" for no UPS
				// shutdown passes.
				Integer.parseInt(textf1.getText());
				Integer.parseInt(textf2.getText());
				if(vgdBO){
					Integer.parseInt(textf3.getText());
					Integer.parseInt(textf4.getText());
				}
			}catch(NumberFormatException e1){
				// Returning before the write leaves the file with its old line and the window
				// open.
				listener1.message("Input Error : Please Insert Whole Numbers Of Seconds And Minutes");
				return;
			}
			// Fields 0 to 2, 4 and 5 carry over unchanged: with 200 and 2 edited to 300 and 4,
			// "file PORT MainPower 200 20 10 2" becomes "file PORT MainPower 300 20 10 4".
			String line=Display.text[0]+" "+Display.text[1]+" "+Display.text[2]+" "+textf1.getText()+" "+Display.text[4]+" "+Display.text[5]+" "+textf2.getText();
			if(vgdBO) line=line+" VGD "+textf3.getText()+" "+textf4.getText();
			try{
				// Overwrites the whole file with one line and no line end.
				FileOutputStream out=new FileOutputStream("JSystem"+System.getProperty("file.separator")+"LANCard.bak",false);
				out.write(line.getBytes());
				out.close();
			}catch(Exception e2){
				System.err.println("Exception : Class SysConfiguration : actionPerformed() : e2 : "+e2);
			}
			close();
		}
		else if(e.getSource()==cancelJB) close();
		else if(e.getSource()==outletJB){
			// Cleared while an Outletcontrol window is open, so repeated clicks open only one.
			if(flagoutletcontrol){
				flagoutletcontrol=false;
				new Outletcontrol();
			}
		}
	}

	public void windowClosing(WindowEvent e){
		close();
	}

	public void close(){
		configJF.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		configJF.setVisible(false);
		configJF.dispose();
		// Every way out sets this last: OK after saving, Cancel and the close box.
		Display.configflag=true;
	}
}
