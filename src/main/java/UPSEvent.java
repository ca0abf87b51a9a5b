/*
 * Shows a Swing window that lists one month of UPS events in a table built by MyEventTable from a
 * month number from 1 to 12, and lets the user pick another month, reload it, empty that month's
 * log file or close the window. The constructor starts on the current month and stores it in
 * selectmonthINT, which the Refresh and Clear handlers read and the month combo box rewrites. Each
 * model change is followed by setwidth, because JTable rebuilds its columns from a new model and
 * the column widths are lost. Close, Cancel in the Clear dialog, ESC and the window's close box
 * all end in cancel.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class UPSEvent extends KeyAdapter implements ItemListener,ActionListener{

    /**
     * Static, so the table is reachable from the static cancel path; a second UPSEvent would
     * replace it.
     */
    public static JTable t = null;
    public JButton revalidateJB,cleanJB;
    public JButton closeJB = null;
    /**
     * Month from 1 to 12 now shown; Refresh and Clear act on this month, not on the combo box
     * text.
     */
    public int selectmonthINT = 0;
    String varitem = null;
    public static JFrame upseventJF = null;

    public static void main(String[] args) {
        new UPSEvent();
    }

    public UPSEvent(){
        upseventJF = new JFrame("UPS Event Log");
        Calendar calToday = Calendar.getInstance(); // Create the calendar Class Object
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; March gives 2+1=3.
        int intCurrentMonth = calToday.get(Calendar.MONTH)+1; // Get the current month

        selectmonthINT = intCurrentMonth;

        t = new JTable(new MyEventTable(intCurrentMonth));
        t.setPreferredScrollableViewportSize(new Dimension(600, 430));
        JScrollPane scrollPane = new JScrollPane(t);

        t.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        t.setGridColor(new Color(0,191,243));
        t.setRowHeight(26); // Set height of the table row

        // Runs only after the model is set, since it needs the model's first three columns to
        // exist.
        setwidth();

        // Every focusable component gets this listener, so ESC closes the window whichever of them
        // has focus.
        t.addKeyListener(this);  // Monitor ESC key
        t.setDefaultRenderer(String.class, new JTableColumn_Event());
        
        JLabel label = new JLabel("Select Month : ");
        String labels[] = {"Jan", "Feb", "Mar", "Apr", "May","Jun", "Jul", "Aug", "Sep", "Oct","Nov", "Dec"};
        JComboBox cb = new JComboBox(labels);
        // The index is the month minus 1, so March (3) selects "Mar". It is set before the item
        // listener is added, so startup does not load the table a second time.
        cb.setSelectedIndex(intCurrentMonth-1);
        cb.addItemListener(this);
        cb.addKeyListener(this);

        revalidateJB = new JButton("Refresh");
        revalidateJB.addActionListener(this);
        revalidateJB.addKeyListener(this);

        cleanJB = new JButton(" Clear ");
        cleanJB.addActionListener(this);
        cleanJB.addKeyListener(this);
        
        closeJB = new JButton("  Close  ");
        closeJB.addActionListener(this);
        closeJB.addKeyListener(this);
        
        JPanel functionJP = new JPanel();
        functionJP.add(label);
        functionJP.add(cb);
        functionJP.add(revalidateJB);
        functionJP.add(cleanJB);
        functionJP.add(closeJB);

        upseventJF.getContentPane().add(scrollPane, BorderLayout.CENTER);
        upseventJF.getContentPane().add(functionJP, BorderLayout.SOUTH);

        upseventJF.setSize(455, 438+6);
        upseventJF.setLocationRelativeTo(null);
        upseventJF.setVisible(true);

        upseventJF.addWindowListener(new WindowAdapter(){
           public void windowClosing(WindowEvent e){ // Close event log display
              cancel(upseventJF);
           }
        });
        upseventJF.addKeyListener(this);
    }


    // Define the width of each field
    public void setwidth(){
        TableColumn column = null;
        // Needs a model with at least three columns, or getColumn throws; the widths total
        // 55+123+188=366 pixels.
        for(int i=0 ; i<3 ; i++){
            column = t.getColumnModel().getColumn(i);
            if(i==0) { column.setPreferredWidth(55); }
            else if(i==1) { column.setPreferredWidth(123); }
            else if(i==2) { column.setPreferredWidth(188); }
        }
    }

    // This method is used to replace the type int with respective month
    public String switchmonth(int month){

        String monthSTR = "";

        // Any month outside 1 to 12 gives the empty string.
        if(month==1) { monthSTR = "January"; }
        else if(month==2) { monthSTR = "February"; }
        else if(month==3) { monthSTR = "March"; }
        else if(month==4) { monthSTR = "April"; }
        else if(month==5) { monthSTR = "May"; }
        else if(month==6) { monthSTR = "June"; }
        else if(month==7) { monthSTR = "July"; }
        else if(month==8) { monthSTR = "August"; }
        else if(month==9) { monthSTR = "September"; }
        else if(month==10) { monthSTR = "October"; }
        else if(month==11) { monthSTR = "November"; }
        else if(month==12) { monthSTR = "December"; }
        return monthSTR;
    }


    public void actionPerformed(ActionEvent ae){
        // Refresh table
        if(ae.getSource()==revalidateJB){
            // A fresh model for the stored month reloads the rows, and setwidth restores the
            // widths it drops.
            t.setModel(new MyEventTable(selectmonthINT));
            t.revalidate();
            setwidth();
        }
        // Clear up the event log
        else if(ae.getSource()==cleanJB){
            String[] message = new String[]{"Confirm Dialog"," "," ", ("Do you want to clear up the UPS Events of " + (switchmonth(selectmonthINT)) + " ?")," "," "};
            String newLogPath = switchmonth(selectmonthINT);
            // Builds the log name from the first three letters of the month: month 3 gives
            // "March", then "Mar.log". The month must be 1 to 12, since substring(0, 3) throws on
            // the empty string.
            newLogPath = newLogPath.substring(0, 3)+".log";
            String title = "Confirm Dialog";
            int messageType = JOptionPane.QUESTION_MESSAGE;
            int optionType = JOptionPane.YES_NO_CANCEL_OPTION;
            String buttonLabels[] = { " Clear ", " Cancel " };
            int choice = JOptionPane.showOptionDialog(
                    upseventJF,
                    message[3], // Questions
                    title,
                    optionType,
                    messageType,
                    null,
                    buttonLabels,
                    buttonLabels[ 1 ] // default button title
                );
              // YES_OPTION (0) is the first button, " Clear ". NO_OPTION (1) is " Cancel ", which
              // closes the whole window. Closing the dialog returns -1 and nothing happens.
              if( choice == JOptionPane.YES_OPTION) {  // Clear event log
                    // Opening with append set to false cuts the file to zero bytes under JLog in
                    // the working directory. A failure is only printed, and the table still
                    // reloads.
                    try{ new FileOutputStream("JLog"+System.getProperty("file.separator")+newLogPath,false).close(); }
                    catch(Exception e3){ System.err.println("Exception : Class UPSEvent : actionPerformed() : e3 :"+e3); }
                    t.setModel(new MyEventTable(selectmonthINT));
                    t.revalidate();
                    setwidth();
               }
              if( choice == JOptionPane.NO_OPTION) { cancel(upseventJF); }
        }
        else if(ae.getSource()==closeJB){ cancel(upseventJF); }
    }

    // This method is used to close Event log frame
    public static void cancel(JFrame jframe){
       // Sets DISPOSE_ON_CLOSE, hides the frame, then frees it.
       jframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
       jframe.setVisible(false);
       jframe.dispose();
       // Sets the shared Display.logflag to true after each close.
       Display.logflag = true;
    }

    // Load the table model of the selected month
    public void itemStateChanged(ItemEvent e) {
        // A combo box fires DESELECTED for the old item and SELECTED for the new one; only
        // SELECTED is handled, so the model loads once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
               varitem = (String)e.getItem();

               // Maps the label to its month number, for example "Sep" to 9, and stores it for
               // Refresh and Clear.
               if(varitem.equals("Jan")) { t.setModel(new MyEventTable(1)); selectmonthINT = 1; }
               else if(varitem.equals("Feb")) { t.setModel(new MyEventTable(2)); selectmonthINT = 2; }
               else if(varitem.equals("Mar")) { t.setModel(new MyEventTable(3)); selectmonthINT = 3; }
               else if(varitem.equals("Apr")) { t.setModel(new MyEventTable(4)); selectmonthINT = 4; }
               else if(varitem.equals("May")) { t.setModel(new MyEventTable(5)); selectmonthINT = 5; }
               else if(varitem.equals("Jun")) { t.setModel(new MyEventTable(6)); selectmonthINT = 6; }
               else if(varitem.equals("Jul")) { t.setModel(new MyEventTable(7)); selectmonthINT = 7; }
               else if(varitem.equals("Aug")) { t.setModel(new MyEventTable(8)); selectmonthINT = 8; }
               else if(varitem.equals("Sep")) { t.setModel(new MyEventTable(9)); selectmonthINT = 9; }
               else if(varitem.equals("Oct")) { t.setModel(new MyEventTable(10)); selectmonthINT = 10; }
               else if(varitem.equals("Nov")) { t.setModel(new MyEventTable(11)); selectmonthINT = 11; }
               else if(varitem.equals("Dec")) { t.setModel(new MyEventTable(12)); selectmonthINT = 12; }
               
               // Runs even when no label matched, and leaves the model as it was.
               t.revalidate();
               setwidth();
        }
    }

    // When press ESC, close this window
    public void keyPressed(KeyEvent e) {
       // Only ESC closes; other keys pass through.
       if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          cancel(upseventJF);
       }
    }
}
