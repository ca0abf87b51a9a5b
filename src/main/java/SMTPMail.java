/*
 * Edits the mail settings in a window of labelled fields and event check boxes, filled through
 * readlines and saved through write. Only OK saves; OK, Cancel and the close box all end in close,
 * which disposes the window and sets Display.mailflag to true. The body array keeps each event's
 * saved line, so a ticked event keeps its own text instead of the default.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The mail settings that EventRecord reads: JMail/0.bak holds the SMTP host, the sender, the
 * recipients (separated by ";") and an optional user and password, one a line; JMail/N.bak holds
 * the body line of event N, or nothing when that event is not mailed.
 */
public class SMTPMail extends WindowAdapter implements ActionListener{

	/**
	 * Index i here is event i+1 on disk, so Power_Failure at index 6 is JMail/7.bak.
	 */
	static String[] events={"UPSMON_Start","UPSMON_Exit","Start_Monitor","Stop_Monitor","Connection_Error","OS_Shutdown","Power_Failure","Power_Restored","Low_Battery","UPS_Shutdown","Overload","Bad_Battery","UPS_Self_Test","UPS_Failed"};
	static String[] labels={"SMTP Host","Sender","Recipients ( ; )","User","Password"};
	JFrame mailJF;
	JTextField[] settingJT=new JTextField[5];
	JCheckBox[] eventJC=new JCheckBox[14];
	String[] body=new String[14];
	JButton okJB,cancelJB;

	public SMTPMail(){

		mailJF=new JFrame("Mail");
		mailJF.toFront();
		Container c=mailJF.getContentPane();
		c.setLayout(new GridLayout(0,2));

		// Missing lines come back as "", so with no settings file the window opens with empty
		// fields.
		String[] setting=readlines("0.bak",5);
		for(int i=0;i<5;i++){
			// Only the fifth field, the password, masks its text.
			settingJT[i]=(i==4)?new JPasswordField(setting[i],20):new JTextField(setting[i],20);
			c.add(new JLabel(labels[i]));
			c.add(settingJT[i]);
		}
		for(int i=0;i<14;i++){
			body[i]=readlines((i+1)+".bak",1)[0];
			// A box is ticked only when the event file has a non-empty line; an empty or missing
			// file leaves it unticked.
			eventJC[i]=new JCheckBox(events[i],body[i].length()!=0);
			c.add(eventJC[i]);
		}

		JPanel p=new JPanel(new FlowLayout());
		okJB=new JButton(" O  K ");
		cancelJB=new JButton("Cancel");
		okJB.addActionListener(this);
		cancelJB.addActionListener(this);
		p.add(okJB);
		p.add(cancelJB);
		c.add(p);

		mailJF.pack();
		mailJF.setLocationRelativeTo(null);
		mailJF.setVisible(true);
		mailJF.addWindowListener(this);
	}

	/**
	 * The first n non-empty lines of JMail/name, "" for those missing.
	 */
	public static String[] readlines(String name,int n){
		String[] lines=new String[n];
		int i=0;
		try{
			File f=new File("JMail"+System.getProperty("file.separator")+name);
			if(f.exists()){
				BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream(f)));
				// Empty lines are skipped rather than counted, so a blank line between host and
				// sender does not shift the fields.
				for(String s;(i<n)&&((s=br.readLine())!=null);){
					if(s.length()!=0) lines[i++]=s;
				}
				br.close();
			}
		}catch(Exception e){System.err.println("Exception : Class SMTPMail : readlines() : e : "+e);}
		// The rest is filled with "" whether the file was short, missing or failed to read, so
		// callers can index all n entries.
		for(;i<n;i++) lines[i]="";
		return lines;
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource()==okJB){
			try{
				new File("JMail").mkdir();
				String s="";
				// the user and password lines only when a user is given
				for(int i=0;i<5;i++){
					// With no user, only the host, sender and recipients are written, three lines,
					// and the password is dropped as well.
					if((i<3)||(settingJT[3].getText().length()!=0)) s=s+settingJT[i].getText()+"\n";
				}
				write("0.bak",s);
				for(int i=0;i<14;i++){
					// An unticked event is saved as an empty file, which opens unticked next time.
					if(!eventJC[i].isSelected()) write((i+1)+".bak","");
					else write((i+1)+".bak",((body[i].length()!=0)?body[i]:"UPSMON Plus : "+events[i])+"\n");
				}
			}catch(Exception e1){System.err.println("Exception : Class SMTPMail : actionPerformed() : e1 : "+e1);}
		}
		// Cancel reaches here too and closes without saving.
		close();
	}

	public static void write(String name,String s) throws Exception{
		// The false flag truncates the file; the JMail folder must exist, which is why OK creates
		// it before the first write.
		FileWriter fw=new FileWriter("JMail"+System.getProperty("file.separator")+name,false);
		fw.write(s);
		fw.close();
	}

	public void windowClosing(WindowEvent e){
		close();
	}

	public void close(){
		mailJF.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		mailJF.setVisible(false);
		mailJF.dispose();
		Display.mailflag=true;
	}
}
