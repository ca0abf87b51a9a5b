/*
 * Records a monitor event given as a numeric code string. The constructor stamps the time, turns
 * the code into a name, appends it to a monthly log and may send an e-mail notice. It runs
 * filtertime first, which fills the static timeST and the month used for the log name. It then
 * runs writefile, which calls tellevent before writing, so the logged text is the name and not the
 * code. tellevent loads each event's mail body through retrievedata into the static contentST, and
 * sendMail reads the SMTP settings into static fields and sends the mail.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EventRecord{

	/**
	 * event1 holds the numeric code until tellevent replaces it with the event name; month holds
	 * the month token that names the log file.
	 */
	String event1="",time1="",month="",upsnameST="";
	/**
	 * Six slots, one for each space-separated token of Date.toString() (weekday, month, day, time,
	 * zone, year), so index 1 is the month.
	 */
	String temptime[]={"0","0","0","0","0","0"};

	/**
	 * Shared by every instance: contentST holds the current event's mail body, and the text "NULL"
	 * in it means no mail is sent.
	 */
	static String hostST=null,fromST=null,subject=null,contentST="";
	/**
	 * timeST is written by filtertime and appended to the mail subject; authName and password are
	 * read by the anonymous Authenticator in sendMail.
	 */
	static String timeST="",authName="",password="";

	public EventRecord(String event1,String upsnameST){

		this.event1=event1;this.upsnameST=upsnameST;//initial argument
		Calendar c1=Calendar.getInstance();
		int minute;//for event to calculate the UPS Shutdown time
		// For code 10 both the logged stamp and the mail time are moved forward by
		// CountDownUPS.upsdowntime minutes instead of showing the present moment.
		if(event1.equals("10"))
		{
			minute=c1.get(Calendar.MINUTE)+CountDownUPS.upsdowntime;
			// Calendar is lenient by default, so a minute past 59 rolls into the next hour: at
			// minute 50 with an offset of 15 the argument is 65, and the result is 5 past the
			// following hour.
			c1.set(c1.get(Calendar.YEAR),c1.get(Calendar.MONTH),c1.get(Calendar.DAY_OF_MONTH),c1.get(Calendar.HOUR_OF_DAY),minute);
			filtertime(CountDownUPS.upsdowntime);
		}
		else	filtertime();

		time1=String.valueOf(c1.getTime());time1=time1.replace(' ','_');
		//convert the space to underscore cuz divide the time that includes many space

		writefile();

	}

	/**
	 * The argument, in minutes, is added to the current minute, and the result becomes the subject
	 * time and picks the monthly log name.
	 */
	public void filtertime(int minute){

		Calendar c1=Calendar.getInstance();
		minute=c1.get(Calendar.MINUTE)+minute;
		c1.set(c1.get(Calendar.YEAR),c1.get(Calendar.MONTH),c1.get(Calendar.DAY_OF_MONTH),c1.get(Calendar.HOUR_OF_DAY),minute);
		timeST=String.valueOf(c1.getTime());
		StringTokenizer tempst1=new StringTokenizer(timeST);

		int temp1=0;
		while(tempst1.hasMoreTokens())
		{
			temptime[temp1]=tempst1.nextToken();
			temp1++;
		}
		month=temptime[1];

	}

	public void filtertime(){

		Calendar c1=Calendar.getInstance();
		timeST=String.valueOf(c1.getTime());
		StringTokenizer tempst1=new StringTokenizer(timeST);

		int temp1=0;
		while(tempst1.hasMoreTokens())
		{
			temptime[temp1]=tempst1.nextToken();
			temp1++;
		}
		month=temptime[1];

	}

	/**
	 * Appends the event name, a tab and time1 to JLog/<month>.log, then overwrites
	 * JSystem/Message.bak so that it holds only the latest event.
	 */
	public void writefile(){

		String fileST=month+".log",fullfileST="";

		try{

            fullfileST="JLog"+System.getProperty("file.separator")+fileST;

        }catch(Exception e1){System.err.println("Exception : Class EventRecord : writefile() : e1 : "+e1);}

        	try{

				// tellevent must run first because it replaces the code in event1 with the name
				// that both files receive. If the code is not a number, parseInt throws, the log
				// line is skipped, and Message.bak gets the raw code.
				tellevent();

				String temps=event1+"\t"+time1+"\n";
				FileWriter fw=new FileWriter(fullfileST,true);
				fw.write(temps);
				fw.flush();
				fw.close();

			}catch(Exception e3){System.err.println("Exception : Class EventRecord : writefile() : e3 :"+e3);}

        try{

			String logfileST="JSystem"+System.getProperty("file.separator")+"Message"+".bak";
			FileWriter fw1=new FileWriter(logfileST);
			fw1.write(event1);
			fw1.flush();
			fw1.close();

		}catch(Exception e4){System.err.println("Exception : Class EventRecord : writefile() : e4 : "+e4);}

	}

	/**
	 * Each case from 1 to 14 sets the name and loads JMail/<code>.bak. If that file held text, it
	 * mails it and resets contentST to "NULL", so the body cannot carry over to the next event.
	 * Any other code leaves event1 as the number and sends nothing.
	 */
	public void tellevent(){//map the event code to its name and mail it if configured

		int tempevent=Integer.parseInt(event1);
		switch(tempevent){

			case 1:
			event1="UPSMON_Start";
			retrievedata("1.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Program Start at ");contentST="NULL";}
			break;

			case 2:
			event1="UPSMON_Exit";
			System.out.println("UPSMON-Plus Exit");
			retrievedata("2.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : UPSMON Exit at ");contentST="NULL";}
			break;

			case 3:
			event1="Start_Monitor";
			System.out.println("UPSMON : Start Monitor");
			retrievedata("3.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Start Monitor at ");contentST="NULL";}
			break;

			case 4:
			event1="Stop_Monitor";
			System.out.println("UPSMON : Stop Monitor");
			retrievedata("4.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Stop Monitor at ");contentST="NULL";}
			break;

			case 5:
			event1="Connection_Error";
			System.out.println("UPSMON : Connection Error");
			retrievedata("5.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Connection Error at ");contentST="NULL";}
			break;

			case 6:
			event1="OS_Shutdown";
			System.out.println("UPSMON : OS Shutdown");
			retrievedata("6.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : OS Shutdown at ");contentST="NULL";}
			break;

			case 7:
			event1="Power_Failure";
			System.out.println("UPSMON : Power Failure");
			retrievedata("7.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Power Failure at ");contentST="NULL";}
			break;

			case 8:
			event1="Power_Restored";
			System.out.println("UPSMON : Power Restored");
			retrievedata("8.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Power Restored at ");contentST="NULL";}
			break;

			case 9:
			event1="Low_Battery";
			System.out.println("UPSMON : Low Battery");
			retrievedata("9.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Low Battery at ");contentST="NULL";}
			break;

			case 10:
			event1="UPS_Shutdown";
			System.out.println("UPSMON : UPS Shutdown");
			retrievedata("10.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : UPS Shutdown at ");contentST="NULL";}
			break;

			case 11:
			event1="Overload";
			System.out.println("UPSMON : Overload");
			retrievedata("11.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Overload at ");contentST="NULL";}
			break;

			case 12:
			event1="Bad_Battery";
			System.out.println("UPSMON : Bad Battery");
			retrievedata("12.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : Bad Battery at ");contentST="NULL";}
			break;

			case 13:
			event1="UPS_Self_Test";
			System.out.println("UPSMON : UPS Self Test");
			retrievedata("13.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : UPS Self Test at ");contentST="NULL";}
			break;

			case 14:
			event1="UPS_Failed";
			System.out.println("UPSMON : UPS Failed");
			retrievedata("14.bak");
			if(!contentST.equals("NULL")){sendMail("UPSMON Plus : UPS Failed at ");contentST="NULL";}
			break;

		}

	}

	/**
	 * Only the first line is used. A missing file, an empty file or a blank first line all give
	 * "NULL", and on an exception contentST keeps its previous value.
	 */
	public static void retrievedata(String filenameST1){//read the mail content from the first line of the file


		try{

	        String filenameST="JMail"+System.getProperty("file.separator")+filenameST1;

	        File tempf1=new File(filenameST);
	        if (tempf1.exists()){

				BufferedReader br1=new BufferedReader(new InputStreamReader(new FileInputStream(filenameST)));
				String tempST=null;

				if((tempST=br1.readLine())!=null)
				{
					if(tempST.length()==0)	contentST="NULL";
					else contentST=tempST;
				}
				else
				{
					contentST="NULL";
				}

				br1.close();

			}
			else
			{
				contentST="NULL";
			}

        }catch(Exception e1){System.err.println("Exception : Class EventRecord : retrivedata() : e1 : "+e1);}

	}

	/**
	 * The subject is totalsubject followed by timeST, so filtertime must already have run.
	 */
	public static void sendMail(String totalsubject){

		String emailST="";int auth=0;

			try{//read the information from the file to the program

				String filenameST="JMail"+System.getProperty("file.separator")+"0.bak";

        	    File tempf1=new File(filenameST);
		        if (tempf1.exists()){

					BufferedReader br1=new BufferedReader(new InputStreamReader(new FileInputStream(filenameST)));
					int temp1=0;String tempST=null;

					// Non-blank lines are taken in order as host, sender, recipient list, login
					// name and password. Lines after the fifth are ignored.
					while((tempST=br1.readLine())!=null)
					{

						// A blank line skips the counter increment. auth becomes 1 only when a
						// fifth line, the password, is present.
						if(tempST.length()==0)	continue;
						else if(temp1==0)	hostST=tempST;
						else if(temp1==1)	fromST=tempST;
						else if(temp1==2)	emailST=tempST.replace(';',',');
						else if(temp1==3)	authName=tempST;
						else if(temp1==4){	password=tempST;auth=1;}

						temp1++;//avoid the blank line
					}
					br1.close();

				}
				else
				{
					// Without a settings file, only the JMail directory is created; the send below
					// still uses whatever host and sender earlier calls left in the static fields.
					try{

				        if (!(new File("JMail")).exists())
				        {
			              new File("JMail/").mkdir();
            			}
        			}catch(Exception e1){System.err.println("Exception : Class EventRecord : sendMail() : e1 : "+e1);}

				}
			}catch(Exception e1){System.err.println("Exception : Class EventRecord : sendMail() : e2 : "+e1);}


			try{

				Properties props=new Properties();
				props.put("mail.smtp.host",hostST);//specify the mail serve

				Session session1;

				// Session.getDefaultInstance returns the process-wide default session, which is
				// built from the properties of its first call, while the other branch builds a new
				// session each time.
				if(auth==1)
				{
					props.put("mail.smtp.auth","true");//setup user & pass
					session1=Session.getDefaultInstance(props,new Authenticator(){
						protected PasswordAuthentication getPasswordAuthentication(){
							return new PasswordAuthentication(authName,password);
						}
					});
				}
				else
				{
					props.put("mail.smtp.auth","false");
					session1=Session.getInstance(props,null);
				}

				Message msg1=new MimeMessage(session1);
				InternetAddress addfrom1=new InternetAddress(fromST,fromST);
				//set the content to msg
				msg1.setContent(contentST,"text/plain");
				msg1.setFrom(addfrom1);
				msg1.setSubject(totalsubject+timeST);
				msg1.setRecipients(Message.RecipientType.TO,InternetAddress.parse(emailST,false));

				//send out the email
				Transport.send(msg1);

				System.out.println("Send out E-mail");

			}catch(Exception e1){System.err.println("Exception : Class EventRecord : sendMail() : e1 :"+e1);}

	}

}
