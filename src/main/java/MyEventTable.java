/*
 * Read-only table model of the events logged for one month. The constructor maps the month number
 * to a file under JLog and reads it twice: once to count the non-blank lines, and again to fill a
 * rows-by-3 array from the bottom up, so the file's last line becomes row 0. Each row holds a
 * running number, the line's first token and its second token, with underscores shown as spaces.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

class MyEventTable extends AbstractTableModel {
	
    	String[] columnNames = {"Number", "Event", "Time"};

    	Object[][] data = null;    
   	/**
   	 * Static, so each new table overwrites it; any value other than 1 to 11 selects Dec.log.
   	 */
   	public static int month;   	
    	
    	public MyEventTable (int val) {
    		
     		month=val;
     		
    		int columnNums= 3;
     		int rowNums = 0;
     		
     		String filename = "";
				
		
	if ( month == 1 ) {
			filename = "Jan.log";
		} 
	else if ( month == 2 ) {
			filename = "Feb.log";
		}  
	else if ( month == 3 ) {
			filename = "Mar.log";
		}  
	else if ( month == 4 ) {
			filename = "Apr.log";
		}  
	else if ( month == 5 ) {
			filename = "May.log";
		}  
	else if ( month == 6 ) {
			filename = "Jun.log";
		}  
	else if ( month == 7 ) {
			filename = "Jul.log";
		}  
	else if ( month == 8 ) {
			filename = "Aug.log";
		}  
	else if ( month == 9 ) {
			filename = "Sep.log";
		}  
	else if ( month == 10 ) {
			filename = "Oct.log";
		}  
	else if ( month == 11 ) {
			filename = "Nov.log";
		}  
	else {
			filename = "Dec.log";
		}  
	
		// Relative path, resolved against the working directory.
		filename="JLog"+System.getProperty("file.separator")+filename;	
	
		data =null;
		
	try {
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
		String aline = null;
			
		// First pass only counts lines that are not blank, the ones the second pass fills, to size
		// the array. A missing file leaves rowNums at 0 and gives an empty table.
		while ((aline=br.readLine())!=null) {
									    
			if (aline.trim().length()==0) continue;
			else               		     
					rowNums++;
      			   	}	      					
		br.close();
		}
	catch(Exception e5) { System.err.println("Exception : Class MyEventTable : MyEventTable() : e5 : "+e5);}
	
	data = new Object[rowNums][columnNums];
	// Example: lines A, B, C give rows C, B, A, numbered 1, 2, 3 from the top.
	int counter=rowNums-1;
	
	try {
		BufferedReader br2 = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
		String aline = null;
			
		while ((aline=br2.readLine())!=null) {
									    
			if (aline.trim().length()==0) continue;
			else{
		            StringTokenizer st=new StringTokenizer(aline);	
        		    
        		         int i=0;				
				while ((st.hasMoreTokens())) {
				
							
							// The i==0 step writes the number without reading a token, so the
							// first token lands in column 1 and the second in column 2. Further
							// tokens are skipped, and a one-token line leaves column 2 null.
							if (i==0)
									data[counter] [i]=String.valueOf(counter+1);
				         else if (i==1){
									String s=st.nextToken();
									s=s.replace('_',' ');
					 		        data[counter] [i]=s;
		            			        }
	    		     			else if (i==2){
	    		     								String s1=st.nextToken();
									s1=s1.replace('_',' ');
			 		   					data[counter] [i]=s1;
									     }
		            			else st.nextToken();
	    		     		
	    		     	    	i++;		
		}//end of while	
		        counter--;	
	            	// Stops once every counted row is filled, so lines added to the file between
	            	// the two passes are ignored.
	            	if (counter<0) break;
	            }//end of else
	      	}       
		br2.close();
		}
	catch(Exception e6) { System.err.println("Exception : Class MyEventTable : MyEventTable() : e6 : "+e6);}	
	
    }
	
    	public int getColumnCount() {
        return columnNames.length;
    	}
    	
    	public int getRowCount() {
        // data is always allocated by the time the constructor returns, even when there are zero
        // rows.
        return data.length;
    	}

    	public Object getValueAt(int row, int col) {
       	return data[row][col];
    	}

 	public String getColumnName(int column) {
       	return columnNames[column];
    	}

    	public Class getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    	}

    	public boolean isCellEditable(int row, int col) {
        return false;
    	}
    	
}//end of class
