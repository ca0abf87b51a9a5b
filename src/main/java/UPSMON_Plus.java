/*
 * Starts the monitor: it creates the JLog and JSystem directories, records a startup event with
 * EventRecord, and may ask on the console for the serial port and the delay times. Those answers
 * are written as one line to JSystem/LANCard.bak before MainFrame opens. makedirectory runs first,
 * so JSystem exists when the settings are written. If "default" is the first argument, or the
 * prompting throws, trigger becomes 0 and the settings file is left as it was. MainFrame opens in
 * every case.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class UPSMON_Plus {

    public static void main(String[] args){

        makedirectory(); // Create the directory if it is no existed

        // Called after makedirectory, so the JLog and JSystem directories already exist.
        new EventRecord("1","UPSMON");

        // 1 means prompt for the settings and write them; 0 means skip both.
        int trigger = 1;
        String COMChoice = "";
        String ShutdownDelay1 = "200";  // Default OS delay time
        // Never prompted; it is always written as 20.
        String MinimumLife = "20";
        String ShutdownDelay2 = "0";  // UPS delay time
        String Setdefault = "N";

        // If "default" is given on the command line, skip the prompts
        if(args.length!=0 && (args[0].equals("default"))) { trigger = 0; }

        // If inputting "default", it does not need to input the other items again
        if(trigger==1){
           try{
           // One reader serves every prompt, so answers piped in, one a line, are all read.
           BufferedReader getAnswer = new BufferedReader(new InputStreamReader(System.in));
           // Repeats the questions while the answer to item 3 is Y or y.
           while(true){
                System.out.println();
                System.out.print("  * Please insert the name of serial port :");
                // readLine returns null at end of input. The length call then throws, and the
                // catch below ends the prompting and keeps the settings file as it was.
                COMChoice = getAnswer.readLine();
                System.out.flush();

                // A blank port name skips the other questions and asks for the port again.
                if(COMChoice.length()==0) continue;

                System.out.print("    1. Seconds of OS shutdown delay time  (default : 200) :");
                ShutdownDelay1 = getAnswer.readLine();
                System.out.flush();
                // A blank answer takes its default: 200 for item 1, "2" for item 2 and "N" for
                // item 3.
                if(ShutdownDelay1.length()==0) { ShutdownDelay1 = "200"; }

                MinimumLife = "20";
                System.out.print("    2. Minutes of UPS shutdown delay time   (default : 2) :");
                ShutdownDelay2 = getAnswer.readLine();
                System.out.flush();
                if(ShutdownDelay2.length()==0) { ShutdownDelay2 = "2"; }

                // Do you want to reset these items ?
                System.out.print("    3. Would you like to reset these items       (N or y) :");
                Setdefault = getAnswer.readLine();
                System.out.flush();
                if(Setdefault.length()==0) { Setdefault = "N"; }

                System.out.println();

                // Any other answer, including the default "N", ends the loop; closing the reader
                // also closes System.in.
                if(!Setdefault.equals("Y") && !Setdefault.equals("y")) {
                    getAnswer.close();
                    break;
                }
             }
           }catch(Exception e1){ System.err.println("Exception : Class UPSMON_Plus : main() : e1 : "+e1); trigger = 0; }
        }

        if(trigger==1){
          // For port COM1 and the defaults, this gives "file COM1 MainPower 200 20 10 2"; the 10
          // is fixed.
          String filecont = ("file " +COMChoice+ " MainPower " +ShutdownDelay1+ " " +MinimumLife+ " 10 " +ShutdownDelay2);
          try{
            // Write LANCard.bak
            int t = filecont.length();
            byte contents[] = filecont.getBytes();
            String FolderDOC = "JSystem"+System.getProperty("file.separator")+"LANCard.bak";
            // Opens without append, so the previous settings are replaced.
            FileOutputStream output = new FileOutputStream(FolderDOC);
            output.write(contents,0,t);
            output.close();
          }catch(Exception e2){ System.err.println("Exception : Class UPSMON_Plus : main() : e2 : "+e2); }
        }

        // Open the main frame
        new MainFrame();
    }

    public static void makedirectory(){

       // JLOG : Make the directory that contains twelve monthly log files
       File dir1 = new File("JLog");
       // Runs only when JLog is missing; if it exists, no log file in it is created or emptied,
       // even a missing one.
       if(!dir1.exists()){
            dir1.mkdir();
            // These names are the month's first three letters plus ".log", the same names the
            // event window's Clear builds.
            String t1 = "JLog"+System.getProperty("file.separator")+"Jan.log";
            String t2 = "JLog"+System.getProperty("file.separator")+"Feb.log";
            String t3 = "JLog"+System.getProperty("file.separator")+"Mar.log";
            String t4 = "JLog"+System.getProperty("file.separator")+"Apr.log";
            String t5 = "JLog"+System.getProperty("file.separator")+"May.log";
            String t6 = "JLog"+System.getProperty("file.separator")+"Jun.log";
            String t7 = "JLog"+System.getProperty("file.separator")+"Jul.log";
            String t8 = "JLog"+System.getProperty("file.separator")+"Aug.log";
            String t9 = "JLog"+System.getProperty("file.separator")+"Sep.log";
            String t10 = "JLog"+System.getProperty("file.separator")+"Oct.log";
            String t11 = "JLog"+System.getProperty("file.separator")+"Nov.log";
            String t12 = "JLog"+System.getProperty("file.separator")+"Dec.log";
            // All twelve files share one try block, so the first failure stops the rest and is
            // only printed.
            try{
               String x1 = "";
               int t = x1.length();
               byte contents[] = x1.getBytes();
               // Writing zero bytes with append set to false creates each file empty, or truncates
               // it.
               FileOutputStream output1 = new FileOutputStream(t1,false); output1.write(contents,0,t); output1.close();
               FileOutputStream output2 = new FileOutputStream(t2,false); output2.write(contents,0,t); output2.close();
               FileOutputStream output3 = new FileOutputStream(t3,false); output3.write(contents,0,t); output3.close();
               FileOutputStream output4 = new FileOutputStream(t4,false); output4.write(contents,0,t); output4.close();
               FileOutputStream output5 = new FileOutputStream(t5,false); output5.write(contents,0,t); output5.close();
               FileOutputStream output6 = new FileOutputStream(t6,false); output6.write(contents,0,t); output6.close();
               FileOutputStream output7 = new FileOutputStream(t7,false); output7.write(contents,0,t); output7.close();
               FileOutputStream output8 = new FileOutputStream(t8,false); output8.write(contents,0,t); output8.close();
               FileOutputStream output9 = new FileOutputStream(t9,false); output9.write(contents,0,t); output9.close();
               FileOutputStream output10 = new FileOutputStream(t10,false); output10.write(contents,0,t); output10.close();
               FileOutputStream output11 = new FileOutputStream(t11,false); output11.write(contents,0,t); output11.close();
               FileOutputStream output12 = new FileOutputStream(t12,false); output12.write(contents,0,t);
               output12.close();
            }catch(Exception e1){ System.err.println("Exception : Class UPSMON_Plus : makedirectory() : e1 : "+e1); }
       }

       // JSYSTEM : Make the directory that contains the necessary files.
       File dir2 = new File("JSystem");
       // Like JLog, the three files are created only when JSystem itself is missing.
       if(!dir2.exists()){
            dir2.mkdir();
            String fileA = "JSystem"+System.getProperty("file.separator")+"LANCard.bak";
            String fileB = "JSystem"+System.getProperty("file.separator")+"file.doc";
            String fileD = "JSystem"+System.getProperty("file.separator")+"SendCmd.bak";

            try{
               String x2 = "";
               int t = x2.length();
               byte contents[] = x2.getBytes();
               // All three start empty; the prompts in main may later fill LANCard.bak.
               FileOutputStream output2 = new FileOutputStream(fileA,false); output2.write(contents,0,t); output2.close();        // Make LANCard.bak
               FileOutputStream output3 = new FileOutputStream(fileB,false); output3.write(contents,0,t); output3.close();
               FileOutputStream output5 = new FileOutputStream(fileD,false); output5.write(contents,0,t); output5.close();
            }catch(Exception e2){ System.err.println("Exception : Class UPSMON_Plus : makedirectory() : e2 : "+e2); }
       }
     
    }
}
