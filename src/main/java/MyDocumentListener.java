/*
 * Keeps a reference to one text field and a firsttime counter, and answers all three document
 * callbacks with empty bodies, so edits trigger nothing here.
 */
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class MyDocumentListener implements DocumentListener {
	
	JTextField TextField;
	int firsttime=0;
	public MyDocumentListener(JTextField jtf1){	
	
		TextField=jtf1;
		}
		
	public void changedUpdate(DocumentEvent e) {
	}
	public void removeUpdate(DocumentEvent e) {
	}
	public void insertUpdate(DocumentEvent e) {
	}		
}
