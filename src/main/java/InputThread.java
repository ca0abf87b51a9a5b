import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Reads the status line of JSystem/file.doc once a second, while readBO is set, into the meter
 * values and icon names that InputThreadCenter, InputThreadEast and MessageThread use.
 */
class InputThread extends Thread
{

	/**
	 * readBO is checked once a second; while it is false the meter fields keep whatever was last
	 * set.
	 */
	static boolean readBO=true;
	static int meter_ipvoltage,meter_opvoltage,meter_loadlevel,meter_ipfrequency,meter_temperature,meter_batterylevel;
	/**
	 * These icons show until the first full status line has been read.
	 */
	static String meter_avrST="avr1.gif",meter_utilityST="power_status_1.gif",meter_upsST="ups_default.gif";

	public void run()
	{
		while(true){

			try{

				if(readBO){

					// The file is opened again on every pass, so a rewritten file.doc is picked up
					// on the next second. Only its first line is read.
					BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream("JSystem"+System.getProperty("file.separator")+"file.doc")));
					String buf=br.readLine();
					br.close();
					// the same full status line that JTableList requires
					if((buf!=null)&&(buf.length()>=46)) readstatus(buf);
				}
			}
			catch(Exception e){System.err.println("Exception : Class InputThread : run() : e : "+e);}

			try{
				sleep(1000);//update per second
			}
			catch(Exception e){System.err.println("Exception : Class InputThread : run() : e1 : "+e);}
		}
	}

	/**
	 * "(in flt out load freq batt temp bits": the bits are power failure, battery low, bypass,
	 * UPS failed, input mode, testing, stop battery supply and a spare, as JTableList reads them.
	 */
	public static void readstatus(String buf)
	{
		String text[]=new String[8];
		StringTokenizer st=new StringTokenizer(buf);
		// A line with fewer than eight tokens leaves nulls, and the parsing below then throws.
		// run() catches and prints that.
		for(int i=0;(i<8)&&st.hasMoreTokens();i++) text[i]=st.nextToken();

		// The first token starts with "(", which is dropped: "(230.0" gives 230.0.
		double ipvoltage=Double.parseDouble(text[0].substring(1));
		double opvoltage=Double.parseDouble(text[2]);
		meter_ipvoltage=(int)ipvoltage;
		meter_opvoltage=(int)opvoltage;
		meter_loadlevel=(int)Double.parseDouble(text[3]);
		meter_ipfrequency=(int)Double.parseDouble(text[4]);
		meter_temperature=(int)Double.parseDouble(text[6]);

		String bits=text[7];
		// Bit 4 decides whether the battery token is rescaled below. It is rescaled only when the
		// bit is '1'.
		boolean online=bits.charAt(4)=='0';

		// The 1200 type already writes the battery as a percent.
		double value=Double.parseDouble(text[5]);
		if(!Display.upsType.equals("1200")){
			// the voltage per cell, then 1.65 to 2.30 V onto 0 to 100, as JTableList.caculate does
			if(!online) value=value/(batteryvoltage()/12.0)/6.0;
			value=(value-1.65)*153.85;
		}
		// The result is clamped to 0..100 before truncation, so the meter never leaves that range.
		if(value>=100.0) value=100.0;
		else if(value<=0.0) value=0;
		meter_batterylevel=(int)value;

		if(online) meter_avrST=(bits.charAt(2)=='0')?"avr_online.gif":"avr_bypass.gif";
		else if(bits.charAt(2)=='0') meter_avrST="avr1.gif";
		else meter_avrST=(ipvoltage>opvoltage)?"avr2.gif":"avr3.gif";

		// Bit 0 wins over bit 1 when both are set.
		if(bits.charAt(0)=='1') meter_utilityST="power_status_2.gif";
		else if(bits.charAt(1)=='1') meter_utilityST="power_status_3.gif";
		else meter_utilityST="power_status_1.gif";

		// The precedence is bit 6, then 5, then 3, so a unit in a self test with bit 3 set still
		// shows ups_test.gif.
		if(bits.charAt(6)=='1') meter_upsST="ups_nosupply.gif";
		else if(bits.charAt(5)=='1') meter_upsST="ups_test.gif";
		else if(bits.charAt(3)=='1') meter_upsST="ups_damaged.gif";
		else meter_upsST="ups_default.gif";
	}

	/**
	 * The third token of the F reply that ReceiveCOM2 keeps in fileBATVOL.bak; 48 without one.
	 */
	public static double batteryvoltage()
	{
		try{
			File f=new File("JSystem"+System.getProperty("file.separator")+"fileBATVOL.bak");
			if(f.exists()){
				BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream(f)));
				String line=br.readLine();
				br.close();
				StringTokenizer st=new StringTokenizer(line);
				st.nextToken();
				st.nextToken();
				// The reply "#220.0 000 024.0 50.0" gives 24.0. An empty file makes
				// StringTokenizer throw, and that falls through to 48.
				return Double.parseDouble(st.nextToken());
			}
		}
		catch(Exception e){System.err.println("Exception : Class InputThread : batteryvoltage() : e : "+e);}
		// 48 is used when the file is missing, empty, short or unparsable.
		return 48.0;
	}
}
