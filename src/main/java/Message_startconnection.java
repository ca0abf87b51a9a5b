/**
 * close clears the shared JTableList.initialconflame flag; setLabel1 creates an EventRecord with
 * "3" and "UPSMON".
 */
public class Message_startconnection {
	
  
	public void close(){
	
		  JTableList.initialconflame=false;    
	}
	
	public void setLabel1(){
    	
	    new EventRecord("3","UPSMON");
	}
			
     }
