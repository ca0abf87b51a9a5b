import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

/**
 *
 *  This class is the root of COM port 2 threads.
 *
 */
public class StartCOM2 {

  /*
    for receiving/sending 
   */
  InputStream in;
  /**
   * Both streams come from the port opened in the constructor and are closed by closeStream.
   */
  OutputStream out;

  /*
    help to creating a COM port
   */
  CommPortIdentifier thecom = null;
  CommPort com = null;

  /*
    name of the port, used in error messages
   */
  static String portName;

  /*
    help to control the resetting of threads
   */
  static boolean flag;

  /*
    make this instance can be used by another class
   */
  StartCOM1 comport1App;
  
  /*
   This is a constructor for StartCOM2.class
   */
  public StartCOM2(StartCOM1 comport1App){

    // flag is static, so every StartCOM2 shares it; setting it true here lets the sender loops run
    // again after a reset.
    flag = true;
    this.comport1App = comport1App;
    
    // Initialize COM 2 port
    try{
      // The port name is taken from MainFrame, while the static portName field used in the error
      // message is never set here.
      thecom = CommPortIdentifier.getPortIdentifier(MainFrame.portName);
      // The port is opened under the owner name "UPSMON", waiting up to 10 ms if it is held.
      com = thecom.open("UPSMON", 10);
    }
    catch(PortInUseException e1) {
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("StartCOM2() : e1 : This Port had been occupied by the other program:").append(e1));
      // If Port is in use then close; com is still null when the open failed.
      if(com != null) com.close();

    }catch(NoSuchPortException e2) {
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("StartCOM2() : e2 : CommPortIdentifier can't detect ").append(portName).append(" this port : ").append(e2));

      // If the port doesn't exist then close.
      if(com != null) com.close();
    }catch(Exception e3){
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("StartCOM2() : e3 : Other Exceptions : ").append(e3));
    }

    // Set Port Parameters and send data if the port is opened
    try{
      com.disableReceiveThreshold();
      com.disableReceiveTimeout();
      com.disableReceiveFraming();
      // Serial setup: 2400 baud, 8 data bits, 1 stop bit, no parity, flow control mode 0; DTR is
      // raised.
      com.setInputBufferSize(64);
      com.setOutputBufferSize(64);
      ((SerialPort)com).setSerialPortParams(2400, 8, 1, 0);
      ((SerialPort)com).setFlowControlMode(0);
      ((SerialPort)com).setDTR(true);
    
      out = com.getOutputStream();
      // The sender starts before the receiver, so the first query can go out before the input
      // stream is taken.
      SendCOM2 d = new SendCOM2(out, this);
      d.start();
    
      in = com.getInputStream();
      ReceiveCOM2 r = new ReceiveCOM2(in, comport1App, this);
      r.start();

      // creating switcher2
      Switcher2 sw2 = new Switcher2(this);
      sw2.start();
    }
    catch(UnsupportedCommOperationException e4) {
      // If something wrong with port then close.
      com.close();

      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("StartCOM2() : e4 : UnsupportedCommOperationException :").append(e4));
    }
    catch(Exception e5){
      // If something wrong with port then close; without an opened port com is null here.
      if(com != null) com.close();
      
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("StartCOM2() : e5 : ").append(e5));
    }
  }
  
  /*
   Close the input/output stream
   */
  public void closeStream(){

    try{
      // close the input and output streams.
      in.close();
      out.close();
    }
    catch(Exception e){
      System.err.println(new StringBuffer().append("Exception : Class StartCOM2 : ").append("closeStream() : e1 : ").append(e));
    }
  }

  /*
    close this JVM
   */
  public void terminate(){
    System.out.println("UPSMON exit!");
    // Exits the whole JVM, not just the COM 2 threads.
    System.exit(0);
  }
}
