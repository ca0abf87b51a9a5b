/*
 * Reads a UPS serial status stream on its own thread, rebuilds a 16-byte frame from it, and turns
 * that frame into a status line whose first 46 characters are written to JSystem/file.doc. run()
 * stores each unsigned byte in a 16-slot buffer at the stream offset modulo 16. After every read
 * it splits bytes 9 and 10 into bits and calls caculate. caculate first runs decoders that fill
 * shared fields: the model from byte 11, rating and nominal voltage from byte 12, flags from byte
 * 9, T from byte 6, and raw fallbacks from bytes 1, 3, 4 and 7. It then runs the value methods
 * that read those fields to compute input and output voltage, load, both frequencies and battery
 * percent, each also kept in INputAVolt2. The call order in caculate matters, because later
 * methods read fields and fallback values that earlier ones set.
 */
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * All fields are instance state shared between the decoding methods. Each caculate call overwrites
 * only the fields its matching branches reach, so a value from an earlier frame persists whenever
 * no branch matches the current one.
 */
class ReceiveCOM1 extends Thread {

  /**
   * Serial input; run wraps it in a BufferedInputStream and closes that wrapper, and with it this
   * stream, when the loop ends.
   */
  InputStream in;
  /**
   * Owner whose flag field is checked after each processed read; false stops the thread.
   */
  StartCOM1 comApp;

  /**
   * Model code 1 to 15 set by ups(); it stays 0 until a recognised model byte arrives, and the
   * per-model branches below all test it.
   */
  byte UPSType;
  /**
   * Bit 7 of byte 9, 0 or 1; opfrequency reports 0 Hz while it is 1.
   */
  byte SDMode;
  /**
   * Rated VA taken from the tables below. It keeps 500, or its last value, whenever byte 12 gives
   * no valid index for the current model.
   */
  int VARating = 500;
  /**
   * Rating tables indexed by the high nibble of byte 12 minus one, with cacuiVA choosing the table
   * by model. Example: byte 12 = 0x29 gives index 1, so a model 1 unit reads 500 VA. Some tables
   * repeat a value at two indexes, and B also holds 1001 and 1201, which later branches test
   * separately from 1000 and 1200.
   */
  int VARatingsA[] = {425, 500, 525, 625, 800, 1000, 1200, 1500, 1600, 2200, 2200, 2500, 3000, 5000};
  int VARatingsB[] = {250, 350, 500, 650, 850, 500, 600, 750, 800, 1000, 1200, 1200, 1001, 1201};
  int VARatingsC[] = {500, 650, 800};
  int VARatingsD[] = {520, 320, 320, 350, 350, 500};
  int VARatingsE[] = {600, 600, 1000, 1000};
  int VARatingsF[] = {400, 500, 600, 800, 801, 1000, 1200, 1500, 2000};
  /**
   * Nominal line voltage by the low nibble of byte 12 (0 to 10); byte 12 = 0x29 gives index 9, so
   * IVoltage = 230.
   */
  int INVoltage[] = {100, 110, 115, 120, 115, 115, 115, 200, 220, 230, 240};
  int UPS1Load200VA[] = {94, 94, 94, 94, 94, 94, 94, 120, 120, 115, 110};
  int UPS1Load200VAI[] = {84, 77, 74, 70, 74, 74, 74, 77, 77, 74, 70};
  int UPS1Load425VA[] = {99, 88, 84, 80, 84, 84, 84, 86, 86, 81, 76};
  int UPS1Load425VAI[] = {60, 54, 51, 48, 51, 51, 51, 53, 53, 50, 48};
  int UPS1Load525VA[] = {127, 113, 106, 100, 106, 106, 106, 109, 109, 103, 97};
  int UPS1Load525VAI[] = {81, 72, 67, 62, 67, 67, 67, 65, 65, 62, 59};
  int UPS1Load625VA[] = {131, 115, 107, 103, 107, 107, 107, 110, 110, 105, 99};
  int UPS1Load625VAI[] = {79, 70, 67, 64, 67, 67, 67, 65, 65, 61, 58};
  int UPS3N100Load[] = {29, 42, 58, 71, 84, 58, 67, 81, 84, 131, 145, 145, 129, 145};
  int UPS3N100LoadI[] = {18, 22, 34, 45, 54, 34, 60, 75, 54, 89, 106, 106, 89, 106};
  int UPS3N115Load[] = {29, 42, 58, 71, 84, 58, 67, 81, 84, 131, 145, 145, 129, 145};
  int UPS3N115LoadI[] = {20, 24, 37, 49, 58, 37, 52, 43, 71, 89, 106, 106, 89, 106};
  int UPS3P220Load[] = {29, 18, 25, 33, 42, 25, 32, 32, 40, 48, 56, 56, 48, 56};
  int UPS3P220LoadI[] = {15, 13, 20, 26, 33, 20, 30, 36, 38, 43, 50, 50, 43, 50};
  /**
   * Model 4 and model 7 divisor arrays start as zeros and are filled with fixed values inside
   * cacuload before each use.
   */
  int UPS4BN100Load[] = new int[3];
  int UPS4BN100LoadI[] = new int[3];
  int UPS4BN115Load[] = new int[3];
  int UPS4BN115LoadI[] = new int[3];
  int UPS4BP220Load[] = new int[3];
  int UPS4BP220LoadI[] = new int[3];
  int UPS4BP240LoadI[] = new int[3];
  int UPS7Load[] = new int[11];
  int UPS7LoadI[] = new int[11];
  /**
   * Model 9 tables: the N100 and N115 ones hold 11 entries, so cacuload accepts rating indexes 0
   * to 10 for them but 0 to 13 for the 220 V ones.
   */
  int UPS9N100Load[] = {29, 42, 58, 71, 84, 58, 67, 81, 84, 131, 145};
  int UPS9N100LoadI[] = {18, 22, 34, 45, 54, 34, 60, 75, 54, 89, 106};
  int UPS9N115Load[] = {29, 42, 77, 96, 119, 77, 96, 96, 119, 131, 145};
  int UPS9N115LoadI[] = {20, 24, 45, 56, 71, 45, 52, 43, 71, 89, 106};
  int UPS9P220Load[] = {29, 18, 25, 33, 42, 25, 32, 32, 40, 48, 56, 56, 48, 56};
  int UPS9P220LoadI[] = {15, 13, 20, 26, 33, 20, 30, 36, 38, 43, 50, 50, 43, 50};
  /**
   * Input volts for raw byte 2 values 82 to 169 (88 entries, index = byte − 82), used by 1000 VA
   * models 3 and 9 below 200 V; byte 2 = 119 gives index 37 and 100 V.
   */
  int INputVArray[] = {70, 70, 71, 72, 73, 74, 75, 75, 76, 77, 78, 79, 80, 80,
      81, 82, 83, 84, 85, 85, 86, 87, 88, 89, 90,
      90, 91, 92, 93, 94, 95, 95, 96, 96, 97, 98,
      99, 100, 100, 101, 101, 102, 103, 103, 104, 105,
      107, 108, 109, 110, 110, 111, 112, 113, 113, 114,
      114, 115, 115, 116, 117, 118, 118, 119, 120, 121,
      122, 123, 123, 124, 125, 126, 127, 128, 128, 129,
      130, 132, 133, 134, 135, 136, 137, 138, 139, 140,
      142, 145};
  /**
   * Latest computed values by slot: 1 output voltage, 2 load, 3 input frequency, 4 output
   * frequency, 5 battery percent. No method in this class writes slot 0.
   */
  int INputAVolt2[] = new int[6];
  /**
   * One slot holding the input voltage; cacuinV seeds it with raw byte 1 and cacuinvoltage
   * replaces it when its model branch matches.
   */
  double IInputVoltage[] = new double[1];
  /**
   * Byte 9 flags as 0 or 1: INV is bit 0, BatLow bit 1, Boost1 bit 2, AVR bit 3, AVRMode bit 4. T
   * is byte 6 halved and drives the inverter-mode output estimate.
   */
  int AVR;
  int AVRMode;
  int T;
  int Boost1;
  int INV;
  int IVoltage;
  /**
   * Rounded input voltage from cacuinvoltage; ipfrequency reads it, so it must be set earlier in
   * the same cycle.
   */
  int InVoltage;
  /**
   * Half-width in volts of the band around IVoltage used to clamp inverter-mode output voltage.
   */
  int ErrorVal;
  int BatLow;
  /**
   * Working load and battery values, seeded with raw bytes 4 and 7 and then replaced by cacuload
   * and battery.
   */
  double ILoad;
  double IBatt;
  /**
   * Only slot 3 is used. It carries the output voltage from cacuovol through cacuinvoltage to
   * cacuonvoltage.
   */
  double IOVoltage[] = new double[6];
  /**
   * Scratch coefficients for the inverter-mode output estimate: X scales byte 1 (or byte 15), Y
   * multiplies the square root, Z multiplies byte 0, and BoostData, built from BData or a
   * constant, applies the AVR factor.
   */
  double r1DataX;
  double r1DataY;
  double r1DataZ;
  double BoostData;
  double sqrtest;
  double BData;
  /**
   * Model 1 inverter coefficients by rating index 0 to 12. The 1v set is for nominal voltage below
   * 200 and the 2v set for 200 and above.
   */
  double r1DataX1v[] = {1, 1, 1, 1, 0.945, 0.945, 0.945, 0.127, 0.127, 0.945, 0.945, 0.945, 0.256};
  double r1DataY1v[] = {0.85, 0.85, 0.85, 0.88, 0.9, 0.9, 0.9, 6.6, 6.6, 0.87, 0.87, 0.87, 3.29};
  double r1DataZ1v[] = {1.03, 0.78, 0.78, 0.72, 0.55, 0.55, 0.55, 0.5, 0.5, 0.43, 0.43, 0.43, 0.3};
  double r1DataX2v[] = {1, 1, 1, 1, 1.89, 1.89, 1.89, 0.127, 0.127, 1.89, 1.89, 1.89, 0.256};
  double r1DataY2v[] = {1.73, 1.74, 1.74, 1.77, 0.9, 0.9, 0.9, 13.204, 13.204, 0.88, 0.88, 0.88, 6.645};
  double r1DataZ2v[] = {1.15, 0.9, 0.9, 0.75, 1.1, 1.1, 1.1, 0.8, 0.8, 0.86, 0.86, 0.86, 0.7};
  /**
   * Bits of bytes 9 and 10, index 0 the least significant, refreshed by run before each caculate.
   */
  int byte9Bits[] = {0, 0, 0, 0, 0, 0, 0, 0};
  int byte10Bits[] = {0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * Static, so it is shared by every instance: upstype.bak is written successfully at most once
   * per JVM, and the flag is cleared only after a write that did not throw.
   */
  static boolean writeUpsTypeBak = true;

  /**
   *
   * 建構式
   */
  public ReceiveCOM1(InputStream in, StartCOM1 comApp) {
    // Only stores the references; reading starts when the thread is started and run() executes.
    this.in = in;
    this.comApp = comApp;
  }

  /**
   *
   * 執行緒執行內容
   */
  public void run() {
    // Declared outside the try so the finally block can close it however the loop ends.
    BufferedInputStream bis = null;
    try {
      // pos is the slot for the next byte and survives across reads, so a frame may arrive split
      // over several reads. buf keeps the latest byte seen at each offset modulo 16; nothing here
      // looks for a frame start marker.
      int pos = 0;
      int buf[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      bis = new BufferedInputStream(in);
      // Copies of slots 9 and 10 taken as bytes arrive; they start at 0 and keep their value
      // through reads that do not reach those slots.
      int b9 = 0, b10 = 0;
      while (true) {
        // read blocks until some input is available and returns up to 64 bytes, or -1 at end of
        // stream, which ends the loop.
        byte[] buffer = new byte[64];
        int len = bis.read(buffer);
        if (len == -1) {
          break;
        }
        try {
          for (int i = 0; i < len; i++) {
            int val = buffer[i];
            // Java bytes are signed, so values 128 to 255 arrive negative; adding 256 restores 0
            // to 255, e.g. -1 becomes 255.
            if (val < 0) {
              val = 256 + val;
            }
            buf[pos] = val;
            if (pos == 9) {
              b9 = val;
            } else if (pos == 10) {
              b10 = val;
            }
            pos++;
            // Wrap after 16 bytes so the next byte overwrites slot 0 of the same frame buffer.
            if (pos == 16) {
              pos = 0;
            }
          }
          // Decoding runs once per read, not once per complete frame, so caculate can see a buffer
          // that mixes bytes of two frames when a read stops mid-frame.
          byte_9tobit(b9);
          byte_10tobit(b10);
          caculate(buf);
        } catch (Exception e1) {
          // A failure while decoding one read is printed and the loop carries on with the next
          // read.
          System.err.println("Exception : Class StartCOM1 : Class ReceiveCOM1 : run() : e1 :" + e1);
        }
        // flag is tested only after a read returns, so a thread blocked in read() stops only once
        // data or end of stream arrives.
        if (!comApp.flag) {
          break;
        }
      }

    } catch (Exception e2) {
      System.err.println("Exception : Class StartCOM1 : Class ReceiveCOM1 : run() : e2 :" + e2);
    } finally {
      // Closing the buffered wrapper also closes the underlying serial stream.
      try {
        if (bis != null) {
          bis.close();
        }

      } catch (Exception e3) {
        System.err.println("Exception : Class StartCOM1 : Class ReceiveCOM1 : run() : e3 :" + e3);
      }

    }
  }

  /**
   *
   * 計算UPS狀態值，並將46字元的狀態字串寫入 JSystem/file.doc
   */
  public void caculate(int otherData[]) {
    // ups must set UPSType before cacuiVA picks a rating table. The flag decoders, oriload,
    // cacubatt, cacuivoltage, cacuinV and cacuovol must all run before the value methods below,
    // which read those fields and fall back to the raw values stored here when no model branch
    // matches.
    ups(otherData);
    shutdownflag(otherData);
    cacuiVA(otherData);
    cacuAVR(otherData);
    cacuAVRMode(otherData);
    cacuT(otherData);
    cacuboost1(otherData);
    cacuINV(otherData);
    cacubatlow(otherData);
    oriload(otherData);
    cacubatt(otherData);
    cacuivoltage(otherData);
    cacuinV(otherData);
    cacuovol(otherData);
    // Builds "(" + input V + " 140.0 " + output V + load + input Hz + battery + output Hz + eight
    // flag digits. With 220.0, 220.0, 45, 60.0, 87.0 and 50.0, every field fills its width and the
    // line is exactly 46 characters.
    String statusLine = "(";
    // cacuinvoltage returns a whole number such as "220"; parsing it as a double and appending
    // gives "220.0". The branches pad to five characters, so 95 becomes "095.0" and 0 becomes
    // "000.0".
    String IIVoltage = cacuinvoltage(otherData);
    double IIVnum = Double.parseDouble(IIVoltage);
    if(IIVnum == 0){
      statusLine = statusLine + "000.0";
    }else if(IIVnum < 10){
      statusLine = statusLine + "00" + IIVnum;
    }else if(IIVnum < 100){
      statusLine = statusLine + "0" + IIVnum;
    }else{
      statusLine = statusLine + IIVnum;
    }
    // Fixed field between the two voltages; its trailing space separates it from the output
    // voltage.
    statusLine = statusLine + " 140.0 ";
    // Must follow cacuinvoltage, which for several models leaves in IOVoltage[3] the output
    // voltage that cacuonvoltage keeps on mains.
    String IOVoltage = cacuonvoltage(otherData);
    double IOVnum = Double.parseDouble(IOVoltage);
    if(IOVnum == 0){
      statusLine = statusLine + "000.0";
    }else if(IOVnum < 10){
      statusLine = statusLine + "00" + IOVnum;
    }else if(IOVnum < 100){
      statusLine = statusLine + "0" + IOVnum;
    }else{
      statusLine = statusLine + IOVnum;
    }
    // Load is an integer percent; values below 100 take three digits, e.g. 5 becomes " 005" and 45
    // becomes " 045".
    int Iloadvalue = Integer.parseInt(cacuload(otherData));
    if(Iloadvalue < 10){
      statusLine = statusLine + " 00" + Iloadvalue;
    }else{
      statusLine = statusLine + " 0"+ Iloadvalue;
    }
    // ipfrequency must run after cacuinvoltage, because it reports 0 when the new InVoltage is 20
    // or less; 60 prints as " 60.0" and 0 as " 00.0".
    double IIFrequency = Double.parseDouble(ipfrequency(otherData));
    if(IIFrequency < 10.0){
      statusLine = statusLine + " 0" + IIFrequency;
    }else{
      statusLine = statusLine + " " + IIFrequency;
    }

    // battery returns a rounded value such as "87.0". 100.0 is shown as 99.9 so the field keeps
    // four characters, and values below 10 get a leading zero, e.g. " 05.0".
    double IBattData = Double.parseDouble(battery(otherData));

    if (IBattData >= 100.0) {
      statusLine = statusLine + " 99.9";
    } else if (IBattData < 10.0) {
      statusLine = statusLine + " 0" + IBattData;
    } else {
      statusLine = statusLine + " " + IBattData;
    }
    // SDMode, set by shutdownflag earlier in this call, decides whether this is forced to 0.
    double IOFrequency = Double.parseDouble(opfrequency(otherData));
    if(IOFrequency < 10.0){
      statusLine = statusLine + " 0" + IOFrequency;
    }else{
      statusLine = statusLine + " " + IOFrequency;
    }

    // The eight flag digits in order are byte 9 bit 0 (INV), bit 1 (BatLow), bit 3 (AVR), byte 10
    // bit 0, a constant 1, byte 10 bit 2, byte 9 bit 7 (SDMode), and a constant 0.
    if(byte9Bits[0] == 1){
      statusLine = statusLine + " 1";
    }else{
      statusLine = statusLine + " 0";
    }
    if(byte9Bits[1] == 1){
      statusLine += "1";
    }else{
      statusLine += "0";
    }
    if(byte9Bits[3] == 1){
      statusLine += "1";
    }else{
      statusLine += "0";
    }
    if(byte10Bits[0] == 1){
      statusLine += "1";
    }else{
      statusLine += "0";
    }
    statusLine += "1";
    if(byte10Bits[2] == 1){
      statusLine += "1";
    }else{
      statusLine += "0";
    }
    if(byte9Bits[7] == 1){
      statusLine += "1";
    }else{
      statusLine += "0";
    }
    statusLine += "0";
    // Only a line of at least 46 characters is written, and only its first 46 bytes; a shorter
    // line leaves the previous file as it was.
    if(statusLine.length() >= 46){
        FileOutputStream fos;
        try {
            // The path is relative to the working directory, and append=false replaces the file on
            // each cycle, so readers see only the latest status.
            fos = new FileOutputStream("JSystem" + System.getProperty( "file.separator" ) + "file.doc", false);
            // The line holds only ASCII characters, so 46 characters encode to 46 bytes.
            fos.write(statusLine.getBytes(),0,46);
            fos.flush();
            fos.close();
            fos = null;
        }catch(Exception e1){
            System.err.println("Exception : Class StartCOM1 : caculate : e1 : "+e1);
        }
        if(writeUpsTypeBak == true){
            try {
                // Fixed four-character content. If the write throws, the flag stays true and the
                // next written status line tries again.
                String outStr = "1200";
                fos = new FileOutputStream("JSystem" + System.getProperty( "file.separator" ) + "upstype.bak", false);
                fos.write(outStr.getBytes(),0,4);
                fos.flush();
                fos.close();
                fos = null;
                writeUpsTypeBak = false;
            }catch(Exception e2){
                System.err.println("Exception : Class StartCOM1 : caculate : e2 : "+e2);
            }
        }
    }
  }

  /**
   *
   *  計算電池狀態值
   */
  public String battery(int localx[]) {
    // Picks per model, rating and nominal voltage a value test built from bytes 1 and 0 and three
    // thresholds for 0 %, 30 % and 100 %. It maps test piecewise-linearly onto 0 to 100, then
    // applies model overrides, the BatLow clamp at 29, the 0 to 100 limits and rounding.
    double test = 0;
    int val2Bat = 0; //電池0%的電壓
    int val2Bat30 = 29; //電池30%的電壓
    int val2Bat100 = 100; //電池100%的電壓
    // test uses integer division, so localx[0] / 4 drops the remainder: bytes 1 = 180 and 0 = 30
    // give 180 + 7 = 187.
    if (UPSType == 1) {
      if (VARating <= 625) {
        test = localx[1] + localx[0] / 4;
        val2Bat = 169;
        val2Bat30 = 176;
        val2Bat100 = 204;
      } else if (VARating >= 2000) {
        test = localx[1] + localx[0] / 4 - localx[0] / 32;
        val2Bat = 175;
        val2Bat30 = 182;
        val2Bat100 = 209;
      }
    }
    // The model 2 blocks run in order, and later matches override earlier ones. A 500 VA unit at
    // 115 V first takes the <=525 set. The <200 V set then replaces it with a test that adds
    // localx[0] / 8 and thresholds of 157, 165 and 193.
    if (UPSType == 2) {

      if (VARating <= 525) {
        test = localx[1] + localx[0] / 4;
        val2Bat = 166;
        val2Bat30 = 172;
        val2Bat100 = 211;
      }
      if (VARating >= 625 && VARating <= 1600) {
        test = localx[1] + localx[0] / 4;
        val2Bat = 173;
        val2Bat30 = 180;
        val2Bat100 = 218;
      }
      if ((VARating <= 625) && (IVoltage < 200)) {
        test = localx[1] + localx[0] / 4 + localx[0] / 8;
        val2Bat = 157;
        val2Bat30 = 165;
        val2Bat100 = 193;
      }
      if (VARating >= 2000) {
        test = localx[1] + localx[0] / 4 - localx[0] / 32;
        val2Bat = 175;
        val2Bat30 = 182;
        val2Bat100 = 218;
      }
      if (VARating == 5000) {
        test = localx[1] + localx[0] / 4;
        val2Bat = 157;
        val2Bat30 = 165;
        val2Bat100 = 193;
      }
    }

    // Model 3 always uses localx[1] + localx[0] / 16. Its thresholds depend on rating and nominal
    // voltage, and if no case matches they stay at 0, 29 and 100.
    if (UPSType == 3) {
      test = localx[1] + localx[0] / 16;
      if ((VARating >= 500) && (VARating <= 850) && (IVoltage == 115)) {
        val2Bat = 194;
        val2Bat30 = 161;
        val2Bat100 = 195;
      }
      if (((VARating == 1000) || (VARating == 1200)) && (IVoltage <= 1500)) {
        val2Bat = 87;
        val2Bat30 = 101;
        val2Bat100 = 124;
      }
      if ((((VARating == 1001) || (VARating == 1201)) && (IVoltage <= 1500))) {
        val2Bat = 91;
        val2Bat30 = 104;
        val2Bat100 = 147;
      }
      if ((VARating >= 350) && (VARating <= 850) && (IVoltage >= 220)) {
        val2Bat = 168;
        val2Bat30 = 181;
        val2Bat100 = 236;
      }
      if ((VARating >= 1000) && (IVoltage >= 220)) {
        val2Bat = 89;
        val2Bat30 = 97;
        val2Bat100 = 140;
      }
    }
    if (UPSType == 4) {
      test = localx[1] + localx[0] / 16;
      val2Bat = 170;
      val2Bat30 = 183;
      val2Bat100 = 235;
    }
    if (UPSType == 6) {
      test = localx[1] + localx[0] / 16;
      val2Bat = 168;
      val2Bat30 = 180;
      val2Bat100 = 238;
    }
    if (UPSType == 7) {
      test = localx[1] + localx[0] / 4;
      val2Bat = 165;
      val2Bat30 = 173;
      val2Bat100 = 204;
    }
    if (UPSType == 8) {
      test = localx[1] + localx[0] / 16;
      val2Bat = 170;
      val2Bat30 = 183;
      val2Bat100 = 235;
    }

    if (UPSType == 9) {
      test = localx[1] + localx[0] / 16;
      if ((VARating >= 500) && (VARating <= 850) && (IVoltage == 115)) {
        val2Bat = 170;
        val2Bat30 = 183;
        val2Bat100 = 235;
      }
      if ((VARating >= 1000) && (IVoltage <= 115)) {
        val2Bat = 87;
        val2Bat30 = 101;
        val2Bat100 = 124;
      }
      if ((VARating >= 350) && (VARating <= 850) && (IVoltage >= 220)) {
        val2Bat = 168;
        val2Bat30 = 181;
        val2Bat100 = 236;
      }
      if ((VARating >= 1000) && (IVoltage >= 220)) {
        val2Bat = 85;
        val2Bat30 = 97;
        val2Bat100 = 140;
      }
    }
    // For model 10 the <=200 block sets a base that the exact 100 V case overrides; 220, 230 and
    // 240 V take their own identical sets.
    if (UPSType == 10) {
      test = localx[1] + localx[0] / 16;
      if (IVoltage <= 200) {
        val2Bat = 87;
        val2Bat30 = 95;
        val2Bat100 = 116;
      }
      if (IVoltage == 100) {
        val2Bat = 81;
        val2Bat30 = 98;
        val2Bat100 = 116;
      }
      if (IVoltage == 220) {
        val2Bat = 88;
        val2Bat30 = 98;
        val2Bat100 = 116;
      }
      if (IVoltage == 230) {
        val2Bat = 88;
        val2Bat30 = 98;
        val2Bat100 = 116;
      }
      if (IVoltage == 240) {
        val2Bat = 88;
        val2Bat30 = 98;
        val2Bat100 = 116;
      }
    }
    if (UPSType == 12) {
      test = localx[1] + localx[0] / 16;
      val2Bat = 71;
      val2Bat30 = 75;
      val2Bat100 = 92;
    }
    if (UPSType == 13) { //I
      test = localx[1] + localx[0] / 8;
      val2Bat = 119;
      val2Bat30 = 125;
      val2Bat100 = 165;
    }
    if (UPSType == 11 || UPSType == 14) {// B or x
      test = localx[1] + localx[0] / 4;
      val2Bat = 157;
      val2Bat30 = 165;
      val2Bat100 = 193;
    }

    // The four ranges cover every value of test: at or below the 0 % point gives 0, up to the 30 %
    // point scales to 0-30, up to the 100 % point scales to 30-100, and above it gives 100.
    // Example for model 4: test 202 with 170/183/235 gives 70*19/52 + 30 ≈ 55.6.
    if (test <= val2Bat) {
      IBatt = 0;
    }
    if ((test > val2Bat) && (test <= val2Bat30)) {
      IBatt = (30 * (test - val2Bat)) / (val2Bat30 - val2Bat);
    }
    if ((test > val2Bat30) && (test <= val2Bat100)) {
      IBatt = (70 * (test - val2Bat30)) / (val2Bat100 - val2Bat30) + 30;
    }
    if (test > val2Bat100) {
      IBatt = 100;
    }
    // Model 1 units of 800 to 2000 VA replace the threshold result with a rule on byte 1. Byte 1 =
    // 190 gives 2.6*25 = 65, then 59 on mains (INV 0), or 65 plus byte 0 on inverter.
    if ((UPSType == 1) && (VARating >= 800) && (VARating <= 2000)) {
      double subBatt = 2.6 * (localx[1] - 165);
      if (INV == 1) {
        IBatt = subBatt + localx[0];
      } else {
        if (subBatt > 7.0) {
          IBatt = subBatt - 6;
        } else {
          IBatt = subBatt;
        }
      }
    }
    // These model 2 and 11 mains overrides use integer division: byte 1 = 182 gives 30 + 700/20 =
    // 65.
    if ((UPSType == 2) && (INV == 0) && (VARating <= 625) && (IVoltage < 200)) {
      IBatt = (30 + (70 * (localx[1] - 172)) / 20);
    }
    if ((UPSType == 2) && (INV == 0) && (VARating == 5000)) {
      IBatt = (30 + (70 * (localx[1] - 172)) / 21);
    }
    if ((UPSType == 11) && (INV == 0)) {
      IBatt = (30 + (70 * (localx[1] - 172)) / 21);
    }
    // Model 5 has no threshold set, so the generic step above yields 0 and these formulas replace
    // it. (100*(x-174))/58 is integer arithmetic, and a rating with no formula keeps 0.
    if (UPSType == 5) {
      if (VARating == 520) {
        IBatt = (100 * (localx[1] - 174)) / 58;
      }
      if ((VARating == 350) || (VARating == 500)) {
        IBatt = (100 * (localx[1] - 170)) / 65;
      }
      if (VARating == 320) {
        IBatt = (100 * (localx[1] - 172)) / 63;
      }
    }
    // Model 15 reports byte 1 as the percentage itself.
    if (UPSType == 15) {
      IBatt = localx[1];
    }
    // The battery-low bit pins the value at 29. With BatLow set anything above 29 drops to 29, and
    // without it anything below 29 rises to 29.
    if (((BatLow == 1) && (IBatt > 29)) || ((BatLow == 0) && (IBatt < 29))) {
      IBatt = 29;
    }
    if (IBatt < 0) {
      IBatt = 0;
    }
    if (IBatt > 100) {
      IBatt = 100;
    }
    // Math.round returns a long that is stored back as a whole-valued double, so the returned text
    // looks like "56.0".
    IBatt = Math.round(IBatt);
    INputAVolt2[5] = (int) IBatt;

    return String.valueOf(IBatt);
  }

  /**
   *
   * 計算輸出頻率
   */
  public String opfrequency(int[] localx) {
    // Output frequency is 4807 divided by byte 6 using integer division, e.g. 96 gives 50 and 80
    // gives 60. It is 0 Hz when byte 6 is 0 or the shutdown bit is set, and model 15 reports byte
    // 6 directly.
    int istatus = 0;
    if ((localx[6] != 0) && (1 != SDMode)) {
      istatus = 4807 / localx[6];
      if (UPSType == 15) {
        istatus = localx[6];
      }
    }

    // Values above 90 are reported as 0; on the division path that happens for byte 6 from 1 to
    // 52.
    if (istatus > 90) {
      istatus = 0;
    }
    // Rounding leaves the whole number unchanged; the value is stored in INputAVolt2[4].
    istatus = Math.round(istatus);
    INputAVolt2[4] = istatus;

    return String.valueOf(istatus);
  }

  /**
   *
   * 計算輸出電壓
   */
  public String cacuovol(int[] localx) {
    // Seeds the output voltage with raw byte 3. cacuinvoltage and cacuonvoltage replace it only in
    // their matching branches, so unmatched models report this raw value.
    IOVoltage[3] = localx[3];
    return "OVoltage:" + IOVoltage[3];
  }

  /**
   *
   * 計算輸入電壓
   */
  public String cacuinV(int[] localx) {
    // Seeds the input voltage with raw byte 1 as the fallback for models cacuinvoltage does not
    // handle.
    IInputVoltage[0] = localx[1];
    return "Involtage:" + IInputVoltage[0];
  }

  /**
   *
   * 計算輸入電壓可選值
   */
  public String cacuivoltage(int[] localx) {
    // The low nibble of byte 12 selects the nominal voltage. Values 11 to 15 leave IVoltage at its
    // previous value, which is 0 before the first valid frame.
    int ivol = localx[12] % 16;
    if ((ivol >= 0) && (ivol <= 10)) {
      IVoltage = INVoltage[ivol];
    }
    return "iVoltage:" + IVoltage;
  }

  /**
   *
   *  計算電池電壓
   */
  public String cacubatt(int[] localx) {
    // Raw byte 7 is only a placeholder, because battery() assigns IBatt on every path later in the
    // same caculate call.
    IBatt = localx[7];
    return "Batt:" + IBatt;
  }

  /**
   * 計算目前負載
   */
  public String oriload(int[] localx) {
    // Raw byte 4 is the load fallback, kept when no cacuload branch matches.
    ILoad = localx[4];
    return "Load:" + ILoad;
  }

  /**
   *
   * 計算是否電池低電壓
   */
  public String cacubatlow(int[] localx) {
    // Bit 1 of byte 9, taken by division then remainder: 0x06 gives 3, then 3 % 2 = 1.
    BatLow = localx[9] / 2;
    BatLow = BatLow % 2;
    return "BatLow:" + BatLow;
  }

  /**
   *
   * 計算UPS是否已經進入INV狀態
   */
  public String cacuINV(int[] localx) {
    // Bit 0 of byte 9. A value of 1 selects the inverter-mode formulas in cacuload, cacuonvoltage
    // and battery.
    INV = localx[9] % 2;
    return "INV:" + INV;
  }

  /**
   *
   * 計算是否有進入boost的狀態
   */
  public String cacuboost1(int[] localx) {
    // Bit 2 of byte 9; it chooses between the two boost ratios for models 2 and 14 when AVR is on.
    Boost1 = localx[9] / 4;
    Boost1 = Boost1 % 2;
    return "boost1:" + Boost1;
  }

  /**
   *
   * 計算T值(第6個byte的一半)
   */
  public String cacuT(int[] localx) {
    // Half of byte 6, the same byte opfrequency divides into 4807. cacuonvoltage divides by T, and
    // its guarded branches skip the estimate when T is 0, which happens for byte 6 of 0 or 1.
    T = localx[6] / 2;
    return "T:" + T;
  }

  /**
   *
   * 計算AVR Mode
   */
  public String cacuAVRMode(int[] localx) {
    // Bit 4 of byte 9. With AVR on, 1 selects the scale-up ratios and 0 the scale-down ratios in
    // cacuonvoltage.
    AVRMode = localx[9] / 16;
    AVRMode = AVRMode % 2;
    return "AVRMode : " + AVRMode;
  }

  /**
   *
   * 計算AVR狀態
   */
  public String cacuAVR(int[] localx) {
    // Bit 3 of byte 9; it also switches on the boost factor BoostData in inverter mode.
    AVR = localx[9] / 8;
    AVR = AVR % 2;
    return "AVR:" + AVR;
  }

  /**
   *
   * 計算UPS的VA容量
   */
  public String cacuiVA(int[] localx) {
    // High nibble minus one, so byte 12 below 16 gives -1, which is rejected and leaves VARating
    // unchanged. Models 0 and 15 have no table and also keep the old rating.
    int ratingIndex = localx[12] / 16 - 1;
    if ((UPSType == 1) || (UPSType == 2) || (UPSType == 13)) {
      if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
        VARating = VARatingsA[ratingIndex];
      }
    }

    if ((UPSType == 11) || (UPSType == 14)) {
      if ((ratingIndex <= 8) && (ratingIndex >= 0)) {
        VARating = VARatingsF[ratingIndex];
      }
    }
    if ((UPSType == 3) || (UPSType == 6) || (UPSType == 8) || (UPSType == 9) || (UPSType == 10) || (UPSType == 12)) {
      if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
        VARating = VARatingsB[ratingIndex];
      }
    }

    if (UPSType == 4) {
      if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
        VARating = VARatingsC[ratingIndex];
      }
    }

    if (UPSType == 5) {
      if ((ratingIndex <= 5) && (ratingIndex >= 0)) {
        VARating = VARatingsD[ratingIndex];
      }
    }
    if (UPSType == 7) {
      if ((ratingIndex <= 3) && (ratingIndex >= 0)) {
        VARating = VARatingsE[ratingIndex];
      }

    }
    return "iVA:" + VARating;
  }

  /**
   *
   * 計算關機旗號
   */
  public String shutdownflag(int[] localx) {
    // Byte 9 divided by 128 is bit 7 for values 0 to 255, so SDMode is 0 or 1.
    SDMode = (byte) (localx[9] / 128);
    return "SDMode: " + SDMode;
  }

  /**
   *
   * 計算負載值
   */
  public String cacuload(int[] localx) {
    // Load percent is chosen by INV, then model, then rating and nominal voltage, and within a
    // model a later matching if overwrites an earlier one. Most formulas are (110 * byte 0) /
    // divisor in integer arithmetic, so the fraction is dropped before the result becomes a
    // double.
    if (INV == 0) {
      if (UPSType == 1) {
        int voltageIndex = 0;
        // Model 1 indexes its divisor tables by the low nibble of byte 12. Example: 425 VA at
        // index 9 with byte 0 = 50 gives 5500 / 81 = 67.
        if (VARating == 425) {
          voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load425VA[voltageIndex];
          }
        }
        // A 500 VA unit shares the 525 VA divisors.
        if (VARating == 500) {
          voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load525VA[voltageIndex];
          }
        }
        if (VARating == 525) {
          voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load525VA[voltageIndex];
          }
        }
        if (VARating == 625) {
          voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load625VA[voltageIndex];
          }
        }
        // For 800 to 1999 VA byte 0 is scaled by a decimal factor, so nothing is truncated before
        // rounding.
        if ((VARating >= 800) && (VARating < 2000)) {
          ILoad = 1.13 * localx[0];
        }
        if (VARating >= 2000) {
          voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load200VA[voltageIndex];
          }
        }
      }
      // Model 13 switches on the nominal voltage; voltages not listed leave ILoad at raw byte 4.
      if (UPSType == 13) {
        switch (IVoltage) {
          case 100:
            ILoad = (110 * localx[0]) / 120;
            break;
          case 110:
            ILoad = (110 * localx[0]) / 120;
            break;
          case 115:
            ILoad = (110 * localx[0]) / 116;
            break;
          case 120:
            ILoad = (110 * localx[0]) / 112;
            break;
          case 220:
            ILoad = (110 * localx[0]) / 120;
            break;
          case 230:
            ILoad = (110 * localx[0]) / 116;
            break;
          case 240:
            ILoad = (110 * localx[0]) / 112;
            break;
          default:
            break;
        }
      }
      if ((UPSType == 11) || (UPSType == 14)) {
        if ((VARating == 801) || (VARating == 400)) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 98;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 90;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 86;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 82;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 88;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 83;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 78;
              break;
            default:
              break;
          }
        }
        if ((VARating == 1000) || (VARating == 1500) || (VARating == 2000) || (VARating == 500) || (VARating == 800)) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 118;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 110;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 106;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 102;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 108;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 103;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 98;
              break;
            default:
              break;
          }
        }
        if ((VARating == 1200) || (VARating == 600)) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 138;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 130;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 126;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 122;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 128;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 123;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 118;
              break;
            default:
              break;
          }
        }
      }
      // For model 2 the blocks stack. A 625 VA unit at 115 V first takes /52, and the <=625 switch
      // then replaces it with /106; at 220 V no switch case matches, so /52 stays. The 5000 VA
      // switch runs after the >=2000 rule, and its default covers any other voltage.
      if (UPSType == 2) {
        if (VARating <= 525) {
          ILoad = (110 * localx[0]) / 102;
        }
        if (VARating == 625) {
          ILoad = (110 * localx[0]) / 52;
        }
        if (VARating <= 625) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 118;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 110;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 106;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 102;
              break;
            default:
              break;
          }
        }

        if ((VARating > 625) && (VARating <= 1600)) {
          ILoad = (110 * localx[0]) / 95;
        }
        if (VARating >= 2000) {
          if (IVoltage >= 200) {
            ILoad = (110 * localx[0]) / 108;
          } else {
            ILoad = (110 * localx[0]) / 87;
          }
        }
        if (VARating == 5000) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 118;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 110;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 106;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 102;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 108;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 103;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 98;
              break;
            default:
              ILoad = (110 * localx[0]) / 98;
              break;
          }
        }
      }
      // Models 3 and 9 index their divisor tables by rating rather than by voltage. Nominal
      // voltages other than 100, 115, or 200 and above keep the raw fallback.
      if (UPSType == 3) {
        if (IVoltage == 100) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS3N100Load[ratingIndex];
          }
        }
        if (IVoltage == 115) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS3N115Load[ratingIndex];
          }
        }
        if (IVoltage >= 200) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS3P220Load[ratingIndex];
          }
        }
      }
      if (UPSType == 9) {
        if (IVoltage == 100) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 10) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS9N100Load[ratingIndex];
          }
        }
        if (IVoltage == 115) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 10) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS9N115Load[ratingIndex];
          }
        }
        if (IVoltage >= 200) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS9P220Load[ratingIndex];
          }
        }
      }
      // The model 4 tables are filled here before use, and the indexes are bounded to the 3-entry
      // arrays.
      if (UPSType == 4) {
        UPS4BN100Load[0] = 31;
        UPS4BN100Load[1] = 40;
        UPS4BN100Load[2] = 44;
        UPS4BN115Load[0] = 32;
        UPS4BN115Load[1] = 40;
        UPS4BN115Load[2] = 48;
        UPS4BP220Load[0] = 26;
        UPS4BP220Load[1] = 33;
        UPS4BP220Load[2] = 46;
        if (IVoltage == 100) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS4BN100Load[ratingIndex];
          }
        }
        if (IVoltage == 115) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS4BN115Load[ratingIndex];
          }
        }
        if (IVoltage >= 200) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS4BP220Load[ratingIndex];
          }
        }
      }
      if (UPSType == 5) {
        if ((IVoltage < 200) && (VARating == 520)) {
          ILoad = (100 * localx[0]) / 22;
        }
        if ((IVoltage < 200) && (VARating == 320)) {
          ILoad = (110 * localx[0]) / 17;
        }
        if ((IVoltage < 200) && (VARating == 350)) {
          ILoad = (110 * localx[0]) / 17;
        }
        if ((IVoltage >= 200) && (VARating == 520)) {
          ILoad = (100 * localx[0]) / 35;
        }
        if ((IVoltage < 200) && (VARating == 500)) {
          ILoad = (100 * localx[0]) / 23;
        }
      }
      if (UPSType == 6) {
        if ((VARating == 350) && (IVoltage == 100)) {
          ILoad = (110 * localx[0]) / 21;
        }
        if ((VARating == 500) && (IVoltage == 100)) {
          ILoad = (110 * localx[0]) / 31;
        }
        if ((VARating == 350) && (IVoltage == 115)) {
          ILoad = (110 * localx[0]) / 21;
        }
        if ((VARating == 500) && (IVoltage == 115)) {
          ILoad = (110 * localx[0]) / 31;
        }
        if ((VARating == 350) && (IVoltage == 220)) {
          ILoad = (110 * localx[0]) / 20;
        }
        if ((VARating == 500) && (IVoltage == 220)) {
          ILoad = (110 * localx[0]) / 30;
        }
        if ((VARating == 350) && (IVoltage == 240)) {
          ILoad = (110 * localx[0]) / 20;
        }
        if ((VARating == 500) && (IVoltage == 240)) {
          ILoad = (110 * localx[0]) / 30;
        }
      }
      if (UPSType == 7) {
        UPS7Load[0] = 70;
        UPS7Load[1] = 64;
        UPS7Load[2] = 61;
        UPS7Load[3] = 59;
        UPS7Load[4] = 61;
        UPS7Load[5] = 61;
        UPS7Load[6] = 61;
        UPS7Load[7] = 61;
        UPS7Load[8] = 64;
        UPS7Load[9] = 60;
        UPS7Load[10] = 56;
        // The model 7 table is indexed by the low nibble (voltage), not by rating.
        int voltageIndex = localx[12] % 16;
        if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
          ILoad = (110 * localx[0]) / UPS7Load[voltageIndex];
        }
      }
      if (UPSType == 8) {
        if ((VARating == 500) && (IVoltage == 100)) {
          ILoad = (110 * localx[0]) / 76;
        }
        if ((VARating == 600) && (IVoltage == 100)) {
          ILoad = (110 * localx[0]) / 89;
        }
        if ((VARating == 750) && (IVoltage == 100)) {
          ILoad = (110 * localx[0]) / 104;
        }
        if ((VARating == 500) && (IVoltage == 115)) {
          ILoad = (110 * localx[0]) / 79;
        }
        if ((VARating == 600) && (IVoltage == 115)) {
          ILoad = (110 * localx[0]) / 93;
        }
        if ((VARating == 750) && (IVoltage == 115)) {
          ILoad = (110 * localx[0]) / 111;
        }
        if ((VARating == 500) && (IVoltage >= 220)) {
          ILoad = (110 * localx[0]) / 25;
        }
        if ((VARating == 600) && (IVoltage >= 220)) {
          ILoad = (110 * localx[0]) / 30;
        }
        if ((VARating == 750) && (IVoltage >= 220)) {
          ILoad = (110 * localx[0]) / 37;
        }
      }
      // Model 10: the <=120 rule gives /21, the exact 100 V case then overrides it with /24, and
      // 200 V and above use /19.
      if (UPSType == 10) {

        if (IVoltage <= 120) {
          ILoad = (110 * localx[0]) / 21;
        }
        if (IVoltage == 100) {
          ILoad = (110 * localx[0]) / 24;
        }
        if (IVoltage >= 200) {
          ILoad = (110 * localx[0]) / 19;
        }
        if (IVoltage == 230) {
          ILoad = (110 * localx[0]) / 19;
        }
        if (IVoltage == 240) {
          ILoad = (110 * localx[0]) / 19;
        }
      }
    } else {
      // Inverter mode (INV 1) uses its own divisors, and several models use 105 instead of 110 as
      // the multiplier.
      if (UPSType == 1) {
        if (VARating == 425) {
          int voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load425VAI[voltageIndex];
          }
        }
        if (VARating == 500) {
          int voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load525VAI[voltageIndex];
          }
        }
        if (VARating == 525) {
          int voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load525VAI[voltageIndex];
          }
        }
        if (VARating == 625) {
          int voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load625VAI[voltageIndex];
          }
        }
        // 800 to 1999 VA on inverter uses 1.66 × byte 0 instead of the mains factor 1.13.
        if ((VARating >= 800) && (VARating < 2000)) {
          ILoad = 1.66 * localx[0];
        }
        if (VARating >= 2000) {
          int voltageIndex = localx[12] % 16;
          if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
            ILoad = (110 * localx[0]) / UPS1Load200VAI[voltageIndex];
          }
        }
      }
      if ((UPSType == 11) || (UPSType == 14)) {
        if (VARating == 801) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 50;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 44;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 42;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 40;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 44;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 42;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 40;
              break;
            default:
              break;
          }
        }
        if ((VARating == 1000) || (VARating == 1500) || (VARating == 2000)) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 62;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 56;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 54;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 52;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 56;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 54;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 52;
              break;
            default:
              break;
          }
        }
        if (VARating == 1200) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 82;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 76;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 74;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 72;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 76;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 74;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 72;
              break;
            default:
              break;
          }
        }

        if (VARating == 400) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 59;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 54;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 52;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 49;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 54;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 52;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 49;
              break;
            default:
              break;
          }
        }
        if ((VARating == 500) || (VARating == 800)) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 71;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 66;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 64;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 61;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 66;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 64;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 61;
              break;
            default:
              break;
          }
        }
        // For a 600 VA unit the 100 to 120 V cases use 100 as the multiplier and the 220 to 240 V
        // cases use 110.
        if (VARating == 600) {
          switch (IVoltage) {
            case 100:
              ILoad = (100 * localx[0]) / 91;
              break;
            case 110:
              ILoad = (100 * localx[0]) / 86;
              break;
            case 115:
              ILoad = (100 * localx[0]) / 84;
              break;
            case 120:
              ILoad = (100 * localx[0]) / 81;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 86;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 84;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 81;
              break;
            default:
              break;
          }
        }
      }
      if (UPSType == 2) {
        if (VARating <= 525) {
          ILoad = (110 * localx[0]) / 62;
        }
        if (VARating == 625) {
          ILoad = (110 * localx[0]) / 30;
        }
        if (VARating <= 625) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 71;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 66;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 64;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 61;
              break;
            default:
              break;
          }
        }
        // On inverter the mid-range rule starts at 800 VA, so a 625 VA unit is handled only by the
        // earlier rules.
        if ((VARating >= 800) && (VARating <= 1600)) {
          ILoad = (110 * localx[0]) / 57;
        }
        if (VARating >= 2000) {
          if (IVoltage >= 200) {
            ILoad = (110 * localx[0]) / 65;
          } else {
            ILoad = (110 * localx[0]) / 52;
          }
        }
        if (VARating == 5000) {
          switch (IVoltage) {
            case 100:
              ILoad = (110 * localx[0]) / 62;
              break;
            case 110:
              ILoad = (110 * localx[0]) / 56;
              break;
            case 115:
              ILoad = (110 * localx[0]) / 54;
              break;
            case 120:
              ILoad = (110 * localx[0]) / 52;
              break;
            case 220:
              ILoad = (110 * localx[0]) / 56;
              break;
            case 230:
              ILoad = (110 * localx[0]) / 54;
              break;
            case 240:
              ILoad = (110 * localx[0]) / 52;
              break;
            default:
              break;
          }
        }
      }
      if (UPSType == 3) {
        if (IVoltage == 100) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS3N100LoadI[ratingIndex];
          }
        }
        if (IVoltage == 115) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS3N115LoadI[ratingIndex];
          }
        }
        if (IVoltage >= 200) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS3P220LoadI[ratingIndex];
          }
        }
      }
      if (UPSType == 9) {
        if (IVoltage == 100) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 10) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS9N100LoadI[ratingIndex];
          }
        }
        if (IVoltage == 115) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 10) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS9N115LoadI[ratingIndex];
          }
        }
        if (IVoltage >= 200) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 13) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS9P220LoadI[ratingIndex];
          }
        }
      }
      if (UPSType == 4) {
        UPS4BN100LoadI[0] = 29;
        UPS4BN100LoadI[1] = 40;
        UPS4BN100LoadI[2] = 50;
        UPS4BN115LoadI[0] = 29;
        UPS4BN115LoadI[1] = 36;
        UPS4BN115LoadI[2] = 46;
        UPS4BP220LoadI[0] = 36;
        UPS4BP220LoadI[1] = 48;
        UPS4BP220LoadI[2] = 61;
        UPS4BP240LoadI[0] = 34;
        UPS4BP240LoadI[1] = 45;
        UPS4BP240LoadI[2] = 57;
        if (IVoltage == 100) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS4BN100LoadI[ratingIndex];
          }
        }
        if (IVoltage == 115) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS4BN115LoadI[ratingIndex];
          }
        }
        // Model 4 splits 200 to 239 V from exactly 240 V, which uses its own 240 V table.
        if ((IVoltage >= 200) && (IVoltage < 240)) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS4BP220LoadI[ratingIndex];
          }
        }
        if (IVoltage == 240) {
          int ratingIndex = localx[12] / 16 - 1;
          if ((ratingIndex <= 2) && (ratingIndex >= 0)) {
            ILoad = (105 * localx[0]) / UPS4BP240LoadI[ratingIndex];
          }
        }
      }
      if (UPSType == 5) {
        if ((IVoltage < 200) && (VARating == 520)) {
          ILoad = (100 * localx[0]) / 21;
        }
        if ((IVoltage < 200) && (VARating == 320)) {
          ILoad = (100 * localx[0]) / 17;
        }
        if ((IVoltage < 200) && (VARating == 350)) {
          ILoad = (100 * localx[0]) / 15;
        }
        if ((IVoltage < 200) && (VARating == 500)) {
          ILoad = (100 * localx[0]) / 23;
        }
        if ((IVoltage >= 200) && (VARating == 520)) {
          ILoad = (100 * localx[0]) / 39;
        }
      }
      if (UPSType == 6) {
        if ((VARating == 350) && (IVoltage == 100)) {
          ILoad = (105 * localx[0]) / 19;
        }
        if ((VARating == 500) && (IVoltage == 100)) {
          ILoad = (105 * localx[0]) / 31;
        }
        if ((VARating == 350) && (IVoltage == 115)) {
          ILoad = (105 * localx[0]) / 18;
        }
        if ((VARating == 500) && (IVoltage == 115)) {
          ILoad = (105 * localx[0]) / 28;
        }
        if ((VARating == 350) && (IVoltage == 220)) {
          ILoad = (105 * localx[0]) / 26;
        }
        if ((VARating == 500) && (IVoltage == 220)) {
          ILoad = (105 * localx[0]) / 40;
        }
        if ((VARating == 350) && (IVoltage == 240)) {
          ILoad = (105 * localx[0]) / 24;
        }
        if ((VARating == 500) && (IVoltage == 240)) {
          ILoad = (105 * localx[0]) / 37;
        }
      }
      if (UPSType == 7) {
        UPS7LoadI[0] = 117;
        UPS7LoadI[1] = 106;
        UPS7LoadI[2] = 102;
        UPS7LoadI[3] = 98;
        UPS7LoadI[4] = 102;
        UPS7LoadI[5] = 102;
        UPS7LoadI[6] = 102;
        UPS7LoadI[7] = 102;
        UPS7LoadI[8] = 102;
        UPS7LoadI[9] = 98;
        UPS7LoadI[10] = 94;
        int voltageIndex = localx[12] % 16;
        if ((voltageIndex <= 10) && (voltageIndex >= 0)) {
          ILoad = (110 * localx[0]) / UPS7LoadI[voltageIndex];
        }
      }
      if (UPSType == 8) {
        if ((VARating == 500) && (IVoltage == 100)) {
          ILoad = (105 * localx[0]) / 44;
        }
        if ((VARating == 500) && (IVoltage == 115)) {
          ILoad = (105 * localx[0]) / 44;
        }
        if ((VARating == 600) && (IVoltage == 100)) {
          ILoad = (105 * localx[0]) / 53;
        }
        if ((VARating == 600) && (IVoltage == 115)) {
          ILoad = (105 * localx[0]) / 54;
        }
        if ((VARating == 750) && (IVoltage == 100)) {
          ILoad = (105 * localx[0]) / 56;
        }
        if ((VARating == 750) && (IVoltage == 115)) {
          ILoad = (105 * localx[0]) / 63;
        }
        if ((VARating == 500) && (IVoltage == 220)) {
          ILoad = (105 * localx[0]) / 23;
        }
        if ((VARating == 500) && (IVoltage == 240)) {
          ILoad = (105 * localx[0]) / 22;
        }
        if ((VARating == 600) && (IVoltage == 220)) {
          ILoad = (105 * localx[0]) / 30;
        }
        if ((VARating == 600) && (IVoltage == 240)) {
          ILoad = (105 * localx[0]) / 26;
        }
        if ((VARating == 750) && (IVoltage == 220)) {
          ILoad = (105 * localx[0]) / 35;
        }
        if ((VARating == 750) && (IVoltage == 240)) {
          ILoad = (105 * localx[0]) / 33;
        }
      }
      if (UPSType == 10) {

        if (IVoltage == 100) {
          ILoad = (110 * localx[0]) / 27;
        }
        if (IVoltage == 115) {
          ILoad = (110 * localx[0]) / 19;
        }
        if (IVoltage >= 200) {
          ILoad = (110 * localx[0]) / 31;
        }
        if (IVoltage == 230) {
          ILoad = (110 * localx[0]) / 30;
        }
        if (IVoltage == 240) {
          ILoad = (110 * localx[0]) / 29;
        }
      }
    }
    // Models 12 and 15 override whatever the INV branches computed: model 12 scales byte 0 by
    // 11.11 and model 15 reports byte 0 directly.
    if (UPSType == 12) {
      ILoad = 11.11 * localx[0];
    }
    if (UPSType == 15) {
      ILoad = localx[0];
    }
    // Rounded, stored in INputAVolt2[2], and returned as an integer string such as "67".
    ILoad = Math.round(ILoad);
    INputAVolt2[2] = (int) ILoad;

    return String.valueOf((int) ILoad);
  }

  /**
   *
   * 計算輸入頻率
   */
  public String ipfrequency(int[] localx) {
    // Same 4807 / byte rule as opfrequency, but on byte 4, the byte oriload also stores as raw
    // load; byte 4 = 80 gives 60.
    int ifreq = 0;
    if (localx[4] != 0) {
      ifreq = 4807 / localx[4];
    }
    if (UPSType == 15) {
      ifreq = localx[4];
    }
    // InVoltage comes from cacuinvoltage in this cycle, so an input of 20 V or less, including the
    // forced 0 below 25 V, reports 0 Hz.
    if (InVoltage <= 20) {
      ifreq = 0;
    }

    ifreq = Math.round(ifreq);
    INputAVolt2[3] = ifreq;

    return String.valueOf(ifreq);
  }

  /**
   *
   * 計算電源型號 (由第11個byte判斷；第5個byte為255時為型號15)
   * UPSTYPE:K
   *	VARatingsA[14] = {425,500,525,625,800,1000,1200,1500,1600,2200,2200,2500,3000,5000};
   * UPSTYPE:W
   *	VARatingsA[14] = {425,500,525,625,800,1000,1200,1500,1600,2200,2200,2500,3000,5000};
   * UPSTYPE:O
   *	VARatingsB[14] = {250,350,500,650,850,500,600,750,800,1000,1200,1200,1001,1201};
   * UPSTYPE:E
   *	VARatingsC[3] = {500,650,800};
   * UPSTYPE:R
   *	VARatingsD[6] = {520,320,320,350,350,500};
   * UPSTYPE:P
   *	VARatingsB[14] = {250,350,500,650,850,500,600,750,800,1000,1200,1200,1001,1201};
   * UPSTYPE:S
   *	VARatingsE[4] = {600,600,1000,1000};
   * UPSTYPE:F
   *	VARatingsB[14] = {250,350,500,650,850,500,600,750,800,1000,1200,1200,1001,1201};
   * UPSTYPE:C
   *	VARatingsB[14] = {250,350,500,650,850,500,600,750,800,1000,1200,1200,1001,1201};
   * UPSTYPE:A
   *	VARatingsB[14] = {250,350,500,650,850,500,600,750,800,1000,1200,1200,1001,1201};
   * UPSTYPE:B
   *	VARatingsF[9] = {400,500,600,800,801,1000,1200,1500,2000};
   * UPSTYPE:D
   *	VARatingsB[14] = {250,350,500,650,850,500,600,750,800,1000,1200,1200,1001,1201};
   * UPSTYPE:I
   *	VARatingsA[14] = {425,500,525,625,800,1000,1200,1500,1600,2200,2200,2500,3000,5000};
   * UPSTYPE:X
   *	VARatingsF[9] = {400,500,600,800,801,1000,1200,1500,2000};
   */
  public String ups(int[] localx) {
    // Byte 11 is compared with ASCII letters ('K' is 75), and an unmatched byte leaves UPSType as
    // it was. Byte 5 = 255 forces model 15 whatever byte 11 holds.
    String UPSSpec = "";
    if (localx[11] == 'K') {
      UPSType = 1;
    } else if (localx[11] == 'W') {
      UPSType = 2;
    } else if (localx[11] == 'O') {
      UPSType = 3;
    } else if (localx[11] == 'E') {
      UPSType = 4;
    } else if (localx[11] == 'R') {
      UPSType = 5;
    } else if (localx[11] == 'P') {
      UPSType = 6;
    } else if (localx[11] == 'S') {
      UPSType = 7;
    } else if (localx[11] == 'F') {
      UPSType = 8;
    } else if (localx[11] == 'C') {
      UPSType = 9;
    } else if (localx[11] == 'A') {
      UPSType = 10;
    } else if (localx[11] == 'B') {
      UPSType = 11;
    } else if (localx[11] == 'D') {
      UPSType = 12;
    } else if (localx[11] == 'I') {
      UPSType = 13;
    } else if (localx[11] == 'X') {
      UPSType = 14;
    }
    if (localx[5] == 255) {
      UPSType = 15;
    }

    return "UPS型號:" + UPSType;
  }

  /**
   *
   * 計算輸入電壓
   */
  public String cacuinvoltage(int[] localx) {
    // Converts byte 2 to volts with per-model linear formulas chosen by nominal voltage and
    // rating. Models 3, 4, 5, 6, 8, 9 and 10 also set the output voltage from byte 3 with the same
    // formula. Example for model 1, 500 VA, 115 V: byte 2 = 120 gives 0.89*120 + 6.18 = 112.98,
    // rounded to 113.
    if (UPSType == 1) {
      if (IVoltage < 200) {
        if (VARating <= 625) {
          IInputVoltage[0] = 0.89 * localx[2] + 6.18;
        }
        if ((VARating >= 800) && (VARating < 2000)) {
          IInputVoltage[0] = 1.61 * localx[2] / 2;
        }
        if (VARating >= 2000) {
          IInputVoltage[0] = 1.625 * localx[2] / 2;
        }
      }
      if (IVoltage >= 200) {
        if (VARating <= 625) {
          IInputVoltage[0] = 1.79 * localx[2] + 3.35;
        }
        if ((VARating >= 800) && (VARating < 2000)) {
          IInputVoltage[0] = 1.61 * localx[2];
        }
        if (VARating >= 2000) {
          IInputVoltage[0] = 1.625 * localx[2];
        }
      }
    }
    if (UPSType == 13) {
      if (IVoltage < 200) {
        IInputVoltage[0] = 1.04 * localx[2];
      }
      if (IVoltage >= 200) {
        IInputVoltage[0] = 2.08 * localx[2];
      }
    }
    if ((UPSType == 11) || (UPSType == 14)) {
      if (IVoltage < 200) {
        IInputVoltage[0] = 1.09 * localx[2] - 11.0;
      }
      if (IVoltage >= 200) {
        IInputVoltage[0] = 2.2 * localx[2] - 24.0;
      }
    }
    // Model 2 checks run in sequence, so a 5000 VA unit below 200 V first takes the >=2000 formula
    // and then the 5000 VA formula replaces it.
    if (UPSType == 2) {
      if (IVoltage < 200) {
        if (VARating <= 625) {
          IInputVoltage[0] = 1.125 * localx[2] - 14;
        }
        if ((VARating > 625) && (VARating < 2000)) {
          IInputVoltage[0] = (1.5 * (localx[2] - 81) + 140) / 2 - 1.0;
        }
        if (VARating >= 2000) {
          IInputVoltage[0] = (1.55 * (localx[2] - 80) + 140) / 2 - 1.0;
        }
        if (VARating == 5000) {
          IInputVoltage[0] = 1.09 * localx[2] - 11.0;
        }
      }
      if (IVoltage >= 200) {
        if (VARating <= 525) {
          IInputVoltage[0] = 1.778 * (localx[2] - 76) + 140;
        }
        if ((VARating >= 625) && (VARating <= 1500)) {
          IInputVoltage[0] = 1.5 * (localx[2] - 81) + 140;
        }
        if (VARating >= 2000) {
          IInputVoltage[0] = 1.55 * (localx[2] - 80) + 140;
        }
        if (VARating == 5000) {
          IInputVoltage[0] = 2.2 * localx[2] - 24.0;
        }
      }
    }
    if (UPSType == 3) {
      if (IVoltage < 200) {
        // Below 200 V the base is 100 + (byte - 104) / 1.2, so 128 gives 120; the rating checks
        // below may replace it.
        IInputVoltage[0] = 100 + (localx[2] - 104) / 1.2;
        IOVoltage[3] = 100 + (localx[3] - 104) / 1.2;
        // On the 1000 VA table path, input bytes outside 82..169 report 0 V for both input and
        // output.
        if (VARating == 1000) {
          if ((localx[2] >= 82) && (localx[2] <= 169)) {
            int rawIndex = localx[2] - 82;
            if ((rawIndex <= 87) && (rawIndex >= 0)) {
              IInputVoltage[0] = INputVArray[rawIndex];
              // The output voltage for this rating uses the same lookup, with byte 3, and the same
              // 0 V outside 82..169.
              IOVoltage[3] = ((localx[3] >= 82) && (localx[3] <= 169)) ? INputVArray[localx[3] - 82] : 0;
            }
          } else {
            IInputVoltage[0] = 0;
            IOVoltage[3] = 0;
          }
        }
        // The last two VARatingsB entries, 1001 and 1201, use a linear formula on bytes 2 and 3
        // instead of the table.
        if ((VARating == 1001) || (VARating == 1201)) {
          IInputVoltage[0] = 6 + 0.81 * (localx[2]);
          IOVoltage[3] = 0.81 * (localx[3]) + 6;
        }
      } else {
        IInputVoltage[0] = 2 * localx[2] - 4;
        IOVoltage[3] = 2 * localx[3] - 4;
        // From 200 V up, the base 2*byte - 4 is replaced for 350 to 850 VA and for 1000 or 1200
        // VA; e.g. 850 VA with byte 2 = 90 gives 2.59*90 = 233.1.
        if ((VARating >= 350) && (VARating <= 850)) {
          IInputVoltage[0] = 2.59 * localx[2];
          IOVoltage[3] = 2.59 * localx[3];
        }
        if ((VARating == 1000) || (VARating == 1200)) {
          IInputVoltage[0] = 2.5 * localx[2] + 3.0;
          IOVoltage[3] = 2.5 * localx[3] + 3.0;
        }
      }
    }
    if (UPSType == 9) {
      if (IVoltage < 200) {
        IInputVoltage[0] = 100 + (localx[2] - 104) / 1.2;
        IOVoltage[3] = 100 + (localx[3] - 104) / 1.2;
        if ((VARating >= 500) && (VARating <= 850)) {
          IInputVoltage[0] = 0.77 * localx[2] + 9.5;
          IOVoltage[3] = 0.77 * localx[3] + 9.5;
        }
        if (VARating == 1000) {
          if ((localx[2] >= 82) && (localx[2] <= 169)) {
            int rawIndex = localx[2] - 82;
            if ((rawIndex <= 87) && (rawIndex >= 0)) {
              IInputVoltage[0] = INputVArray[rawIndex];
              IOVoltage[3] = ((localx[3] >= 82) && (localx[3] <= 169)) ? INputVArray[localx[3] - 82] : 0;
            }
          } else {
            IInputVoltage[0] = 0;
            IOVoltage[3] = 0;
          }
        }
      } else {
        IInputVoltage[0] = 2 * localx[2] - 4;
        IOVoltage[3] = 2 * localx[3] - 4;
        if ((VARating >= 350) && (VARating <= 850)) {
          IInputVoltage[0] = 2.59 * localx[2];
          IOVoltage[3] = 2.59 * localx[3];
        }
        if ((VARating == 1000) || (VARating == 1200)) {
          IInputVoltage[0] = 2.5 * localx[2] + 3.0;
          IOVoltage[3] = 2.5 * localx[3] + 3.0;
        }
      }
    }
    // Models 4 and 8 share one pair of formulas.
    if ((UPSType == 4) || (UPSType == 8)) {

      if (IVoltage < 200) {
        IInputVoltage[0] = .833 * (localx[2]);
        IOVoltage[3] = .833 * (localx[3]);
      } else {
        IInputVoltage[0] = 2.68 * (localx[2]) - 11;
        IOVoltage[3] = 2.68 * (localx[3]) - 11;
      }
    }
    if (UPSType == 10) {

      if (IVoltage < 200) {
        IInputVoltage[0] = .82 * (localx[2]) + 3;
        IOVoltage[3] = .82 * (localx[3]) + 3;
      } else {
        IInputVoltage[0] = 2.6 * (localx[2]) - 9;
        IOVoltage[3] = 2.6 * (localx[3]) - 9;
      }
    }
    if (UPSType == 5) {
      if (IVoltage < 200) {
        if (VARating <= 500) {
          IInputVoltage[0] = 1.56 * (localx[2]) - 12.6;
          IOVoltage[3] = 1.56 * (localx[3]) - 12.6;
        }
        if (VARating == 520) {
          // Integer arithmetic: byte 70 gives (350 - 59) / 3 = 97, with the remainder dropped.
          IInputVoltage[0] = ((localx[2]) * 5 - 59) / 3;
          IOVoltage[3] = ((localx[3]) * 5 - 59) / 3;
        }
      } else {
        // Also integer arithmetic: byte 80 gives (2800 - 340) / 11 = 223.
        IInputVoltage[0] = ((localx[2]) * 35 - 340) / 11;
        IOVoltage[3] = ((localx[3]) * 35 - 340) / 11;
      }
    }
    if (UPSType == 6) {
      if (IVoltage < 200) {
        IInputVoltage[0] = 0.77 * (localx[2]) + 9;
        IOVoltage[3] = 0.77 * (localx[3]) + 9;
      } else {
        IInputVoltage[0] = 2.6 * (localx[2]) - 5;
        IOVoltage[3] = 2.6 * (localx[3]) - 5;
      }
    }
    // Model 7 sets only the input voltage here; its output voltage comes from cacuonvoltage.
    if (UPSType == 7) {

      if (IVoltage < 200) {
        IInputVoltage[0] = 0.9 * (localx[2]) + 5;
      }
      if (IVoltage >= 200) {
        IInputVoltage[0] = 1.78 * (localx[2]) + 6.5;
      }
    }
    if (UPSType == 12) {
      // For model 12, results below 50 V become 0; e.g. byte 4 gives 48.2, which is reported as 0.
      IInputVoltage[0] = 1.8 * localx[2] + 41;
      if (IInputVoltage[0] < 50) {
        IInputVoltage[0] = 0;
      }
    }
    if (UPSType == 15) {
      IInputVoltage[0] = localx[2] * 2;
    }

    // For every model, a value below 25 V counts as no input and becomes 0.
    if (IInputVoltage[0] < 25) {
      IInputVoltage[0] = 0;
    }

    // Stored rounded in InVoltage for ipfrequency and returned as text, while IInputVoltage[0]
    // keeps the unrounded value.
    InVoltage = (int) Math.round(IInputVoltage[0]);

    return String.valueOf(InVoltage);
  }

  /**
   *
   * 計算輸出電壓
   */
  public String cacuonvoltage(int[] localx) {
    // On mains (INV 0) the output voltage comes from byte 3, or byte 2 in several model 2 cases,
    // through per-model linear formulas split by AVR and AVRMode. On inverter (INV 1) it is
    // estimated from T, byte 3 and a voltage byte with a square-root formula. Models a branch does
    // not handle keep IOVoltage[3] from cacuinvoltage or the raw byte 3.
    if (INV == 0) {
      if (AVR == 0) {
        if (UPSType == 1) {
          if (IVoltage >= 200) {
            if (VARating <= 625) {
              IOVoltage[3] = 1.79 * (localx[3]) + 3.35;
            }
            if ((VARating >= 800) && (VARating < 2000)) {
              IOVoltage[3] = 1.61 * (localx[3]);
            }
            if (VARating >= 2000) {
              IOVoltage[3] = 1.625 * (localx[3]);
            }
          } else {
            if (VARating <= 625) {
              IOVoltage[3] = 0.89 * (localx[3]) + 6.18;
            }
            if ((VARating >= 800) && (VARating < 2000)) {
              IOVoltage[3] = 1.61 * localx[3] / 2;
            }
            if (VARating >= 2000) {
              IOVoltage[3] = 1.625 * localx[3] / 2;
            }
          }
        }
        if (UPSType == 13) {
          if (IVoltage >= 200) {
            IOVoltage[3] = 2.08 * (localx[3]);
          } else {
            IOVoltage[3] = 1.04 * (localx[3]);
          }
        }
        if ((UPSType == 11) || (UPSType == 14)) {
          if (IVoltage < 200) {
            IOVoltage[3] = 1.09 * (localx[3]) - 11.0;
          }
          if (IVoltage >= 200) {
            IOVoltage[3] = 2.2 * (localx[3]) - 24.0;
          }
        }
        // These model 2 formulas read byte 2 and match the input-voltage formulas in
        // cacuinvoltage.
        if (UPSType == 2) {
          if (IVoltage < 200) {
            if (VARating <= 625) {
              IOVoltage[3] = 1.125 * (localx[2]) - 14;
            }
            if ((VARating > 625) && (VARating < 2000)) {
              IOVoltage[3] = (1.5 * (localx[2] - 81) + 140) / 2 - 1.0;
            }
            if (VARating >= 2000) {
              IOVoltage[3] = (1.55 * (localx[2] - 80) + 140) / 2 - 1.0;
            }
            if (VARating == 5000) {
              IOVoltage[3] = 1.09 * (localx[2]) - 11.0;
            }
          }
          if (IVoltage >= 200) {
            if (VARating <= 525) {
              IOVoltage[3] = 1.778 * (localx[2] - 76) + 140;
            }
            if ((VARating >= 625) && (VARating <= 1500)) {
              IOVoltage[3] = 1.5 * (localx[2] - 81) + 140;
            }
            if (VARating >= 2000) {
              IOVoltage[3] = 1.55 * (localx[2] - 80) + 140;
            }
            if (VARating == 5000) {
              IOVoltage[3] = 2.2 * (localx[2]) - 24.0;
            }
          }
        }
        if (UPSType == 7) {
          if (IVoltage >= 200) {
            IOVoltage[3] = 1.78 * (localx[3]) + 6.5;
          } else {
            IOVoltage[3] = 0.9 * (localx[3]) + 5;
          }
        }
      } else {
        // With AVR on, for models 11, 14, 2 and 7, AVRMode 1 multiplies the base formula by a
        // ratio above 1 (e.g. 31/27) and AVRMode 0 by one below 1 (e.g. 27/31). Example for model
        // 11 at 115 V with byte 3 = 110: the base is 108.9, giving 125 in mode 1 and 95 in mode 0.
        if (AVRMode == 1) {
          if ((UPSType == 1) || (UPSType == 13)) {
            if (IVoltage >= 200) {
              if (VARating <= 625) {
                if (VARating <= 525) {
                  IOVoltage[3] = 2.07 * (localx[3]);
                }
                if (VARating == 625) {
                  IOVoltage[3] = 2.07 * (localx[3]) + 5;
                }
              }
              if ((VARating >= 800) && (VARating < 2000)) {
                IOVoltage[3] = 1.87 * (localx[3]);
              }
              if (VARating >= 2000) {
                IOVoltage[3] = 1.87 * (localx[3]);
              }
            } else {
              if (VARating <= 625) {
                IOVoltage[3] = 2.158 * (localx[3]) / 2;
              }
              if ((VARating >= 800) && (VARating < 2000)) {
                IOVoltage[3] = 1.842 * (localx[3]) / 2;
              }
              if (VARating >= 2000) {
                IOVoltage[3] = 1.875 * (localx[3]) / 2;
              }
            }
          }
          if (UPSType == 11) {
            if (IVoltage >= 200) {
              IOVoltage[3] = (2.2 * (localx[3]) - 24.0) * 31 / 27.0;
            } else {
              IOVoltage[3] = (1.09 * (localx[3]) - 11.0) * 31 / 27.0;
            }
          }
          if (UPSType == 14) {
            // Boost1 picks the ratio: 0 gives 31/22 and 1 gives 25/22.
            if (Boost1 == 0) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (2.2 * (localx[3]) - 24.0) * 31 / 22.0;
              } else {
                IOVoltage[3] = (1.09 * (localx[3]) - 11.0) * 31 / 22.0;
              }
            }
            if (Boost1 == 1) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (2.2 * (localx[3]) - 24.0) * 25 / 22.0;
              } else {
                IOVoltage[3] = (1.09 * (localx[3]) - 11.0) * 25 / 22.0;
              }
            }
          }
          if (UPSType == 2) {
            if ((VARating <= 525) && (Boost1 == 1)) {
              IOVoltage[3] = (1.778 * (localx[3] - 76) + 140) * 25 / 22.0;
            }
            if ((VARating <= 525) && (Boost1 == 0)) {
              IOVoltage[3] = (1.778 * (localx[3] - 76) + 140) * 31 / 22.0;
            }
            if ((VARating >= 625) && (VARating <= 1600) && (Boost1 == 1)) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (1.5 * (localx[3] - 81) + 140) * 25 / 22.0;
              } else {
                IOVoltage[3] = ((1.5 * (localx[2] - 81) + 140) / 2 - 1.0) * 141 / 130.0;
              }
            }
            if ((VARating >= 625) && (VARating <= 1600) && (Boost1 == 0)) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (1.5 * (localx[3] - 81) + 140) * 31 / 22.0;
              } else {
                IOVoltage[3] = ((1.5 * (localx[2] - 81) + 140) / 2 - 1.0) * 155 / 130.0;
              }
            }
            // These rules for small units below 200 V run after the <=525 rules and replace their
            // result.
            if ((VARating <= 625) && (IVoltage < 200) && (Boost1 == 1)) {
              IOVoltage[3] = (1.125 * (localx[3]) - 14) * 141 / 130.0;
            }
            if ((VARating <= 625) && (IVoltage < 200) && (Boost1 == 0)) {
              IOVoltage[3] = (1.125 * (localx[3]) - 14) * 155 / 130.0;
            }
            if ((VARating >= 2000) && (Boost1 == 1)) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (1.55 * (localx[3] - 80) + 140) * 25 / 22.0;
              } else {
                IOVoltage[3] = ((1.55 * (localx[2] - 80) + 140) / 2 - 1.0) * 141 / 130.0;
              }
            }
            if ((VARating >= 2000) && (Boost1 == 0)) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (1.55 * (localx[3] - 80) + 140) * 31 / 22.0;
              } else {
                IOVoltage[3] = ((1.55 * (localx[2] - 80) + 140) / 2 - 1.0) * 155 / 130.0;
              }
            }
            if (VARating == 5000) {
              if ((Boost1 == 1) && (IVoltage >= 200)) {
                IOVoltage[3] = (2.2 * (localx[3]) - 24.0) * 250 / 220.0;
              }
              if ((Boost1 == 0) && (IVoltage >= 200)) {
                IOVoltage[3] = (2.2 * (localx[3]) - 24.0) * 310 / 220.0;
              }
              // Below 200 V the 5000 VA result does not depend on Boost1.
              if (!(IVoltage >= 200)) {
                IOVoltage[3] = (1.09 * (localx[3]) - 11.0) * 31 / 27.0;
              }
            }
          }
          if (UPSType == 7) {
            if (IVoltage >= 200) {
              IOVoltage[3] = (1.78 * (localx[3]) + 6.5) * 310 / 270.0;
            } else {
              IOVoltage[3] = (0.9 * (localx[3]) + 5) * 310 / 270.0;
            }
          }
        } else { //     AVRMode=0
          if ((UPSType == 1) || (UPSType == 13)) {
            if (IVoltage >= 200) {
              if (VARating <= 625) {
                IOVoltage[3] = 1.571 * (localx[3]);
              }
              if ((VARating >= 800) && (VARating < 2000)) {
                IOVoltage[3] = 1.37 * (localx[3]);
              }
              if (VARating >= 2000) {
                IOVoltage[3] = 1.4 * (localx[3]);
              }
            } else {
              if (VARating <= 625) {
                IOVoltage[3] = 1.635 * (localx[3]) / 2;
              }
              if ((VARating >= 800) && (VARating < 2000)) {
                IOVoltage[3] = 1.392 * (localx[3]) / 2;
              }
              if (VARating >= 2000) {
                IOVoltage[3] = 1.392 * (localx[3]) / 2;
              }
            }
          }
          if (UPSType == 11) {
            if (IVoltage >= 200) {
              IOVoltage[3] = (2.22 * (localx[3]) - 24.0) * 27 / 31.0;
            } else {
              IOVoltage[3] = (1.09 * (localx[3]) - 11.0) * 27 / 31.0;
            }
          }
          if (UPSType == 14) {
            if (IVoltage >= 200) {
              IOVoltage[3] = (2.22 * (localx[3]) - 24.0) * 25 / 31.0;
            } else {
              IOVoltage[3] = (1.09 * (localx[3]) - 11.0) * 25 / 31.0;
            }
          }
          if (UPSType == 2) {
            if (VARating <= 525) {
              IOVoltage[3] = (1.778 * (localx[3] - 76) + 140) * 25 / 31.0;
            }
            if ((VARating >= 625) && (VARating <= 1600)) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (1.5 * (localx[3] - 81) + 140) * 25 / 31.0;
              } else {
                IOVoltage[3] = ((1.5 * (localx[2] - 81) + 140) / 2 - 1.0) * 141 / 155.0;
              }
            }
            if ((VARating <= 625) && (IVoltage < 200)) {
              IOVoltage[3] = (1.125 * (localx[3]) - 14) * 141 / 155.0;
            }
            if (VARating >= 2000) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (1.55 * (localx[3] - 80) + 140) * 25 / 31.0;
              } else {
                IOVoltage[3] = ((1.55 * (localx[2] - 80) + 140) / 2 - 1.0) * 141 / 155.0;
              }
            }
            if (VARating == 5000) {
              if (IVoltage >= 200) {
                IOVoltage[3] = (2.2 * (localx[3]) - 24.0) * 250 / 310.0;
              } else {
                IOVoltage[3] = (1.09 * (localx[3]) - 11.0) * 27 / 31.0;
              }
            }
          }
          if (UPSType == 7) {
            if (IVoltage >= 200) {
              IOVoltage[3] = (1.78 * (localx[3]) + 6.5) * 270 / 310.0;
            } else {
              IOVoltage[3] = (0.9 * (localx[3]) + 5) * 270 / 310.0;
            }
          }
        }

      }
    } else { //     INV=1
      // Inverter estimate for model 1. The coefficients come from the rating index 0 to 12; any
      // other index keeps the previous coefficients. Above 625 VA the result is sqrt(X²·byte1²·(T
      // - byte3)/T)·Y·boost minus byte0·Z·boost; otherwise it is the root of (byte1·X - byte0·Z)²
      // times the ratio, times Y.
      if (UPSType == 1) {
        // A T of 0 skips the estimate and leaves the raw byte 3 from cacuovol.
        if (T != 0) {
          if (IVoltage < 200) {
            int ratingIndex = localx[12] / 16 - 1;
            if ((ratingIndex <= 12) && (ratingIndex >= 0)) {
              r1DataX = r1DataX1v[ratingIndex];
              r1DataY = r1DataY1v[ratingIndex];
              r1DataZ = r1DataZ1v[ratingIndex];
            }
          } else {
            int ratingIndex = localx[12] / 16 - 1;
            if ((ratingIndex <= 12) && (ratingIndex >= 0)) {
              r1DataX = r1DataX2v[ratingIndex];
              r1DataY = r1DataY2v[ratingIndex];
              r1DataZ = r1DataZ2v[ratingIndex];
            }
          }
          // BoostData is 1 with AVR off and 1 + 20/135 ≈ 1.148 with it on.
          BoostData = 1 + AVR * 20 / 135.0;
          if (VARating > 625) {
            sqrtest = localx[1] * r1DataX * (localx[1] * r1DataX) * (T - localx[3]) / T;
            // A radicand of zero or below, as when byte 3 is at least T, skips the update, so
            // IOVoltage[3] keeps the raw byte 3 set by cacuovol.
            if (sqrtest > 0) {
              IOVoltage[3] = Math.sqrt(sqrtest) * r1DataY * BoostData - localx[0] * r1DataZ * BoostData;
            }
          } else {
            sqrtest = (localx[1] * r1DataX - localx[0] * r1DataZ) * (localx[1] * r1DataX - localx[0] * r1DataZ) * (T - localx[3]) / T;
            if (sqrtest > 0) {
              IOVoltage[3] = Math.sqrt(sqrtest) * r1DataY;
            }
          }
          // Clamp to IVoltage ± ErrorVal: at 230 V a value of 251 becomes 240 and 60 becomes 220,
          // while values of 50 or less, such as 0, are left as they are.
          ErrorVal = 10;
          if (VARating < 200) {
            ErrorVal = 5;
          }
          if (IOVoltage[3] > IVoltage + ErrorVal) {
            IOVoltage[3] = IVoltage + ErrorVal;
          }
          if (IOVoltage[3] < IVoltage - ErrorVal && IOVoltage[3] > 50) {
            IOVoltage[3] = IVoltage - ErrorVal;
          }
        }
      }
      if (UPSType == 13) {
        if (T != 0) {
          // Model 13 uses byte 15 scaled by 1.5 above 200 V or by 0.75 otherwise; the test is >
          // 200, so exactly 200 takes 0.75.
          if (IVoltage > 200) {
            sqrtest = localx[15] * 1.5 * (localx[15] * 1.5) * (T - localx[3]) / T;
          } else {
            sqrtest = localx[15] * 0.75 * (localx[15] * 0.75) * (T - localx[3]) / T;
          }
          if (sqrtest > 0) {
            IOVoltage[3] = Math.sqrt(sqrtest);
          }
          ErrorVal = 10;
          if (VARating < 200) {
            ErrorVal = 5;
          }
          if (IOVoltage[3] > IVoltage + ErrorVal) {
            IOVoltage[3] = IVoltage + ErrorVal;
          }
          if (IOVoltage[3] > IVoltage + ErrorVal) {
            IOVoltage[3] = IVoltage + ErrorVal;
          }
          if (IOVoltage[3] < IVoltage - ErrorVal && IOVoltage[3] > 50) {
            IOVoltage[3] = IVoltage - ErrorVal;
          }
        }
      }
      if ((UPSType == 11) || (UPSType == 14)) {
        if (T != 0) {
          if (IVoltage < 200) {
            r1DataX = 0.99;
          } else {
            r1DataX = 1.965;
          }
          // When byte 3 exceeds T the radicand is negative and Math.sqrt gives NaN; the clamps
          // then compare false and the final rounding turns it into 0.
          sqrtest = localx[15] * r1DataX * (localx[15] * r1DataX) * (T - localx[3]) / T;
          IOVoltage[3] = Math.sqrt(sqrtest);
          ErrorVal = 10;
          if (VARating < 200) {
            ErrorVal = 5;
          }
          if (IOVoltage[3] > IVoltage + ErrorVal) {
            IOVoltage[3] = IVoltage + ErrorVal;
          }
          if (IOVoltage[3] < IVoltage - ErrorVal && IOVoltage[3] > 50) {
            IOVoltage[3] = IVoltage - ErrorVal;
          }
        }
      }
      // Model 2 starts from neutral coefficients and overrides them in order by rating and
      // voltage. Ratings not listed, e.g. 800 VA, keep X = Y = Z = 1 and BData 0.1.
      if (UPSType == 2) {
        r1DataX = 1.0;
        r1DataY = 1.0;
        r1DataZ = 1.0;
        BData = 0.1;
        if (VARating <= 525) {
          r1DataX = 0.0656;
          r1DataY = 24.65;
          r1DataZ = 1.4;
          BData = 0.24;
        }
        if ((VARating == 625) && (IVoltage >= 200)) {
          r1DataX = 0.1265;
          r1DataY = 12.25;
          r1DataZ = 0.78;
          BData = 0.24;
        }
        if ((VARating <= 625) && (IVoltage < 200)) {
          r1DataX = 0.99;
        }
        if (VARating == 1000) {
          if (IVoltage >= 200) {
            r1DataX = 0.1265;
            r1DataY = 12.25;
            r1DataZ = 0.4;
            BData = 0.24;
          } else {
            r1DataX = 0.1275;
            r1DataY = 6.9;
            r1DataZ = 0.11;
            BData = 0.1;
          }
        }
        if (VARating >= 2000) {
          if (IVoltage >= 200) {
            r1DataX = 0.253;
            r1DataY = 6.175;
            r1DataZ = 0.42;
            BData = 0.24;
          } else {
            r1DataX = 0.2547;
            r1DataY = 3.45;
            r1DataZ = 0.12;
            BData = 0.1;
          }
        }
        if (VARating == 5000) {
          if (IVoltage >= 200) {
            r1DataX = 1.965;
          } else {
            r1DataX = 0.99;
          }
        }
        BoostData = 1 + AVR * BData;
        if (T != 0) {
          sqrtest = localx[1] * r1DataX * (localx[1] * r1DataX) * (T - localx[3]) / T;
          if (sqrtest > 0) {
            IOVoltage[3] = Math.sqrt(sqrtest) * r1DataY * BoostData - localx[0] * r1DataZ * BoostData;
          }
          // For 5000 VA, and for units of 625 VA or less below 200 V, the byte 15 formula runs
          // afterwards and replaces the byte 1 result.
          if ((VARating == 5000) || ((VARating <= 625) && (IVoltage < 200))) {
            sqrtest = localx[15] * r1DataX * (localx[15] * r1DataX) * (T - localx[3]) / T;
            if (sqrtest > 0) {
              IOVoltage[3] = Math.sqrt(sqrtest);
            }
          }
          ErrorVal = 10;
          if (VARating < 200) {
            ErrorVal = 5;
          }
          if (IOVoltage[3] > IVoltage + ErrorVal) {
            IOVoltage[3] = IVoltage + ErrorVal;
          }
          if (IOVoltage[3] < IVoltage - ErrorVal && IOVoltage[3] > 50) {
            IOVoltage[3] = IVoltage - ErrorVal;
          }
        }
      }
      // Model 7 has coefficients for 600 and 1000 VA only; BoostData is 1.148 with AVR on.
      if (UPSType == 7) {
        r1DataX = 1.0;
        r1DataY = 1.0;
        r1DataZ = 1.0;
        if ((VARating == 600) && (IVoltage >= 200)) {
          r1DataX = 0.0655;
          r1DataY = 25.3;
          r1DataZ = 1.1;
        }
        if ((VARating == 600) && (IVoltage < 200)) {
          r1DataX = 0.0655;
          r1DataY = 12.45;
          r1DataZ = 4.5;
        }
        if ((VARating == 1000) && (IVoltage >= 200)) {
          r1DataX = 0.097;
          r1DataY = 16.97;
          r1DataZ = 1.5;
        }
        if ((VARating == 1000) && (IVoltage < 200)) {
          r1DataX = 0.097;
          r1DataY = 9.40;
          r1DataZ = 0.8;
        }
        BoostData = 1 + AVR * 0.148;
        if (T != 0) {
          sqrtest = localx[1] * r1DataX * (localx[1] * r1DataX) * (T - localx[3]) / T;
          if (sqrtest > 0) {
            IOVoltage[3] = Math.sqrt(sqrtest) * r1DataY * BoostData - localx[0] * r1DataZ * BoostData;
          }
          ErrorVal = 10;
          if (VARating < 200) {
            ErrorVal = 5;
          }
          if (IOVoltage[3] > IVoltage + ErrorVal) {
            IOVoltage[3] = IVoltage + ErrorVal;
          }
          if (IOVoltage[3] < IVoltage - ErrorVal && IOVoltage[3] > 50) {
            IOVoltage[3] = IVoltage - ErrorVal;
          }
        }
      }

      // Ratio-only estimate: sqrt((T - byte3)/T) times byte 15. The division uses a double T, so T
      // = 0 yields -Infinity or NaN, which fails the > 0 test. Example: T = 100, byte 3 = 19, byte
      // 15 = 130 below 200 V gives 0.9*130*510/507 ≈ 117.7, and for model 6 times 4.4/5.1 ≈ 101.5.
      if (UPSType == 3 || UPSType == 4 || UPSType == 6 || UPSType == 8
          || UPSType == 9 || UPSType == 10) {
        sqrtest = (T - localx[3]) / (double) T;
        if (IVoltage < 200) {
          if (sqrtest > 0) {
            IOVoltage[3] = Math.sqrt(sqrtest) * (localx[15]) * 510 / 507.0;

          }
          if (((VARating >= 500) && (VARating <= 1000) && (UPSType == 9))
              || (UPSType == 6) || (UPSType == 4) || (UPSType == 8)
              || ((VARating >= 1000) && (UPSType == 3))
              || (UPSType == 10)) {
            // This scaling runs even when the root step was skipped; it then scales the value left
            // by cacuinvoltage.
            IOVoltage[3] = IOVoltage[3] / 5.1 * 4.4;
          }
        } else {
          if (sqrtest > 0 && localx[15] > 0) {
            IOVoltage[3] = Math.sqrt(sqrtest) * (localx[15]) * 1008 / 510.0;

          }
          if (((VARating >= 1000) && (UPSType == 3))
              || (UPSType == 6) || (UPSType == 8)) {
            IOVoltage[3] = IOVoltage[3] / 5.1 * 4.4;

          }
          // Above 200 V, 350 to 850 VA models 3 and 9 and all of models 4 and 10 use 4.5/5.0. 1000
          // VA and larger model 3, plus models 6 and 8, use 4.4/5.1, and the rest keep only the
          // 1008/510 factor.
          if (((VARating >= 350 && VARating <= 850) && (UPSType == 3 || UPSType == 9))
              || (UPSType == 4) || (UPSType == 10)) {
            IOVoltage[3] = IOVoltage[3] / 5.0 * 4.5;

          }
        }
      }
      // Model 5 inverter formulas are linear in byte 3. The 320 VA case switches formula at byte
      // 36, and the 520 VA case uses integer division, e.g. byte 50 gives 2702 / 19 = 142.
      if (UPSType == 5) {
        if (IVoltage < 200) {
          if (VARating == 320) {
            if (localx[3] < 36) {
              IOVoltage[3] = 1.54 * (localx[3]) + 66.47;
            } else {
              IOVoltage[3] = (localx[3]) + 76;
            }
          }
          if ((VARating == 350) || (VARating == 500)) {
            IOVoltage[3] = 0.9 * (localx[3]) + 87;
          }
          if (VARating == 520) {
            IOVoltage[3] = ((localx[3]) * 33 + 1052) / 19;
          }
        } else {
          IOVoltage[3] = 2.86 * (localx[3]) + 115;
        }
      }
    }
    // Models 12 and 15 apply after either branch and override its result.
    if (UPSType == 12) {
      IOVoltage[3] = 0.7 * localx[3] + 4;
    }
    if (UPSType == 15) {
      IOVoltage[3] = localx[3] * 2;
    }
    // Rounded to a whole number but kept as a double, so the returned text looks like "220.0",
    // while INputAVolt2[1] receives the int.
    IOVoltage[3] = (int) Math.round(IOVoltage[3]);
    INputAVolt2[1] = (int) IOVoltage[3];

    return String.valueOf(IOVoltage[3]);
  }

  /**
   * 將第10個byte拆成8個位元，[0]為最低位元
   */
  public void byte_10tobit(int data) {
    // Peels bits from the top by dividing by 128, 64 and so on, keeping the remainder each time;
    // 139 (0x8B) sets bits 7, 3, 1 and 0. The input must be 0 to 255 for every slot to hold 0 or
    // 1, which run guarantees.
    byte10Bits[7] = data / 128;
    data = data % 128;
    byte10Bits[6] = data / 64;
    data = data % 64;
    byte10Bits[5] = data / 32;
    data = data % 32;
    byte10Bits[4] = data / 16;
    data = data % 16;
    byte10Bits[3] = data / 8;
    data = data % 8;
    byte10Bits[2] = data / 4;
    data = data % 4;
    byte10Bits[1] = data / 2;
    data = data % 2;
    byte10Bits[0] = data;
  }

  /**
   * 將第9個byte拆成8個位元，[0]為最低位元
   */
  public void byte_9tobit(int data) {
    // Same decomposition for byte 9; slots 0, 1, 3 and 7 are copied into the status line and match
    // the INV, BatLow, AVR and SDMode values decoded from byte 9.
    byte9Bits[7] = data / 128;
    data = data % 128;
    byte9Bits[6] = data / 64;
    data = data % 64;
    byte9Bits[5] = data / 32;
    data = data % 32;
    byte9Bits[4] = data / 16;
    data = data % 16;
    byte9Bits[3] = data / 8;
    data = data % 8;
    byte9Bits[2] = data / 4;
    data = data % 4;
    byte9Bits[1] = data / 2;
    data = data % 2;
    byte9Bits[0] = data;
  }
}
