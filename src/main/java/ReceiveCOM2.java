/*
 * Reads data from the supplied input stream on its own thread and copies each chunk into files
 * under JSystem, choosing the file by the chunk's content. Every byte outside a small allowed set
 * is first replaced by '0'. The first chunk overwrites file.doc. After that, chunks starting with
 * '#' go to LANCard.bak or fileBATVOL.bak and may clear flags in MainFrame. Other chunks are
 * written to file.doc from their '(' onward, and the first such chunk also writes upstype.bak. The
 * loop ends when the stream reports end of input, and errors in a chunk are printed without
 * stopping the thread.
 */
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * ReceiveCOM2 for the purpose of receiving data from COM2 port 
 */
class ReceiveCOM2 extends Thread
{
    InputStream in;
    StartCOM1 com1App;
    StartCOM2 com2App;
    /**
     * Per instance; true only until the first chunk has been read, which is always written to
     * file.doc.
     */
    boolean switch1 = true;
    /**
     * Static, so upstype.bak is written once per JVM even if several receivers are created.
     */
    static boolean writeupstypeBO = true;
    /**
    * Constructor
    * @param in input data
    * @param comApp1 for calling StartCOM1
    * @param comApp2 for calling StartCOM2
    */ 
    public ReceiveCOM2(InputStream in, StartCOM1 comApp1,StartCOM2 comApp2)
    {
        this.in = in;
        this.com1App = comApp1;
        this.com2App = comApp2;
    } // End Constructor
    /**
     * Calling when the Thread starts
     */
    public void run()
    {
        // Reset before each non-'#' chunk; true means append to file.doc, false means overwrite
        // it.
        boolean secondBO = false;
        try
        {
            BufferedInputStream bis = new BufferedInputStream(in);
            while(true)
            {

                // A fresh 64-byte buffer each pass, so a chunk is at most 64 bytes and never holds
                // leftovers from the previous read.
                byte[] buffer = new byte[64];
                // Blocks until data arrives; -1 (end of stream) leaves the loop and ends the
                // thread.
                int len = bis.read(buffer);
                if(len == -1)
                    break;

                // Check whether the input is correct or not
                for(int i = 0; i < len; i++)
                {
                    // Runs before every branch below, so the '#' test and the '(' search both see
                    // the cleaned bytes.
                    if(checkinput(buffer[i]) == false)
                        buffer[i] = '0';
                }
                if(switch1)
                {
                    switch1 = false;
                    try
                    {
                        // Overwrites file.doc with the first chunk; continue skips the '#' and '('
                        // handling for it.
                        FileOutputStream fos = new FileOutputStream("JSystem" + System.getProperty("file.separator") + "file.doc", false);
                        fos.write(buffer, 0, len);
                        fos.close();
                        continue;
                    }
                    catch(Exception e2)
                    {
                        System.err.println("Exception : Class StartCOM2 : Class ReceiveCOM2 : e2 :" + e2);
                        continue;
                    }
                }

                try
                {
                    // replies starting with '#'
                    if(buffer[0] == '#')
                    {
                        // A '#' reply of at most 7 bytes appends " VGD " to any non-empty line of
                        // LANCard.bak that lacks it, and the file is written once with all its
                        // lines. Any non-empty line clears MainFrame.OIcommandBO. Nothing happens if
                        // the file does not exist.
                        if(len <= 7)
                        {
                            try
                            {
                                // The replies that trigger this branch are at most 7 bytes, '#'
                                // included, and their content is never read here.
                                File fLAN = new File("JSystem" + System.getProperty("file.separator") + "LANCard.bak");
                                if(fLAN.exists())
                                {
                                    BufferedReader brLAN = new BufferedReader(new InputStreamReader(new FileInputStream(fLAN)));
                                    String strLAN = null, allLAN = null;
                                    boolean writeLAN = false;
                                    while((strLAN = brLAN.readLine()) != null)
                                    {
                                        // Empty lines are kept as they are and do not touch the
                                        // flag.
                                        if(strLAN.length() != 0)
                                        {
                                            if(strLAN.indexOf("VGD") == -1)
                                            {
                                                strLAN = strLAN + " " + "VGD" + " ";
                                                writeLAN = true;
                                                MainFrame.OIcommandBO = false;
                                            }
                                            else
                                            {
                                                MainFrame.OIcommandBO = false;
                                            }
                                        }
                                        // Joins lines with "\n" and no trailing newline; if the
                                        // file is empty, allLAN stays null but writeLAN stays
                                        // false, so nothing is written.
                                        allLAN = (allLAN == null) ? strLAN : allLAN + "\n" + strLAN;
                                    }
                                    brLAN.close();
                                    // The file is rewritten only when at least one line gained "
                                    // VGD ", so a file already marked on every line stays
                                    // untouched.
                                    if(writeLAN)
                                    {
                                        FileOutputStream fosLAN = new FileOutputStream(fLAN,false);
                                        fosLAN.write(allLAN.getBytes(),0,allLAN.length());
                                        fosLAN.flush();
                                        fosLAN.close();
                                    }
                                }
                            }
                            catch(Exception eo)
                            {
                                System.err.println("Exception : Class ReceiveCOM2 : run() : ee : " + eo);
                            }
                        }
                        else
                        {
                            // Replies longer than 7 bytes are written to fileBATVOL.bak only if
                            // that file does not yet exist.
                            try
                            {
                                File fileBATVOL = new File("JSystem" + System.getProperty("file.separator") + "fileBATVOL.bak");
                                if(!fileBATVOL.exists())
                                {
                                    FileOutputStream fosBATVOL = new FileOutputStream(fileBATVOL,false);
                                    fosBATVOL.write(buffer, 0, len );
                                    fosBATVOL.close();
                                    fosBATVOL = null;
                                    // The flag is cleared only for replies of 18 or more bytes;
                                    // shorter ones are still saved but leave it set.
                                    if(len >= 18)
                                    {
                                        MainFrame.FcommandBO = false;
                                    }
                                } 
                            }
                            catch(Exception ef)
                            {
                                System.err.println("Exception : Class ReceiveCOM2 : run() : ef : " + ef);
                            }
                        }
                    }
                    else
                    {
                        // If len is 0, the loop below does not run and nothing is appended to the
                        // file.
                        secondBO = false;
                        int start = 0;

                        // Start a new record at '(' or append when none is found
                        for(int i = 0; i < len; i++)
                        {
                            // Stops at the first '('. For "12(230.0" with len 8, '(' is at index
                            // 2, so start becomes 2, len becomes 6 and file.doc is overwritten
                            // with "(230.0". If '(' is at index 0, the whole chunk overwrites the
                            // file.
                            if(buffer[i] == '(')
                            {
                                secondBO = true;
                                start = i;
                                secondBO = false;
                                // After this, len counts the bytes from '(' to the end of the
                                // chunk, which is what the write below uses with start as its
                                // offset.
                                len = len - start;
                                break;
                            }
                            else
                                secondBO = true;
                        }

                        // With no '(' in the chunk, secondBO ends true and the whole chunk is
                        // appended as the continuation of the current record.
                        FileOutputStream fos = new FileOutputStream("JSystem" + System.getProperty("file.separator") + "file.doc", secondBO);
                        fos.write(buffer, start, len);
                        fos.close();

                        // Only non-'#' chunks reach this, so upstype.bak is written the first time
                        // such a chunk is seen after the opening one.
                        if(writeupstypeBO)
                        {
                            try
                            {
                                String s = "2400";
                                FileOutputStream fos1 = new FileOutputStream("JSystem" + System.getProperty("file.separator") + "upstype.bak", false);
                                fos1.write(s.getBytes(), 0, s.length());
                                fos1.flush();
                                fos1.close();
                                // Cleared only after a successful write, so a failed attempt is
                                // retried on the next such chunk.
                                writeupstypeBO = false;
                            }
                            catch(Exception e4)
                            {
                                System.err.println("Exception : Class StartCOM2 : Class ReceiveCOM2 : run() : e2 : " + e4);
                            }
                        }

                    }// end else

                }
                catch(Exception e3)
                {
                    System.err.println("Exception : Class StartCOM2 : Class ReceiveCOM2 : e3 :" + e3);
                }

            }// End While

        }// end try
        catch(Exception e)
        {
            System.err.println("Exception : Class StartCOM2 : Class ReceiveCOM2 : run() : e : " + e);
        }

    } // End run


    /**
    * checkinput method
    * validate the input from PORT 2
    * @param input byte to check
    */
    public boolean checkinput(byte input)
    {
        // Allows only '#', '(', '.', space, the digits 0 through 9 and carriage return; any other
        // byte, including ')' and letters, makes the caller store '0' in its place.
        switch(input)
        {
        case 35: // '#'
        case 40: // '('
        case 46: // '.'
        case 32: // ' '
        case 48: // '0'
        case 49: // '1'
        case 50: // '2'
        case 51: // '3'
        case 52: // '4'
        case 53: // '5'
        case 54: // '6'
        case 55: // '7'
        case 56: // '8'
        case 57: // '9'
        case 13: // '\r'
            return true;
        }
        return false;
    }	// End checkinput

} // End ReceiveCOM2
