/*
 * Runs as an endless background poller that, once a second, copies InputThread's six static
 * readings into MeterCenter's text fields and angle array. The fields turn green while any reading
 * is non-zero and white when all six are zero. appCenter is repainted only when a reading leaves a
 * band around the values from the last repaint.
 */
import java.awt.Color;

class InputThreadCenter extends Thread
{

	MeterCenter appCenter;
	/**
	 * These are the baselines from the last repaint, one for each reading. They start at 0, so the
	 * first readings more than the tolerance away from 0 trigger a repaint.
	 */
	int tempRepaint1,tempRepaint2,tempRepaint3,tempRepaint4,tempRepaint5,tempRepaint6;

	public InputThreadCenter(MeterCenter appCenter1){appCenter=appCenter1;}

	public void run()
	{

	    boolean icontestconn,repainted;

		while(true){

			icontestconn=true;

			try{

				// all readings zero means no connection to the UPS
				if ( ! ( (InputThread.meter_ipvoltage!=0)||(InputThread.meter_opvoltage!=0)||(InputThread.meter_loadlevel!=0)||(InputThread.meter_ipfrequency!=0)||(InputThread.meter_temperature!=0)||(InputThread.meter_batterylevel!=0) ))
				{
					icontestconn=false;
				}

				if(icontestconn){

					MeterCenter.jtextC1.setBackground(Color.green);
					MeterCenter.jtextC2.setBackground(Color.green);
					MeterCenter.jtextC3.setBackground(Color.green);
					MeterCenter.jtextC4.setBackground(Color.green);
					MeterCenter.jtextC5.setBackground(Color.green);
					MeterCenter.jtextC6.setBackground(Color.green);

				}
				else {

					MeterCenter.jtextC1.setBackground(Color.white);
					MeterCenter.jtextC2.setBackground(Color.white);
					MeterCenter.jtextC3.setBackground(Color.white);
					MeterCenter.jtextC4.setBackground(Color.white);
					MeterCenter.jtextC5.setBackground(Color.white);
					MeterCenter.jtextC6.setBackground(Color.white);

				}

	    		MeterCenter.jtextC1.setText(String.valueOf(InputThread.meter_ipvoltage));//Input Voltage
	    		MeterCenter.jtextC2.setText(String.valueOf(InputThread.meter_opvoltage));//Output Voltage
	    		MeterCenter.jtextC3.setText(String.valueOf(InputThread.meter_loadlevel));//Loading Level
	    		MeterCenter.jtextC4.setText(String.valueOf(InputThread.meter_ipfrequency));//Frequency
	    		MeterCenter.jtextC5.setText(String.valueOf(InputThread.meter_temperature));//Temperature
	    		MeterCenter.jtextC6.setText(String.valueOf(InputThread.meter_batterylevel));//Battery Level

				// angle is updated on every pass, even when no repaint follows.
				MeterCenter.angle[0]=InputThread.meter_ipvoltage;
	    		MeterCenter.angle[1]=InputThread.meter_opvoltage;
	    		MeterCenter.angle[2]=InputThread.meter_loadlevel;
	    		MeterCenter.angle[3]=InputThread.meter_ipfrequency;
	    		MeterCenter.angle[4]=InputThread.meter_temperature;
	    		MeterCenter.angle[5]=InputThread.meter_batterylevel;

	    		//avoid the abrupt wave of the figure
	    		//repaint only when a reading moves beyond its tolerance
	    		repainted=true;
	    		// The band is ±3 for the first five readings and ±2 for battery level, with both
	    		// limits exclusive: with a baseline of 220, a reading of 223 does not repaint and
	    		// 224 does. The else-if chain stops at the first reading outside its band, so at
	    		// most one repaint is requested per pass.
	    		if ((MeterCenter.angle[0]>tempRepaint1+3)||(MeterCenter.angle[0]<tempRepaint1-3))	appCenter.repaint();
				else if (((MeterCenter.angle[1]>tempRepaint2+3)||(MeterCenter.angle[1]<tempRepaint2-3)))	appCenter.repaint();
				else if ((MeterCenter.angle[2]>tempRepaint3+3)||(MeterCenter.angle[2]<tempRepaint3-3))	appCenter.repaint();
				else if ((MeterCenter.angle[3]>tempRepaint4+3)||(MeterCenter.angle[3]<tempRepaint4-3))	appCenter.repaint();
				else if ((MeterCenter.angle[4]>tempRepaint5+3)||(MeterCenter.angle[4]<tempRepaint5-3))	appCenter.repaint();
				else if ((MeterCenter.angle[5]>tempRepaint6+2)||(MeterCenter.angle[5]<tempRepaint6-2))	appCenter.repaint();
				else repainted=false;

	    		// The baseline is the last repainted reading, so a slow drift repaints once it adds
	    		// up beyond the tolerance.
	    		if (repainted) {
	    		tempRepaint1=MeterCenter.angle[0];tempRepaint2=MeterCenter.angle[1];tempRepaint3=MeterCenter.angle[2];
				tempRepaint4=MeterCenter.angle[3];tempRepaint5=MeterCenter.angle[4];tempRepaint6=MeterCenter.angle[5];
	    		}

				// sleep is static and pauses this thread; the catch below keeps the loop running
				// after an exception in a pass.
				this.sleep(1000);//update per second

			}
			catch(Exception e){System.err.println("Exception : Class InputThreadCenter : run() : "+e);}
		}
	}
}
