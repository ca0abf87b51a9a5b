import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 *
 *  This class is for creating switch button to turn on/off COM 1 port.
 *
 */

class Switcher1 extends Thread{

  /*
    make this instance can be used by another class
   */
  StartCOM1 comApp;

  /*
   This is a constructor for Switcher1.class
   */
  public Switcher1(StartCOM1 comApp){
    this.comApp = comApp;
  }

  public void run(){
    try{
      // waiting the threads to be reset, after changing the setting of port.
      sleep(3333);

      // path of the port setting file
      String filef = String.valueOf(new StringBuffer().append("JSystem").append(System.getProperty("file.separator")).append("file.doc"));
      BufferedReader inreader = new BufferedReader(new InputStreamReader(new FileInputStream(filef)));
      String reading = inreader.readLine();
      inreader.close();

      // An empty settings file, with no first line, means COM 1 is switched off: the flag stops
      // the sender loop, the streams and port close, and switcher() is called again.
      if(reading == null){
        comApp.flag = false;
        // close the input/output stream
        comApp.closeStream();
        // close the COM port
        StartCOM1.com.close();
        // recall the method switcher()
        comApp.switcher();
       }
    }

    catch(InterruptedException e1) {
      System.err.println(new StringBuffer().append("Exception : Class StartCOM1 : ").append("Class Switcher1 : run() : e1 :").append(e1));
    }

    catch(Exception e2) {
      System.err.println(new StringBuffer().append("Exception : Class StartCOM1 : ").append("Class Switcher1 : run() : e2 :").append(e2));
    }
  }
}
