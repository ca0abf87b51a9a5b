import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 *
 *  This class is for creating switch button to turn on/off COM 2 port.
 *
 */

class Switcher2 extends Thread{

  /*
    make this instance can be used by another class
   */
  StartCOM2 comApp;

  /*
   This is a constructor for Switcher2.class
   */
  public Switcher2(StartCOM2 comApp){
    this.comApp = comApp;
  }

  public void run(){
    try{
      // waiting the threads to be reset, after changing the setting of port.
      sleep(3333);

      String filef = String.valueOf(new StringBuffer().append("JSystem").append(System.getProperty("file.separator")).append("file.doc"));
      BufferedReader inreader = new BufferedReader(new InputStreamReader(new FileInputStream(filef)));
      // Only an empty file means no answer. Any line, even a short one, keeps the Q1 protocol.
      String reading = inreader.readLine();
      inreader.close();

      // No answer to the Q1 protocol either: stop its threads, close the port and hand back to
      // the 1200 protocol.
      if(reading == null){
        // StartCOM2.flag is cleared before the streams close so its threads stop rather than read
        // a closed port.
        StartCOM2.flag = false;
        comApp.closeStream();
        comApp.com.close();
        // StartCOM1 may switch back here again, so the two protocols alternate until one answers.
        new StartCOM1();
      }
    }

    catch(Exception e1) {
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("Class Switcher2 : run() : e1 :").append(e1));
    }
  }
}
