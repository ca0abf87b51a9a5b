import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

/**
 *
 *  This class is the root of COM port 1 threads: the 1200 baud protocol, tried first.
 *
 */
public class StartCOM1 {

  /*
    for receiving/sending
   */
  InputStream in;
  OutputStream out;

  /*
    the opened port; Switcher1 closes it
   */
  static CommPort com = null;

  /*
    help to control the resetting of threads
   */
  static boolean flag;

  /*
   This is a constructor for StartCOM1.class
   */
  public StartCOM1(){

    // The flag is set true before any thread starts, so a restart after Switcher2 cleared the
    // flags runs again.
    flag = true;

    // Open the port at 1200 baud, then start the sender, the receiver and the switcher.
    try{
      // The owner name is "UPSMON" and the open waits at most 10 ms for the port.
      com = CommPortIdentifier.getPortIdentifier(MainFrame.portName).open("UPSMON", 10);
      com.disableReceiveThreshold();
      com.disableReceiveTimeout();
      com.disableReceiveFraming();
      // There are 64-byte buffers each way.
      com.setInputBufferSize(64);
      com.setOutputBufferSize(64);
      ((SerialPort)com).setSerialPortParams(1200, 8, 1, 0);
      ((SerialPort)com).setFlowControlMode(0);
      ((SerialPort)com).setDTR(true);

      out = com.getOutputStream();
      // The sender, receiver and switcher share this instance, so in and out must be set before
      // each start.
      new SendCOM1(out, this).start();

      in = com.getInputStream();
      new ReceiveCOM1(in, this).start();

      new Switcher1(this).start();
    }
    catch(Exception e1){
      System.err.println(new StringBuffer().append("Exception : Class StartCOM1 : ").append("StartCOM1() : e1 : ").append(MainFrame.portName).append(" : ").append(e1));
      // The port is closed on failure, but com keeps the closed port.
      if(com != null) com.close();
    }
  }

  /*
   Close the input/output stream
   */
  public void closeStream(){

    try{
      // If the constructor failed, in or out may be null. The exception is caught and printed.
      in.close();
      out.close();
    }
    catch(Exception e){
      System.err.println(new StringBuffer().append("Exception : Class StartCOM1 : ").append("closeStream() : e1 : ").append(e));
    }
  }

  /*
    The UPS did not answer at 1200 baud: try the 2400 baud Q1 protocol.
   */
  public void switcher(){
    // The Q1 side receives this instance.
    new StartCOM2(this);
  }
}
