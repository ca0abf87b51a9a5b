/*
 * Builds a narrow status column. Yellow captions for AVR mode, utility state, UPS state and OS
 * time each sit above an icon or a time label, one per GridBag row, and a 100x66 title picture is
 * painted at the top-left. The three icons and two time labels are static fields, and once layout
 * is done the constructor starts an InputThreadEast.
 */
import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class MeterEast extends JPanel {	
	/**
	 * Static, so every new MeterEast replaces them.
	 */
	static JLabel iconE1,iconE2,iconE3,time1JL,time2JL;
	BufferedImage mImage;
	public MeterEast () {
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		
		setBackground(new Color(119, 159, 184));	
		Font fontE= new Font("",Font.BOLD,14);
		
		Insets insets =new Insets(0,0,0,0);		
		// An empty label with ipady 27 makes row 0 taller, leaving space at the top of the column.
		GridBagConstraints gbc0 = new GridBagConstraints(
		0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 27);
		JLabel JLE = new JLabel("    ");
		gbl.setConstraints(JLE, gbc0);
		add(JLE);		
		
		// Caption rows get ipady 10 of extra height; icon and time rows get none.
		GridBagConstraints gbc1 = new GridBagConstraints(
		0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 10);
		JLabel JLE1 = new JLabel();
		JLE1.setText("AVR Mode");
		JLE1.setForeground(new Color(255,255,0));
		JLE1.setFont(fontE);
		gbl.setConstraints(JLE1, gbc1);
		add(JLE1);
				
		GridBagConstraints gbc2 = new GridBagConstraints(
		0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 0);
		// Icons load from a file path built with the platform separator and resolved against the
		// working directory, while the title picture is a classpath resource. A missing file gives
		// an empty icon, not an exception.
		String picName2 = "Pic"+System.getProperty("file.separator")+"avr1.gif";
		ImageIcon imageIconE1 = new ImageIcon(picName2);
		iconE1= new JLabel(imageIconE1,JLabel.CENTER);
		gbl.setConstraints(iconE1, gbc2);
		add(iconE1);		
		
		GridBagConstraints gbc3 = new GridBagConstraints(
		0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 10);
		JLabel JLE2 = new JLabel();
		JLE2.setText("Utility State");
		JLE2.setForeground(new Color(255,255,0));
		JLE2.setFont(fontE);
		gbl.setConstraints(JLE2, gbc3);
		add(JLE2);
		
		
		GridBagConstraints gbc4 = new GridBagConstraints(
		0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 0);
		String picNameE2 = "Pic"+System.getProperty("file.separator")+"power_status_1.gif";
		ImageIcon imageIconE2 = new ImageIcon(picNameE2);
		iconE2= new JLabel(imageIconE2,JLabel.CENTER);
		gbl.setConstraints(iconE2, gbc4);
		add(iconE2);
		
		GridBagConstraints gbc5 = new GridBagConstraints(
		0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 10);
		JLabel JLE3 = new JLabel();
		JLE3.setText("    UPS State    ");
		JLE3.setForeground(new Color(255,255,0));
		JLE3.setFont(fontE);
		gbl.setConstraints(JLE3, gbc5);
		add(JLE3);
		
		GridBagConstraints gbc6 = new GridBagConstraints(
		0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 0);
		String picNameE3 = "Pic"+System.getProperty("file.separator")+"ups_default.gif";
		ImageIcon imageIconE3 = new ImageIcon(picNameE3);
		iconE3= new JLabel(imageIconE3,JLabel.CENTER);
		gbl.setConstraints(iconE3, gbc6);
		add(iconE3);
		
				
		GridBagConstraints gbcT0 = new GridBagConstraints(
		0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 10);
		JLabel JLTit = new JLabel();
		JLTit.setText("OS Time");
		JLTit.setForeground(new Color(255,255,0));
		JLTit.setFont(fontE);
		gbl.setConstraints(JLTit, gbcT0);
		add(JLTit);
									
		GridBagConstraints gbcT01 = new GridBagConstraints(
		0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 0);
		
		// Both time labels start as the text TIME.
		time1JL =new JLabel ();
		time1JL.setText("TIME");
		time1JL.setFont(new Font("", Font.BOLD, 12));
		time1JL.setForeground(Color.blue);
		gbl.setConstraints(time1JL, gbcT01);
		add(time1JL);

		GridBagConstraints gbcT04 = new GridBagConstraints(
		0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		insets, 0, 0);
		time2JL =new JLabel ();
		time2JL.setText("TIME");
		time2JL.setFont(new Font("", Font.BOLD, 12));
		time2JL.setForeground(Color.blue);
		gbl.setConstraints(time2JL, gbcT04);
		add(time2JL);
		
		// Started from the constructor, after every component has been added.
		InputThreadEast inputthreadE= new InputThreadEast();
		inputthreadE.start();	
		
	}
	
	public void update (Graphics g) {	
		paint(g);	
	}
	
	public void paint (Graphics g) {
		// super.paint draws the children first, so the title picture is drawn over whatever lies
		// in the top-left 100x66 area.
		super.paint(g);
		Graphics2D g2D= (Graphics2D)g;
	
		// Loaded once and reused by later paints; a failed load leaves a black image that is not
		// retried.
		if (mImage == null) {
			String picName = "Pic/title.jpg";
			createOffscreenImage(picName);
		}
		g2D.drawImage(mImage, 0, 0, this);
	}
		
	public void  createOffscreenImage(String picName) {
		// Fixed 100x66 target that the picture is scaled to fit; errors go to standard output
		// rather than standard error.
		mImage = new BufferedImage(100, 66, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = mImage.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		try {
			InputStream is = getClass().getResourceAsStream(picName);
			BufferedImage image1 = JPEGCodec.createJPEGDecoder(is).decodeAsBufferedImage();
			is.close();
			g2.drawImage(image1, 0, 0,100,66, null);
		}
		catch (Exception e1) {
			System.out.println("Exception : Class MeterEast : createOffscreenImage() : e1 :"+e1);}
		}
}
