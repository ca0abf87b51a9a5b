import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Calendar;

/**
 *
 *  This is the sending Thread for COM port 1.
 *
 */

class SendCOM1 extends Thread {

  /*
    This is the outputstream for COM port 1
   */
  OutputStream out;

  /*
    make this instance can be used by another class
   */
  StartCOM1 comApp;

  /*
   This is a constructor for SendCOM1.class
   */
  public SendCOM1(OutputStream out, StartCOM1 comApp) {
    // The sender only writes; comApp is consulted for its flag so the loop ends when the port is
    // switched off.
    this.out = out;
    this.comApp = comApp;
  }

  public void run() {
    try {
      BufferedOutputStream outstream = new BufferedOutputStream(out);
      // cycles is never incremented here, so the same polling byte value 1 is sent every loop.
      int cycles = 1;
      String filestring1 = null;
      String data;

      // the command file written by the other windows
      File dataFile = new File(String.valueOf(new StringBuffer().append("JSystem").append(System.getProperty("file.separator")).append("SendCmd.bak")));

      while(true){
        // Send the polling byte to determine the UPS status.
        outstream.write(cycles);
        outstream.flush();
        // One poll per second, ending on a whole second, so the schedule check below sees every
        // second, 0 included, however long the cycle's work takes within it.
        sleep(1000 - System.currentTimeMillis() % 1000);

        if(dataFile.exists()){
          // The command file is read line by line and recognised lines are acted on; unknown lines
          // are ignored and left in the file.
          BufferedReader inreader1 = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile)));

          while((filestring1 = inreader1.readLine()) != null){
            if(filestring1.equals( "3")){
              // Send 0x03 to UPS.
              outstream.write(0x03);
              outstream.flush();

              // Empty the command file.
              data = "";
              int stringsize = data.length();
              byte buffer[] = data.getBytes();
              FileOutputStream outfile = new FileOutputStream(dataFile,false);
              outfile.write(buffer, 0, stringsize);
              outfile.close();
	      }
              else if(filestring1.equals("upsdown")){
              // Send schedule down time commands
              MainFrame.readConfig();// Read the config file
              // 0xB9, 0xBC Stand for the upsdown commands
              int cmd1 = 0xB9;
              int cmd2 = 0xBC;
              // upsTime is written with write(int), so only its low 8 bits reach the UPS.
              int downTIME = MainFrame.upsTime;
              System.out.println("Send out upsdown : " + downTIME);

              int padding = 0x00;

	      outstream.write(cmd1);
              outstream.write(cmd2);
              outstream.write(downTIME);
              outstream.write(padding);

              outstream.flush();

              // Empty the command file.
              data = "";
              int stringsize = data.length();
              byte buffer[] = data.getBytes();
              FileOutputStream outfile = new FileOutputStream(dataFile,false);
              outfile.write(buffer, 0, stringsize);
              outfile.close();
            }
            else if(filestring1.equals("schedule")){
              // Send schedule commands
              MainFrame.readConfig();// Read the config file

              // Read in schedule time
              int dataSched = (int)MainFrame.schLONG;

              // Send the schedule time to UPS
              outstream.write(0x04);
              // The schedule time goes out as two bytes, high then low; for example 300 is sent as
              // 1 and 44. Values above 65535 lose their upper bits.
              outstream.write(dataSched/256);
              outstream.write(dataSched%256);
              outstream.flush();

              // write the schedule down time commands
              outstream.write(0xBA);
              outstream.write(0xBC);
              outstream.write(MainFrame.upsTime);
              outstream.write(0x00);

              outstream.flush();

              // Empty the command file
              data = "";
              int stringsize = data.length();

              byte buffer[] = data.getBytes();

              FileOutputStream outfile = new FileOutputStream(dataFile,false);

              outfile.write(buffer, 0, stringsize);

              outfile.close();
            }
          }

          inreader1.close();
        }

	Calendar calendar = Calendar.getInstance();

	// if the time now is 0 seconds.
	if(calendar.get(Calendar.SECOND) == 0){

        // Calculate schedule time
        MainFrame.caculateSchedule1();
        MainFrame.caculateSchedule2();

        try{
          // if the specified time come, if the countdown thread is dead.
          if((calendar.get(Calendar.YEAR) == MainFrame.year1) && ((calendar.get(Calendar.MONTH)+1) == MainFrame.month1) && (calendar.get(Calendar.DAY_OF_MONTH)== MainFrame.date1) && (calendar.get(Calendar.HOUR_OF_DAY) == MainFrame.hour1) && (calendar.get(Calendar.MINUTE) == MainFrame.minute1) && (JTableList.countdownthreadflag)){

            // caculate schedule time first
            MainFrame.caculateSchedule1();

	    // creating thread for countdown UPS
	    CountDownUPS seconds = new CountDownUPS(5);
	    seconds.start();

            // set the thread start flag as false, that can make sure Java starting only one countdown thread.
	    JTableList.countdownthreadflag = false;
          }
        // if the second days of the week specified time come, if the countdown thread is dead.
        if((JTableList.countdownthreadflag) && (calendar.get(Calendar.DAY_OF_WEEK) == MainFrame.date3) && (calendar.get(Calendar.HOUR_OF_DAY) == MainFrame.hour3) && (calendar.get(Calendar.MINUTE) == MainFrame.minute3)){

          // caculate schedule time
          MainFrame.caculateSchedule2();

          // creating thread for countdown UPS
          CountDownUPS seconds = new CountDownUPS(5);
          seconds.start();

          // set the thread start flag as false
          JTableList.countdownthreadflag = false;
        }
      }
      catch(Exception e1) {
        System.err.println(new StringBuffer().append("Exception : Class SendCOM1 : run() : e1 : ").append(e1));
      }
    }
    // stop when the port is switched off
    if(comApp.flag == false){
      // The flag is only checked after a full cycle, so shutdown can lag by at least a second.
      break;
    }
  }
}
catch(Exception e1){
  System.err.println(new StringBuffer().append("Exception : Class StartCOM1 : ").append("Class SendCOM1 : run() : e1 : ").append(e1));
}
try{
  // close the output buffer.
  out.close();
}catch(IOException e2){
  System.err.println(new StringBuffer().append("Exception : Class StartCOM1 : ").append("Class SendCOM1 : run() : e2 : ").append(e2));
}
}
}
