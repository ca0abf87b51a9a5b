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
 *  This is the sending thread for COM port 2.
 *
 */

class SendCOM2 extends Thread {

  /*
    This is the outputstream for COM port 2
   */
  OutputStream out;

  /*
    make this instance can be used by another class
   */
  StartCOM2 comApp;

  /*
    sending delay in milliseconds
   */
  public static int sleepINT = 2000;

  /*
   This is a constructor for SendCOM2.class
   */
  public SendCOM2(OutputStream out, StartCOM2 comApp) {
    this.out = out;
    this.comApp = comApp;
  }

  public void run() {
    try{
      BufferedOutputStream outstream = new BufferedOutputStream(out);
      // Each command ends with 0x0D, the carriage return that terminates the line.
      byte q1commandBY[] = {0x51, 0x31, 0x0D};//send command"Q1\r"
      byte fcommandBY[] = {0x46, 0x0D};//send command "F\r"
      byte oicommandBY[] = {0x4F, 0x49, 0x0D};//send command"OI\r"
      // cycles starts at 1 and grows each loop, selecting which query goes out this second.
      int cycles = 1;
      String dataString = null;

      // the command file written by the other windows

        File dataFile = new File(String.valueOf(new StringBuffer().append("JSystem").append(System.getProperty("file.separator")).append("SendCmd.bak")));

      while(true){
        // Send Q1 commands per second to determine UPS status.
        // Send OI commands per 5 seconds and F commands per 9 seconds to obtain UPS&Battery Voltages.
        if((cycles % 5) == 0){ // in 5 seconds.

          // only if the OI command is enabled.
          if(MainFrame.OIcommandBO)
          {
              outstream.write(oicommandBY);
              outstream.flush();
          }

        }
        else if((cycles % 9) == 0){ // in 9 seconds.

          // only if the F command is enabled.
          if(MainFrame.FcommandBO)
          {
              outstream.write(fcommandBY);
              outstream.flush();
          }
        }
        else{
          outstream.write(q1commandBY);
          outstream.flush();
        }
	// delay, in order to ready for receiving; it ends on a whole second, so every second,
	// second 0 included, is seen by the schedule check below.
        sleep(1000 - System.currentTimeMillis() % 1000);

	// Turn off the specified outlets
        if(CountDownUPS.execute_OffupsBO){

          // if these are VGD54Plus UPS.
          if(CountDownUPS.vgdBO){

            outstream.write(CountDownUPS.vgdoutlet1BY);
            outstream.flush();
            // A half second pause separates the two outlet commands.
            sleep(500);
            outstream.write(CountDownUPS.vgdoutlet2BY);
            outstream.flush();
          }
          else{
            outstream.write(CountDownUPS.upsoffBY);
            outstream.flush();
          }
        }

        // Send schedule down time commands
        if(CountDownUPS.scheduleBO){

          MainFrame.caculateSchedule1();
          MainFrame.caculateSchedule2();

          String schedule_downString = "";

          // Obtain schedule time & UPS down time first.
          int downtime = MainFrame.upsTime;
          int chsTimer = (int)MainFrame.schLONG; // change long variable to int

          // pad the schedule time to five digits.
          if(chsTimer < 10){
            // The UPS down time always takes two digits: 2 gives "S02", 12 gives "S12".
            schedule_downString = String.format("S%02d", downtime) + "R0000" + String.valueOf(chsTimer);
          }
          else if((chsTimer < 100) && (chsTimer >= 10)){
            schedule_downString = String.format("S%02d", downtime) + "R000" + String.valueOf(chsTimer);
          }
          else if((chsTimer < 1000) && (chsTimer >= 100)){
            schedule_downString = String.format("S%02d", downtime) + "R00" + String.valueOf(chsTimer);
          }
          else if((chsTimer < 10000) && (chsTimer >= 1000)){
            schedule_downString = String.format("S%02d", downtime) + "R0" + String.valueOf(chsTimer);
          }
          else if((chsTimer < 100000) && (chsTimer >= 10000)){
            schedule_downString = String.format("S%02d", downtime) + "R" + String.valueOf(chsTimer);
          }

	  //write the command to UPS
          for(int iSCHDOWN = 0; iSCHDOWN < schedule_downString.length(); iSCHDOWN++){
            outstream.write(schedule_downString.charAt(iSCHDOWN));
          }

          // add 0x0D to the ending
          outstream.write(0x0D);
          outstream.flush();

          // the schedule command has been sent
          CountDownUPS.scheduleBO = false;
        }

        // after "10" cycles, send the commands in the command file and reread the config each 2 cycles.
        if(cycles >= 10){

          if(dataFile.exists()){

            BufferedReader inreader1 = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile)));

            while((dataString = inreader1.readLine()) != null){

              byte dataBytes[] = dataString.getBytes();
              // Each line is sent with a trailing carriage return appended; an empty line sends
              // just 0x0D.
              byte dataBytesEnter[] = new byte[dataBytes.length + 1];
              dataBytesEnter[dataBytesEnter.length-1] = 0x0D;

              for(int i = 0; i < dataBytes.length; i++){
                dataBytesEnter[i] = dataBytes[i];
              }

              outstream.write(dataBytesEnter);
              outstream.flush();
            }

            inreader1.close();

            // make the command file as null
            dataString = "";
            int stringsize = dataString.length();

            byte buffer1[] = dataString.getBytes();

            // The file is emptied after every line has been sent, even lines that were sent as
            // received.
            FileOutputStream outfile = new FileOutputStream(dataFile,false);
            outfile.write(buffer1, 0, stringsize);
            outfile.close();
          }

      	  // Once past cycle 10, the config is reread on even cycles, about every two seconds.
      	  if((cycles%2) == 0){
	    MainFrame.readConfig();
        	}

        }

        Calendar currentCalendar = Calendar.getInstance();

        // if the time now is 0 seconds.
	if(currentCalendar.get(Calendar.SECOND) == 0){

          // Calculate schedule time
          MainFrame.caculateSchedule1();
	  MainFrame.caculateSchedule2();

	  try{
            // if the specified time come, if the countdown thread is dead.
            if((currentCalendar.get(Calendar.YEAR) == MainFrame.year1) && ((currentCalendar.get(Calendar.MONTH)+1) == MainFrame.month1) && (currentCalendar.get(Calendar.DAY_OF_MONTH)== MainFrame.date1) && (currentCalendar.get(Calendar.HOUR_OF_DAY) == MainFrame.hour1) && (currentCalendar.get(Calendar.MINUTE) == MainFrame.minute1) && (JTableList.countdownthreadflag)){

              // caculate schedule time first
	      MainFrame.caculateSchedule1();

	      // creating thread for countdown UPS
	      CountDownUPS seconds = new CountDownUPS(5);
	      seconds.start();

              // set the thread start flag as false, that can make sure Java starting only one countdown thread.
	      JTableList.countdownthreadflag = false;
            }

      	    // if the second days of the week specified time come, if the countdown thread is dead.
            if((JTableList.countdownthreadflag) && (currentCalendar.get(Calendar.DAY_OF_WEEK) == MainFrame.date3) && (currentCalendar.get(Calendar.HOUR_OF_DAY) == MainFrame.hour3) && (currentCalendar.get(Calendar.MINUTE) == MainFrame.minute3)){

              // caculate schedule time
	      MainFrame.caculateSchedule2();

	      // creating thread for countdown UPS
	      CountDownUPS seconds = new CountDownUPS(5);
	      seconds.start();

              // set the thread start flag as false
	      JTableList.countdownthreadflag = false;
            }
          }
          catch(Exception e){
            System.err.println(new StringBuffer().append("Exception : Class SendCOM2 : run() : ").append(e));
	   }
	}

        // cycles is an int and keeps growing for as long as the port stays on.
        cycles++;// indicate UPS's working times

        // stop when the port is switched off
        if(comApp.flag == false){
          break;
        }
      }
    }
    catch(Exception e1){
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("Class SendCOM2 : run() : e1 :").append(e1));
    }

    try{
      // close the output buffer.
      out.close();
    }
    catch(IOException e2){
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("Class SendCOM2 : run() : e2 :").append(e2));
    }
  }
}
