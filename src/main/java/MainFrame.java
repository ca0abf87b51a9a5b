/*
 * Prepares the monitor's startup state from files under JSystem and JLog and keeps it in static
 * fields that other classes read. The constructor runs its steps in a fixed order. It truncates
 * file.doc and next month's event log, then loads the positional settings of LANCard.bak. It then
 * derives a one-off shutdown window from ScheduleDown.bak and ScheduleUp.bak and lets today's
 * ticked weekly entry in schedule.bak override it, and only after that creates StartCOM1 and
 * starts JTableList. cleanschedule is a separate helper that empties a schedule file once its time
 * has passed, and read or parse errors are printed to standard error rather than thrown.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.StringTokenizer;

public class MainFrame {
	/**
	 * Both flags start true, and nothing in this class changes them.
	 */
	static boolean OIcommandBO=true;
	static boolean FcommandBO = true;
	/**
	 * Filled by readConfig from tokens 0 to 9 of each line of LANCard.bak, in the order declared
	 * here; portName is also set earlier by cleanfiledoc from the same token position.
	 */
	static String connectionName;
	static String portName;
	static String powerType;
	static String countdownTime;
	static String osTime;
	static String scheduleTime;
	/**
	 * A value of 0 means shut down the OS but leave the UPS on, -1 means neither, and any other
	 * value means both; readConfig sets the CountDownUPS flags to match.
	 */
	static int upsTime;
	static String outletST;
	static String outlet1;
	static String outlet2;
	/**
	 * One-off shutdown time read from ScheduleDown.bak, with a 1-based month.
	 */
	static int year1,month1,date1,hour1,minute1;
	/**
	 * Matching power-on time from ScheduleUp.bak, read only when the shutdown file gave exactly
	 * five tokens.
	 */
	static int year2,month2,date2,hour2,minute2;
	/**
	 * Today's weekly entry: date3 holds the Calendar.DAY_OF_WEEK value (1 is Sunday) of a ticked
	 * line for today, or 0 when no line matched.
	 */
	static int date3,hour3,minute3;
	/**
	 * Minutes for the active schedule: the down-to-up gap from caculateSchedule1,
	 * Integer.MAX_VALUE when only a down time exists, or the sixth token of today's weekly line,
	 * whichever method wrote it last.
	 */
	static long schLONG;
	/**
	 * Order matters: the schedule methods run after readConfig, and caculateSchedule2 runs after
	 * caculateSchedule1, so a ticked entry for today overwrites schLONG.
	 */
	public MainFrame(){
		cleanfiledoc();
		cleanUPSEvent();
		readConfig();
		caculateSchedule1();
		caculateSchedule2();
		// Constructed only after every static field above has been filled.
		new StartCOM1();
		new JTableList().start();
	}
	/**
	 * Tokens are counted across all lines of the file, so the five fields may be split over
	 * several lines. A file with fewer than five tokens leaves schLONG untouched. A file with more
	 * than five leaves it at MAX_VALUE and skips the up file.
	 */
	public static void caculateSchedule1(){
		String schedulePATHname1=new File("JSystem")+System.getProperty("file.separator")+"ScheduleDown.bak";
		String schedulePATHname2=new File("JSystem")+System.getProperty("file.separator")+"ScheduleUp.bak";
		int count=0;
		StringTokenizer st=null;
		// start from no schedule, so a cleared file no longer fires
		year1=month1=date1=hour1=minute1=0;
		File  log1=new File(schedulePATHname1);
		if(log1.exists()){
			try{
				BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(log1)));
				for(String eachLine;(eachLine=input.readLine())!=null;){
					st = new StringTokenizer(eachLine);
					while (st.hasMoreTokens()) {
						String tokenT=st.nextToken();
						if(count==0){
							year1=Integer.parseInt(tokenT);
						}else if(count==1){
							month1=Integer.parseInt(tokenT);
						}else if(count==2){
							date1=Integer.parseInt(tokenT);
						}else if(count==3){
							hour1=Integer.parseInt(tokenT);
						}else if(count==4){
							minute1=Integer.parseInt(tokenT);
							// Marks a down time with no known end; this is overwritten below if
							// the up file is complete.
							schLONG=Integer.MAX_VALUE;
						}
						count++;
					}
				}
				input.close();
			}catch(Exception e1){
				System.err.println(" Exception : Class MainFrame : caculateSchedule() : e1 : "+e1);
			}
		}
		// Only a complete five-field down time lets the up time be read, and count restarts for
		// the second file.
		if(count==5){
			count=0;
			File  log2=new File(schedulePATHname2);
			if(log2.exists()){
				try{
					BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(log2)));
					for(String eachLine;(eachLine=input.readLine())!=null;){
						st = new StringTokenizer(eachLine);
						while (st.hasMoreTokens()) {
							String tokenT=st.nextToken();
							if(count==0){
								year2=Integer.parseInt(tokenT);
							}else if(count==1){
								month2=Integer.parseInt(tokenT);
							}else if(count==2){
								date2=Integer.parseInt(tokenT);
							}else if(count==3){
								hour2=Integer.parseInt(tokenT);
							}else if(count==4){
								minute2=Integer.parseInt(tokenT);
							}
							count++;
						}
					}
					input.close();
				}catch(Exception e1){
					System.err.println("Exception : Class MainFrame : caculateSchedule() : e2 : "+e1);
				}
			}
		}
		// count is five here only if the up file also held exactly five tokens.
		if(count==5){
			int sec1minute=60;
			int msec1second=1000;
			Calendar calendar1=Calendar.getInstance();
			// Calendar months are 0-based, so the stored 1-based month is shifted down by one.
			calendar1.set(year1,month1-1,date1,hour1,minute1,0);
			Calendar calendar2=Calendar.getInstance();
			calendar2.set(year2,month2-1,date2,hour2,minute2,0);
			long downmsec=calendar1.getTimeInMillis();
			long upmsec=calendar2.getTimeInMillis();
			// difference between the two schedule times, in minutes
			long downminute=downmsec/msec1second/sec1minute;
			long upminute=upmsec/msec1second/sec1minute;
			// Each time is truncated to whole minutes before the subtraction; for example a down
			// time of 22:00 and an up time of 06:30 the next day give 510.
			schLONG=upminute-downminute;
		}
	}
	/**
	 * A line is considered only when it contains today's three-letter day name anywhere in its
	 * text. Its tokens are then taken by position: token 0 must be true for the line to apply,
	 * token 2 is HH:MM and token 5 is a whole number of minutes.
	 */
	public static void caculateSchedule2(){
		try{
			int count=0;
			StringTokenizer st=null;
			String schedulePATHname=new File("JSystem")+System.getProperty("file.separator")+"schedule.bak";
			File  log=new File(schedulePATHname);
			String eachLine = null;
			//caculate the day of the week in this day
			Calendar rightNow= Calendar.getInstance();
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and selects which day name the
			// branches below search for.
			int dayOfWeek1 = rightNow.get(Calendar.DAY_OF_WEEK);
			// start from no schedule, so an unticked day no longer fires
			date3=hour3=minute3=0;
			// schLONG is not reset here, so with no matching line it keeps the value left by
			// caculateSchedule1.
			if(log.exists()){
				BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(log)));
				// If several ticked lines match today, the last one read wins.
				for(;(eachLine=input.readLine())!=null;){
					if(dayOfWeek1==1){
						count=0;
						if(eachLine.indexOf("Sun")!=-1){
							st = new StringTokenizer(eachLine);
							int row=0;
							while (st.hasMoreTokens()) {
								String tokenT=st.nextToken();
								if(count==0){
									if(tokenT.equals("true")){
										row=1;
									}else
										row=0;
								}else if(count==2){
									if(row!=0){
										// The hour must be the first two characters and the
										// minutes characters four and five, so 08:30 gives hour3 8
										// and minute3 30; a shorter token throws and ends the
										// whole read.
										hour3=Integer.parseInt(tokenT.substring(0,2));
										minute3=Integer.parseInt(tokenT.substring(3,5));
									}
								}else if(count==5){
									if(row!=0){
										// date3 is set only here, so a ticked line with fewer than
										// six tokens updates the time but leaves date3 at 0.
										schLONG=Integer.parseInt(tokenT);
										date3=dayOfWeek1;
									}
								}
								count++;
							}
						}
					}else if(dayOfWeek1==2){
						count=0;
						if(eachLine.indexOf("Mon")!=-1){
							st = new StringTokenizer(eachLine);
							int row=0;
							while (st.hasMoreTokens()) {
								String tokenT=st.nextToken();
								if(count==0){
									if(tokenT.equals("true")){
										row=1;
									}else
										row=0;
								}else if(count==2){
									if(row!=0){
										hour3=Integer.parseInt(tokenT.substring(0,2));
										minute3=Integer.parseInt(tokenT.substring(3,5));
									}
								}else if(count==5){
									if(row!=0){
										schLONG=Integer.parseInt(tokenT);
										date3=dayOfWeek1;
									}
								}
								count++;
							}
						}
					}else if(dayOfWeek1==3){
						count=0;
						if(eachLine.indexOf("Tue")!=-1){
							st = new StringTokenizer(eachLine);
							int row=0;
							while (st.hasMoreTokens()) {
								String tokenT=st.nextToken();
								if(count==0){
									if(tokenT.equals("true")){
										row=1;
									}else
										row=0;
								}else if(count==2){
									if(row!=0){
										hour3=Integer.parseInt(tokenT.substring(0,2));
										minute3=Integer.parseInt(tokenT.substring(3,5));
									}
								}else if(count==5){
									if(row!=0){
										schLONG=Integer.parseInt(tokenT);
										date3=dayOfWeek1;
									}
								}
								count++;
							}
						}
					}else if(dayOfWeek1==4){
						count=0;
						if(eachLine.indexOf("Wed")!=-1){
							st = new StringTokenizer(eachLine);
							int row=0;
							while (st.hasMoreTokens()) {
								String tokenT=st.nextToken();
								if(count==0){
									if(tokenT.equals("true")){
										row=1;
									}else
										row=0;
								}else if(count==2){
									if(row!=0){
										hour3=Integer.parseInt(tokenT.substring(0,2));
										minute3=Integer.parseInt(tokenT.substring(3,5));
									}
								}else if(count==5){
									if(row!=0){
										schLONG=Integer.parseInt(tokenT);
										date3=dayOfWeek1;
									}
								}
								count++;
							}
						}
					}else if(dayOfWeek1==5){
						count=0;
						if(eachLine.indexOf("Thu")!=-1){
							st = new StringTokenizer(eachLine);
							int row=0;
							while (st.hasMoreTokens()) {
								String tokenT=st.nextToken();
								if(count==0){
									if(tokenT.equals("true")){
										row=1;
									}else
										row=0;
								}else if(count==2){
									if(row!=0){
										hour3=Integer.parseInt(tokenT.substring(0,2));
										minute3=Integer.parseInt(tokenT.substring(3,5));
									}
								}else if(count==5){
									if(row!=0){
										schLONG=Integer.parseInt(tokenT);
										date3=dayOfWeek1;
									}
								}
								count++;
							}
						}
					}else if(dayOfWeek1==6){
						count=0;
						if(eachLine.indexOf("Fri")!=-1){
							st = new StringTokenizer(eachLine);
							int row=0;
							while (st.hasMoreTokens()) {
								String tokenT=st.nextToken();
								if(count==0){
									if(tokenT.equals("true")){
										row=1;
									}else
										row=0;
								}else if(count==2){
									if(row!=0){
										hour3=Integer.parseInt(tokenT.substring(0,2));
										minute3=Integer.parseInt(tokenT.substring(3,5));
									}
								}else if(count==5){
									if(row!=0){
										schLONG=Integer.parseInt(tokenT);
										date3=dayOfWeek1;
									}
								}
								count++;
							}
						}
					}else if(dayOfWeek1==7){
						count=0;
						if(eachLine.indexOf("Sat")!=-1){
							st = new StringTokenizer(eachLine);
							int row=0;
							while (st.hasMoreTokens()) {
								String tokenT=st.nextToken();
								if(count==0){
									if(tokenT.equals("true")){
										row=1;
									}else
										row=0;
								}else if(count==2){
									if(row!=0){
										hour3=Integer.parseInt(tokenT.substring(0,2));
										minute3=Integer.parseInt(tokenT.substring(3,5));
									}
								}else if(count==5){
									if(row!=0){
										schLONG=Integer.parseInt(tokenT);
										date3=dayOfWeek1;
									}
								}
								count++;
							}
						}
					}
				}
				input.close();
			}
		}catch(Exception e1){
			System.err.println("Exception : Class MainFrame : caculateSchedule2() : e : "+e1);
		}
	}
	/**
	 * cc is the path of a schedule file. The file is emptied as soon as any complete five-field
	 * line is at or before the current minute. The comparison goes from year down to minute and is
	 * decided by the first field that differs.
	 */
	public static void cleanschedule(String cc){
		File  log=new File(cc);
		if(log.exists()){
			try{
				BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(log)));
				String eachLine=null;
				StringTokenizer st=null;
				int year1=0,month1=0,date1=0,hour1=0,minute1=0;
				for(;(eachLine=input.readLine())!=null;){
					// Unlike caculateSchedule1, the token count restarts on each line, so every
					// line must hold all five fields.
					int count=0;
					st = new StringTokenizer(eachLine);
					while (st.hasMoreTokens()) {
						String tokenT=st.nextToken();
						if(count==0){
							year1=Integer.parseInt(tokenT);
						}else if(count==1){
							month1=Integer.parseInt(tokenT);
						}else if(count==2){
							date1=Integer.parseInt(tokenT);
						}else if(count==3){
							hour1=Integer.parseInt(tokenT);
						}else if(count==4){
							minute1=Integer.parseInt(tokenT);
						}
						count++;
					}
					// For example, a line for today at 14:05 checked at 14:07 reaches the minute
					// test with 5 <= 7 and is cleared; the same line checked at 14:04 is kept.
					if(count==5){
						Calendar date = Calendar.getInstance();
						// the schedule is cleared once its time has been reached
						boolean clean = false;
						if(year1==date.get(Calendar.YEAR)){
							if(month1==(date.get(Calendar.MONTH)+1)){
								if(date1==date.get(Calendar.DAY_OF_MONTH)){
									if(hour1==date.get(Calendar.HOUR_OF_DAY)){
										if(minute1<=date.get(Calendar.MINUTE)){
											clean=true;
										}
									}else if(hour1<date.get(Calendar.HOUR_OF_DAY)){
										clean =true;
									}
								}else if(date1<date.get(Calendar.DAY_OF_MONTH)){
									clean=true;
								}
							}else if(month1<(date.get(Calendar.MONTH)+1)){
								clean=true;
							}
						}else if(year1<date.get(Calendar.YEAR)){
							clean=true;
						}
						if(clean){
							try{
								// Writing an empty string with append set to false leaves the file
								// empty.
								FileWriter  outs=new FileWriter(log,false);
								outs.write("");
								outs.flush();
								outs.close();
								outs=null;
							}catch(Exception e1){
								System.err.println("Exception : Class MainFrame : cleanschedule() : e1 : "+e1);
							}
						}
					}
				}
				input.close();
			}catch(Exception e1){
				System.err.println("Exception : Class MainFrame : cleanschedule() : e1 : "+e1);
			}
		}
	}
	/**
	 * Reads LANCard.bak: every line with at least one token empties JSystem/file.doc if it exists,
	 * and the line's second token becomes portName. A missing LANCard.bak is caught and logged,
	 * and file.doc is then left alone.
	 */
	public static void cleanfiledoc(){
		String eachLine=null;
		String schedulePATHname=new File("JSystem")+System.getProperty("file.separator")+"LANCard.bak";
		try{
			BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(schedulePATHname)));
			for(;(eachLine=input.readLine())!=null;){
				StringTokenizer st = new StringTokenizer(eachLine);
				int count=0;
				while (st.hasMoreTokens()) {
					String tokenT=st.nextToken();
					if(count==0){
						File word=new File("JSystem"+System.getProperty("file.separator")+"file.doc");
						if(word.exists()){
							try{
								// Opening a FileOutputStream and closing it at once truncates the
								// file to zero length.
								new FileOutputStream("JSystem"+System.getProperty("file.separator")+"file.doc").close();
							}catch(Exception e1){
								System.err.println("Exception : Class MainFrame : clearfiledoc() : e1 :"+e1);
							}
						}
					}else if(count==1){
						MainFrame.portName=tokenT;
					}
					count++;
				}
			}
			input.close();
		}catch(Exception e2){
			System.err.println("Exception : Class MainFrame : clearfiledoc() : e2 : "+e2);
		}
	}
	/**
	 * Each line is split on whitespace and its tokens are assigned by position. A later line
	 * overwrites fields set by an earlier one, and tokens past the tenth are ignored.
	 */
	public static void readConfig(){
		try{
			String configPATHname=new File("JSystem")+System.getProperty("file.separator")+"LANCard.bak";
			BufferedReader input=new BufferedReader(new InputStreamReader(new FileInputStream(configPATHname)));
			String eachLine=null;
			StringTokenizer st=null;
			for(;(eachLine=input.readLine())!=null;){
				int count=0;
				st = new StringTokenizer(eachLine);
				while (st.hasMoreTokens()) {
					String tokenT=st.nextToken();
					if(count==0){
						connectionName=tokenT;
					}else if(count==1){
						portName=tokenT;
					}else if(count==2){
						powerType=tokenT;
					}else if(count==3){
						countdownTime=tokenT;
					}else if(count==4){
						osTime=tokenT;
					}else if(count==5){
						scheduleTime=tokenT;
					}else if(count==6){
						// A non-numeric value throws here and stops the read, keeping the fields
						// already set and skipping the outlet fields.
						upsTime=Integer.parseInt(tokenT);
						// For example, a value of 300 turns on both CountDownUPS flags, while 0
						// only marks the OS for shutdown.
						if(upsTime==0){
							CountDownUPS.shutdownOS=true;
							CountDownUPS.turnoffupsBO=false;
						}else if(upsTime==-1){
							CountDownUPS.shutdownOS=false;
							CountDownUPS.turnoffupsBO=false;
						}else{
							CountDownUPS.turnoffupsBO=true;
							CountDownUPS.shutdownOS=true;
						}
					}else if(count==7){
						outletST=tokenT;
					}else if(count==8){
						outlet1=tokenT;
					}else if(count==9){
						outlet2=tokenT;
					}
					count++;
				}
			}
			input.close();
		}catch(Exception e){
			System.err.println("Exception : Class MainFrame : readConfig() : e : "+e);
		}
	}
	/**
	 * MONTH is 0-based, so each branch names the month after the current one, and 11 wraps to
	 * Jan.log. Only an existing file is truncated, so a missing log stays missing.
	 */
	public static void cleanUPSEvent(){
		Calendar rightNow= Calendar.getInstance();
		int month= rightNow.get(Calendar.MONTH);
		// clears the log of the following month
		String logPATHname="";
		if(month==0)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Feb.log";
		else if(month==1)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Mar.log";
		else if(month==2)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Apr.log";
		else if(month==3)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"May.log";
		else if(month==4)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Jun.log";
		else if(month==5)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Jul.log";
		else if(month==6)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Aug.log";
		else if(month==7)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Sep.log";
		else if(month==8)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Oct.log";
		else if(month==9)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Nov.log";
		else if(month==10)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Dec.log";
		else if(month==11)
			logPATHname=new File("JLog")+System.getProperty("file.separator")+"Jan.log";
		File file=new File(logPATHname);
		if(file.exists())
			try{
			// Truncates the file to zero length rather than deleting it.
			new FileOutputStream(logPATHname).close();
		}catch(Exception e){
			System.err.println("Exception : Class MainFrame : cleanUPSEvent() : e1 : "+e);
		}
	}
}
