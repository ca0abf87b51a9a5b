/*
 * Builds a small window with two ON/OFF drop-downs, one per outlet, and writes a text command to
 * JSystem/SendCmd.bak each time one of them is set. A modal warning comes first, then the frame is
 * built and shown. The single instance listens to the combos, the Close button, its keys and the
 * frame itself. A choice of "ON" or "OFF" goes through itemStateChanged, which overwrites the file
 * with that one command. Every way of closing (Close button, Escape key, window close box) goes
 * through the static cancel, which disposes the frame and sets SysConfiguration.flagoutletcontrol
 * to true.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Class Outletcontrol for the purpose of handling OUTLET of the UPS
 */
public class Outletcontrol extends KeyAdapter implements ActionListener, ItemListener
{
    /**
     * Static, so it holds the frame of the most recently constructed instance, and cancel and the
     * key handler act on that frame.
     */
    static JFrame outletcontrolJF;

    JButton okJB;
    JComboBox outlet1JCB, outlet2JCB;
    /**
     * Shared by both combo boxes; index 0, "Select", is the initial entry and sends no command
     * when chosen.
     */
    String s[] = {"Select", "ON", "OFF"};

    /**
     * Static and only written, never read here; each holds the last entry chosen in its combo box.
     */
    static String varitem1 = "", varitem2 = "";

    public Outletcontrol()
    {
        try
        {
            // The dialog is modal, so the frame below is not built until the user dismisses it.
            JOptionPane.showMessageDialog(new JFrame(), "It will take action after your selecting !", "Warning Message", JOptionPane.WARNING_MESSAGE);
        }
        catch(Exception e)
        {
            System.err.println("Exception : Class Outletcontrol : Outletcontrol() : e : " + e);
        }
        
        outletcontrolJF = new JFrame("UPS Outlet Control");
        outletcontrolJF.toFront();
        Container container2 = outletcontrolJF.getContentPane();
        container2.setLayout(new FlowLayout());

        // Two rows, one per outlet, stacked above the Close button row.
        JPanel q1JP = new JPanel(new GridLayout(2, 1));
        q1JP.setBorder(BorderFactory.createTitledBorder(""));

        JPanel outlet1JP = new JPanel(new FlowLayout());
        JLabel outletlabel1 = new JLabel("  Turn  Outlet1  ");
        outletlabel1.setHorizontalAlignment(SwingConstants.CENTER);
        outletlabel1.setFont( new Font("", Font.PLAIN, 14));
        outlet1JCB = new JComboBox(s);
        outlet1JCB.setForeground(Color.blue);
        // Selection changes go to itemStateChanged, which tells the two combos apart by event
        // source.
        outlet1JCB.addItemListener(this);
        // Key listeners on the combos, the button and the frame let Escape close the window from
        // whichever one has focus.
        outlet1JCB.addKeyListener(this);
        outlet1JP.add(outletlabel1);
        outlet1JP.add(outlet1JCB);
        outlet1JP.add(new JLabel("  "));

        JPanel outlet2JP = new JPanel(new FlowLayout());
        JLabel outletlabel2 = new JLabel("  Turn  Outlet2  ");
        outletlabel2.setHorizontalAlignment(SwingConstants.CENTER);
        outletlabel2.setFont( new Font("", Font.PLAIN, 14));
        outlet2JCB = new JComboBox(s);
        outlet2JCB.setForeground(Color.blue);
        outlet2JCB.addItemListener(this);
        outlet2JCB.addKeyListener(this);
        outlet2JP.add(outletlabel2);
        outlet2JP.add(outlet2JCB);
        outlet2JP.add(new JLabel("  "));

        q1JP.add(outlet1JP);
        q1JP.add(outlet2JP);

        JPanel q2JP = new JPanel(new FlowLayout());
        okJB = new JButton("  Close  ");
        okJB.addActionListener(this);
        okJB.addKeyListener(this);
        okJB.setFont( new Font("", Font.PLAIN, 12));
        q2JP.add(okJB);

        container2.add(q1JP);
        container2.add(q2JP);

        // Fixed size; FlowLayout places the outlet panel and the button panel within it.
        outletcontrolJF.setSize(222, 168);
        outletcontrolJF.setLocationRelativeTo(null);
        outletcontrolJF.show();

        // Registered after the frame is shown; the close box runs cancel, which also sets the
        // configuration flag.
        outletcontrolJF.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e)
            {
                cancel(outletcontrolJF);
            }
        });

        outletcontrolJF.addKeyListener(this);

    }   // End Consturctor

    /**
     * Only Escape is handled; other keys fall through to the empty KeyAdapter defaults.
     */
    public void keyPressed(KeyEvent ke)
    {
        if(ke.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            cancel(outletcontrolJF);
        }
    }

    /**
     * Action Performed
     * Closes the window when the Close button is pressed
     * @param ae Action Event
     */

    public void actionPerformed(ActionEvent ae)
    {
        // Only the Close button is registered for actions, but the source is still checked.
        if(ae.getSource() == okJB)
        {
            cancel(outletcontrolJF);
        }
    }
    /**
     * Ignores DESELECTED events, so switching from ON to OFF writes only the new command. Each
     * command is built byte by byte and overwrites SendCmd.bak. For example, choosing OFF on
     * outlet 2 writes the 7 bytes O02OFF followed by a carriage return.
     */
    public void itemStateChanged(ItemEvent ie)
    {
        byte outletbyte[] = null;

        if(ie.getSource() == outlet1JCB)
        {
            if(ie.getStateChange() == ItemEvent.SELECTED)
            {
                // The item is one of the strings in s, so the cast holds.
                varitem1 = (String)ie.getItem();

                // "Select" matches neither branch, so picking it writes nothing.
                if(varitem1.equals("OFF"))
                {
                    // Seven bytes: "O", the two-digit outlet number "01", "OFF", then the
                    // terminating carriage return.
                    outletbyte = new byte[7];
                    outletbyte[0] = 'O';
                    outletbyte[1] = '0';
                    outletbyte[2] = '1';
                    outletbyte[3] = 'O';
                    outletbyte[4] = 'F';
                    outletbyte[5] = 'F';
                    outletbyte[6] = '\r';
                    try
                    {
                        // A non-appending stream, so the file holds only the latest command; if
                        // the JSystem directory is missing, the exception is printed and nothing
                        // is sent.
                        FileOutputStream fos = new FileOutputStream("JSystem" + System.getProperty("file.separator") + "SendCmd.bak");
                        fos.write(outletbyte, 0, 7);
                        fos.close();
                    }
                    catch(Exception ee)
                    {
                        System.err.println("Exception : Class Outletcontrol : itemStateChanged() : ee : " + ee);
                    }
                }
                else if(varitem1.equals("ON"))
                {
                    // Six bytes, one fewer than OFF, because "ON" is one character shorter.
                    outletbyte = new byte[6];
                    outletbyte[0] = 'O';
                    outletbyte[1] = '0';
                    outletbyte[2] = '1';
                    outletbyte[3] = 'O';
                    outletbyte[4] = 'N';
                    outletbyte[5] = '\r';
                    try
                    {
                        FileOutputStream fos = new FileOutputStream("JSystem" + System.getProperty("file.separator") + "SendCmd.bak");
                        fos.write(outletbyte, 0, 6);
                        fos.close();
                    }
                    catch(Exception e1)
                    {
                        System.err.println("Exception : Class Outletcontrol : itemStateChanged() : e1 : " + e1);
                    }
                }
            }
        }
        else if(ie.getSource() == outlet2JCB)
        {
            if(ie.getStateChange() == ItemEvent.SELECTED)
            {
                // Same handling as outlet 1; only the third byte, '2', differs in the commands
                // below.
                varitem2 = (String)ie.getItem();
                if(varitem2.equals("OFF"))
                {
                    outletbyte = new byte[7];
                    outletbyte[0] = 'O';
                    outletbyte[1] = '0';
                    outletbyte[2] = '2';
                    outletbyte[3] = 'O';
                    outletbyte[4] = 'F';
                    outletbyte[5] = 'F';
                    outletbyte[6] = '\r';
                    try
                    {
                        // Same file as outlet 1, so a later choice on either outlet replaces an
                        // earlier one that has not yet been consumed.
                        FileOutputStream fos = new FileOutputStream("JSystem" + System.getProperty("file.separator") + "SendCmd.bak");
                        fos.write(outletbyte, 0, 7);
                        fos.close();
                    }
                    catch(Exception ef)
                    {
                        System.err.println("Exception : Class Outletcontrol : itemStateChanged(() : ef : " + ef);
                    }
                }
                else if(varitem2.equals("ON"))
                {
                    outletbyte = new byte[6];
                    outletbyte[0] = 'O';
                    outletbyte[1] = '0';
                    outletbyte[2] = '2';
                    outletbyte[3] = 'O';
                    outletbyte[4] = 'N';
                    outletbyte[5] = '\r';
                    try
                    {
                        FileOutputStream fos = new FileOutputStream("JSystem" + System.getProperty("file.separator") + "SendCmd.bak");
                        fos.write(outletbyte, 0, 6);
                        fos.close();
                    }
                    catch(Exception e2)
                    {
                        System.err.println("Exception : Class Outletcontrol : itemStateChanged() : e2 : " + e2);
                    }
                }
            }
        }
    }	// End ItemStateChanged

    /**
     * cancel method
     * Closes the outlet control window
     * @param outletcontrolJF1 the window to close
     */
    
    public static void cancel(JFrame outletcontrolJF1)
    {
        // Disposes the frame directly as well, so the window goes away whether it closes by the
        // button, Escape or the close box.
        outletcontrolJF1.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        outletcontrolJF1.setVisible(false);
        outletcontrolJF1.dispose();
        outletcontrolJF1 = null;
        // Set on every close path; this is the only write to SysConfiguration in this class.
        SysConfiguration.flagoutletcontrol = true;
        
    } // End Cancel

}	// End Class
