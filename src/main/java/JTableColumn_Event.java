/*
 * Colors the text of event cells in a table. Four alarm labels are drawn red with a warning icon,
 * two other labels blue, and any other label black with no icon.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class JTableColumn_Event extends DefaultTableCellRenderer
{

	Icon bang1=new ImageIcon("Pic"+System.getProperty("file.separator")+"bang1.gif");
	int counts[]={0,0,0,0,0,0,0};

	public Component getTableCellRendererComponent(JTable table1,Object value1,boolean isSelected1,boolean hasFocus1,int row1,int column1){

		// value1 must be non-null, because toString() is called on it directly.
		String temptime=value1.toString();
		setHorizontalAlignment(CENTER);setHorizontalTextPosition(LEFT);

		// Renderers are reused across cells, so every branch must set its own foreground and icon.
		if(temptime.equals("OS"))	{setForeground(Color.blue);setIcon(null);}
		else if(temptime.equals("UPSMON Start"))	{setForeground(Color.blue);setIcon(null);}

		else if(temptime.equals("Power Failure"))
		{

			setIcon(bang1);
			setForeground(Color.red);

		}
		else if(temptime.equals("Connection Error"))
		{

			setIcon(bang1);
			setForeground(Color.red);

		}
		else if(temptime.equals("Low Battery"))
		{

			setIcon(bang1);
			setForeground(Color.red);

		}
		else if(temptime.equals("UPS Failed"))
		{

			setIcon(bang1);
			setForeground(Color.red);

		}
		else
		{

			setForeground(Color.black);
			setIcon(null);
		}

		// The superclass sets the text from value1 and applies the table's selection and focus
		// styling on top of the color chosen here.
		return super.getTableCellRendererComponent(table1,value1,isSelected1,hasFocus1,row1,column1);

	}

}
