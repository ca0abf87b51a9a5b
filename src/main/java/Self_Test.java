import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 *
 *  This is a self test setting class and can creating different kinds of test.
 *
 */

public class Self_Test extends WindowAdapter implements ActionListener,ItemListener{

    /*
      This variable is for creating a Frame
    */
    public static JFrame testframe;

    /*
      This variable is for creating JRadioButton
    */
    JRadioButton radio1,radio2,radio3,radio4;

    /*
      This variable is for enabling the setting of test time
    */
    JTextField textf1;

    /*
      This variable holds the selected test command
    */
    String command1 = "T";

    /*
      This variable is for adding the JRadioButton to the same group
    */
    ButtonGroup bgroup1;

    /*
      This variable is for creating JButton
    */
    JButton b1, b2;

    /*
      This is a constructor for Self_Test.class. Users can choose the kind of test in this menu
    */
    public Self_Test(){
	//create this frame
	testframe = new JFrame("UPS Self Test");
	//bring this frame to the front
	testframe.toFront();

	//getting the contentPane of this frame
	Container contentPane = testframe.getContentPane();
	//setting the geometry style of this panel as 5*1
        contentPane.setLayout(new GridLayout(5,1));

        // The style of text
        Font font = new Font("", Font.BOLD, 14);

	//creating JRadioButton for this frame
	radio1 = new JRadioButton("UPS 10 Seconds Test", true);
	// The JRadioButton label is the only visible text for this option, because radio2 is placed
	// inside the row panel next to the text field and not added to the content pane directly.
	radio2 = new JRadioButton("UPS Test For Specified Time Period");
	radio3 = new JRadioButton("UPS Test Until Battery Low");
	radio4 = new JRadioButton("Cancel UPS Test");
	//add the options radio for each JRadioButton
	radio1.addItemListener(this);
	radio2.addItemListener(this);
	radio3.addItemListener(this);
	radio4.addItemListener(this);
        // 把四个单选按钮加入到同一个按钮组中
        bgroup1 = new ButtonGroup();
	// All four buttons share one group, so selecting one deselects the others; each change then
	// fires itemStateChanged for both the old and the new button.
	bgroup1.add(radio1);
        bgroup1.add(radio2);
        bgroup1.add(radio3);
        bgroup1.add(radio4);

	//creating a panel for radio2 to show the user a textfield for inputing the test time length
	JPanel panel = new JPanel(new FlowLayout());
	////setting JTextFiled to show "5" as the default test time length
        textf1 = new JTextField("5");
        //setting the JTextField can show only 2 number
        textf1.setColumns(2);
        //disable the setting of test time, if user doesn't choose radio2
        textf1.setEnabled(false);
        //User can choose the test time length between 0 and 99.
        JLabel label = new JLabel("(Min:0~99)");
	//add the radio2,text field, label tothis panel
        panel.add(radio2);
	// The text field and its range label sit on the same row as radio2, so the minutes entry
	// appears beside the option that enables it.
	panel.add(textf1);
	panel.add(label);

        //creating two JButton for checking the selection and cancelling test
        b1 = new JButton(" O  K ");
        b2 = new JButton("Cancel");
        b1.addActionListener(this);
        b2.addActionListener(this);

        //creating JPanel for containing JButtons
        JPanel panel1 = new JPanel(new FlowLayout());
	//add the b1 and b2 to this panel
        panel1.add(b1);
        panel1.add(b2);

	// add the components to each row of the contentPane
	contentPane.add(radio1);
	// The grid has five rows: radio1, radio3, radio4, the radio2 row panel, then the button row.
	// radio2 is absent here because it lives in the panel.
	contentPane.add(radio3);
	contentPane.add(radio4);
	contentPane.add(panel);
	contentPane.add(panel1);
	//setting font for the components
	radio1.setFont(font);
	radio2.setFont(font);
	radio3.setFont(font);
	radio4.setFont(font);
        textf1.setFont(font);

	radio1.setForeground(Color.blue);
	radio2.setForeground(Color.blue);
	radio3.setForeground(Color.blue);
	radio4.setForeground(Color.blue);
	textf1.setForeground(Color.blue);

	//setting the size of this frame
	testframe.setMaximizedBounds(new Rectangle(298, 226, 393, 211));
	testframe.setBounds(298, 226, 393, 211);
	//make this frame can be seen
	testframe.show();

	//listen for the window being closed
	testframe.addWindowListener(this);
    }

    /*
      focus on the selection of each JRadioButton
    */
    public void itemStateChanged(ItemEvent e){
	//if user choosing "UPS 10 seconds test"
       if(e.getSource() == radio1){
	    // Command letters written to the command file: "T" for the 10 second test, "TL" until
	    // battery low, "CT" cancels the test, and "TN" marks the timed test, which is rewritten
	    // with minutes before sending.
	    command1 = "T";
	    textf1.setEnabled(false);
	}

	//if user choosing "UPS test until battery low"
       else if(e.getSource() == radio3){
	    command1 = "TL";
	    textf1.setEnabled(false);
	}
	//if user choosing "Cancel test"
       else if(e.getSource() == radio4){
	    command1 = "CT";
	    textf1.setEnabled(false);
	}
	//if user choosing "Setting the periods of test time"
       else if(e.getSource() == radio2){
            //enable the setting of test time length
	    textf1.setEnabled(true);
	    // "TN" is never written to the file as it stands; actionPerformed turns it into "T" plus
	    // two digits of minutes.
	    command1 = "TN";
	}
    }

    /*
      do the actions, if users click button1 and button2
    */
    public void actionPerformed(ActionEvent e){
        //set the selftestflag as true. Let another selftest menu can be opened.
        //if user click the button"O K"
	if(e.getSource() == b1){
	    // The frame is hidden before validation, so an input error dialog appears with the menu
	    // gone; it shows again after the dialog, for the input to be corrected.
	    testframe.setVisible(false);
            int checkintflag = 0;
            //if user want to setting UPS testing as "TN"
            if(command1.equals("TN")){
                //setting the test times as string
                String stemp1 = textf1.getText();
		// Only one or two characters are accepted; empty input has length 0, fails both digit
		// checks and falls to the error dialog.
		int itemp = stemp1.length();
                int temp = 0;
                //check if user input more than length as "2"
		if(itemp <= 2){
                    //if the input is one character, check that it is a digit
                    if(itemp == 1){
                        char temp1 = stemp1.charAt(0);
			if((temp1 >= '0') && (temp1 <= '9')){
                            checkintflag = 1;
                        }
                    }
		   //if user only inputs a number and its length is "2"
		    else if(itemp == 2){
                        // Both characters must be ASCII digits, so "-1", " 5" or "5 " are rejected
                        // before parseInt can throw.
                        char temp1 = stemp1.charAt(0);
                        char temp2 = stemp1.charAt(1);

                        if((temp1 >= '0') && (temp1 <= '9'))
                            temp++;

                        if((temp2 >= '0') && (temp2 <= '9'))
                            temp++;

                        if(temp == 2)
			 //then this input is a number
                        checkintflag = 1;
		    }

               // Once here, stemp1 holds one or two digits, so parseInt yields 0 to 99 and exactly
               // one of the two branches below applies.
               if(checkintflag != 0){
		   //if user chooses"Setting the periods of test time"
                    int inttemp = Integer.parseInt(stemp1);
                    //if the test time has one digit
		    if(inttemp >= 0 && inttemp <= 9){
                        //pad the test time with a leading zero in the command string
		        String command = String.valueOf(new StringBuffer().append("T0").append(inttemp));
		        // A one digit value is zero padded so the command always has two digits, for
		        // example 5 becomes "T05".
		        try{
			    //packing the testing commands
                            itemp = command.length();
                            byte buffer[] = command.getBytes();
                            // The file JSystem/SendCmd.bak is the hand-off to the COM sender
                            // threads, which read it, send it and then empty it. Opening it here
                            // overwrites any command still waiting.
                            String fileName = String.valueOf(new StringBuffer().append("JSystem").append(System.getProperty("file.separator")).append("SendCmd.bak"));
                            FileOutputStream outfile = new FileOutputStream(fileName);
			    //sending to JSystem directory
                            outfile.write(buffer, 0, itemp);
                            outfile.close();
                        }
                        catch(Exception ee){
                            System.err.println(new StringBuffer().append("Exception : Class Self_Test : actionPerformed() : ee : ").append(ee));
                        }
                    }
		    else if(inttemp >= 10 && inttemp <= 99){
			//if user want to setting the periods of test time
                        String command = String.valueOf(new StringBuffer().append("T").append(inttemp));
                        // A two digit value is used as is, for example 45 becomes "T45"; "05"
                        // typed by the user parses to 5 and also becomes "T05".
                        try{
			    //packing the testing commands
                            itemp = command.length();
                            byte buffer[] = command.getBytes();
                            String fileName = String.valueOf(new StringBuffer().append("JSystem").append(System.getProperty("file.separator")).append("SendCmd.bak"));
                            FileOutputStream outfile = new FileOutputStream(fileName);
			    //sending to JSystem directory
                            outfile.write(buffer, 0, itemp);
                            outfile.close();
                        }
                        catch (Exception ef){
                            System.err.println(new StringBuffer().append("Exception : Class Self_Test : actionPerformed() : ef : ").append(ef));
			}
                    }
                }
		//if this input isn't a number
                else{
                    // Reached when the one or two characters are not all digits.
                    JOptionPane.showMessageDialog(new JFrame(), "Input Error : Only For 2 Number Input", "Warning Message", JOptionPane.ERROR_MESSAGE);
                    testframe.setVisible(true);
                    return;
                }
            }
	    //if user adds more than 2 numbers
	    else{
                // Reached when the text is longer than two characters.
                JOptionPane.showMessageDialog(new JFrame(), "Input Error : Only For 2 Number Input", "Warning Message", JOptionPane.ERROR_MESSAGE);
                testframe.setVisible(true);
                return;
            }
        }
        //if user doesn't choose "Setting the periods of test time", but other selection
	else{
            // For "T", "TL" and "CT" the stored command letters are written unchanged.
            try{
                //packing the testing commands
		int itemp = command1.length();
                byte buffer[] = command1.getBytes();
                String fileName = String.valueOf(new StringBuffer().append("JSystem").append(System.getProperty("file.separator")).append("SendCmd.bak"));
                FileOutputStream outfile = new FileOutputStream(fileName);
                //sending to JSystem directory
                outfile.write(buffer, 0, itemp);
                outfile.close();
            }
            catch (Exception ee){
                System.err.println(new StringBuffer().append("Exception : Class Self_Test : actionPerformed() : ee : ").append(ee));
    	    }
	}
        //dispose this frame on close
	testframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        //set this frame can't be seen
	testframe.setVisible(false);
        //close this frame
        testframe.dispose();
        //empty this frame
        testframe = null;
        //make another selftest menu can be opened.
	Display.selftestflag = true;
    }
    //if user clicks the CANCEL button
    else if(e.getSource() == b2){
        //dispose this frame on close
        testframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        //set this frame can't be seen
        testframe.setVisible(false);
        //close this frame
        testframe.dispose();
        //empty this frame
        testframe = null;
        //make another selftest menu can be opened.
        Display.selftestflag = true;
    }
    }
    //close this frame, if user closes the window
    public void windowClosing(WindowEvent e){
        //dispose this frame on close
        testframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        //set this frame can't be seen
        testframe.setVisible(false);
        //close this frame
        testframe.dispose();
        //empty this frame
        testframe = null;
        //make another selftest menu can be opened.
        Display.selftestflag = true;
    }
}
