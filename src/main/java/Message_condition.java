/**
 * Each setLabel method records an event by creating an EventRecord with a fixed code and the
 * source UPSMON, and close clears JTableList.MessageBO.
 */
public class Message_condition{
	public void close(){
		JTableList.MessageBO=false;
	}
	public void setLabel1(){
		new EventRecord("5","UPSMON");
	}
	public void setLabel2(){
		new EventRecord("3","UPSMON");
	}
	public void setLabel3(){
		new EventRecord("13","UPSMON");
	}
	public void setLabel4(){
		new EventRecord("9","UPSMON");
	}
	public void setLabel5(){
		new EventRecord("14","UPSMON");
	}
	public void setLabel6(){
		new EventRecord("7","UPSMON");
	}
	public void setLabel7(){
		new EventRecord("8","UPSMON");
	}
}
