/*
 * Moves focus across the four SysConfiguration entry fields. When typing brings textf1 to 3
 * characters, or textf2 or textf3 to 2, focus moves on and the next field's text is selected so
 * new typing replaces it. Going past those limits shows an error dialog, and deletions do nothing.
 */
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class MyDocumentListenerSys1 implements DocumentListener {
	
	JTextField TextField;
	
	public MyDocumentListenerSys1(JTextField jtf1){	
	
		TextField=jtf1;
		}
		
	public void changedUpdate(DocumentEvent e) {
	}
	
	public void removeUpdate(DocumentEvent e) {
	}
		
	public void insertUpdate(DocumentEvent e) {
		
		// Fields are matched by identity against SysConfiguration's static fields; a listener on
		// any other field does nothing. Example: pasting "1234" into textf1 gives length 4 and the
		// dialog.
		if(TextField==SysConfiguration.textf1) {
			
			if(TextField.getText().length()==3) {
				
				TextField.transferFocus();
				SysConfiguration.textf2.selectAll();
			}
			else if(TextField.getText().length()>3) {
				
				message();
			}
		}
		else if(TextField==SysConfiguration.textf2) {
			
			if(TextField.getText().length()==2) {
				
				TextField.transferFocus();				
				SysConfiguration.textf3.selectAll();
				
			}
			else if(TextField.getText().length()>2) {
				
				message();
			}
		}

		else if(TextField==SysConfiguration.textf3) {
			
			if(TextField.getText().length()==2) {
				
				TextField.transferFocus();				
				SysConfiguration.textf4.selectAll();
				
			}
			else if(TextField.getText().length()>2) {
				
				message();
			}
		}
		else if(TextField==SysConfiguration.textf4) {
			
			// textf4 only moves focus on; it has no over-length dialog and selects nothing.
			if(TextField.getText().length()==2) {
				
				TextField.transferFocus();				
				
				
			}
			
		}
	}
		public void message() {
			
			// No owner: the dialog uses Swing's shared hidden frame, so no frame piles up.
			JOptionPane.showMessageDialog(null,"Input Error : Please Check And Correct Your Input Column","Warning Message", JOptionPane.ERROR_MESSAGE);		
		}
		public void message(String s) {
			
			JOptionPane.showMessageDialog(null,s,"Error Message", JOptionPane.ERROR_MESSAGE);	
		}
}
