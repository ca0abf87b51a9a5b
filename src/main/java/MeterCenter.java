/*
 * Draws six analogue needle gauges over a background picture and shows six read-only numeric
 * fields, three under the upper row of dials and three under the lower row. The constructor places
 * the fields in a GridBag grid and then starts an InputThreadCenter that is given this panel.
 * Needle angles come from the static angle array. paint picks the background from Display.upsType
 * and draws it, marks each dial hub, and turns each scaled angle into a needle tip with caculate,
 * which stores the tip in one of the tNpoint arrays; it then draws a line to that tip.
 */
import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class MeterCenter extends JPanel {
	/**
	 * Static, so each new MeterCenter replaces them; all start as "0" on a green background.
	 */
	static JTextField jtextC1, jtextC2, jtextC3, jtextC4, jtextC5, jtextC6;	
	/**
	 * Needle tip x and y for dial 0, written by caculate with counter 0; the next five arrays
	 * serve dials 1 to 5.
	 */
	int t1point[] = new int[2];
	int t2point[] = new int[2];
	int t3point[] = new int[2];
	int t4point[] = new int[2];
	int t5point[] = new int[2];
	int t6point[] = new int[2];	
	/**
	 * Static raw reading per dial, read on each paint and scaled there before drawing.
	 */
	static int angle[] = new int[6];	
	BufferedImage mImage;
	
	public MeterCenter () {
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);		
		setBackground(new Color(119, 159, 184));	
		Font font= new Font("",Font.PLAIN, 14);
		Dimension dim= new Dimension(44,20);
		
		// Blank spacer in row 0; its top inset 25 and bottom inset 50 push the first field row
		// down.
		JLabel JL = new JLabel("  ");
		gbl.setConstraints(JL, new GridBagConstraints(0, 0, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.HORIZONTAL, new Insets(25,0,50,0), 0, 0));
		add(JL);
		
		jtextC1 = new JTextField ("0");
		jtextC1.setPreferredSize(dim);
		jtextC1.setEditable(false);
		jtextC1.setHorizontalAlignment(JTextField.CENTER);
		jtextC1.setFont(new Font("Serif",Font.BOLD,14));
		jtextC1.setBackground(Color.green);
		GridBagConstraints gbc= new GridBagConstraints(0, 1, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0,15,20,0), 0, 0);
		gbl.setConstraints(jtextC1, gbc);
		add(jtextC1);
		
		jtextC2 = new JTextField ("0");
		jtextC2.setPreferredSize(dim);
		jtextC2.setEditable(false);
		jtextC2.setHorizontalAlignment(JTextField.CENTER);
		jtextC2.setFont(new Font("Serif",Font.BOLD, 14));
		jtextC2.setBackground(Color.green);
		// Left inset 142 and right inset 126 make the middle column wide, spreading the three
		// fields apart.
		GridBagConstraints gbc2= new GridBagConstraints(1, 1, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0,142,20,126), 0, 0);
		gbl.setConstraints(jtextC2, gbc2);
		add(jtextC2);

		jtextC3 = new JTextField ("0");
		jtextC3.setPreferredSize(dim);
		jtextC3.setEditable(false);
		jtextC3.setHorizontalAlignment(JTextField.CENTER);
		jtextC3.setFont(new Font("Serif",Font.BOLD, 14));
		jtextC3.setBackground(Color.green);
		GridBagConstraints gbc3= new GridBagConstraints(2, 1, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0,0,20,0), 0, 0);
		gbl.setConstraints(jtextC3, gbc3);
		add(jtextC3);

                // Spacer in row 3 whose top inset 120 leaves the gap between the upper and lower
                // rows of fields.
                JLabel JL1 = new JLabel("  ");
        	gbl.setConstraints(JL1, new GridBagConstraints(0, 3, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.HORIZONTAL, new Insets(120,22,21,0), 0, 0));
		add(JL1);
		
		jtextC4 = new JTextField ("0");
		jtextC4.setPreferredSize(dim);
		jtextC4.setEditable(false);
		jtextC4.setHorizontalAlignment(JTextField.CENTER);
		jtextC4.setFont(new Font("Serif",Font.BOLD, 14));
		jtextC4.setBackground(Color.green);
		GridBagConstraints gbc4= new GridBagConstraints(0, 4, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0,15,25,0), 0, 0);
		gbl.setConstraints(jtextC4, gbc4);
		add(jtextC4);

		jtextC5 = new JTextField ("0");
		jtextC5.setPreferredSize(dim);
		jtextC5.setEditable(false);
		jtextC5.setHorizontalAlignment(JTextField.CENTER);
		jtextC5.setFont(new Font("Serif",Font.BOLD, 14));
		jtextC5.setBackground(Color.green);
		GridBagConstraints gbc5= new GridBagConstraints(1, 4, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0,142,25,126), 0, 0);
		gbl.setConstraints(jtextC5, gbc5);
		add(jtextC5);

		jtextC6 = new JTextField ("0");
		jtextC6.setPreferredSize(dim);
		jtextC6.setEditable(false);
		jtextC6.setHorizontalAlignment(JTextField.CENTER);
		jtextC6.setFont(new Font("Serif",Font.BOLD, 14));
		jtextC6.setBackground(Color.green);
		GridBagConstraints gbc6= new GridBagConstraints(2, 4, 
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
		GridBagConstraints.NONE, new Insets(0,0,25,0), 0, 0);
		gbl.setConstraints(jtextC6, gbc6);
		add(jtextC6);
		
		InputThreadCenter inputthreadC1= new InputThreadCenter(this);
		inputthreadC1.start();
	
		}
		
	public void update (Graphics g) {		
		paint(g);	
	}
	
	public void paint (Graphics g) {
		super.paint(g);
		Graphics2D g2D= (Graphics2D)g;		
		// The first paint loads the default picture. A failed load leaves the blank black image,
		// which is not null, so the load is not retried.
		if (mImage == null) {
			String picName = "Pic/meter_background.jpg";
			createOffscreenImage(picName);
		}
		
		// For type "1200" or "2400" the picture is decoded again on every paint; any other type
		// keeps the picture loaded first.
		if (Display.upsType.equals("1200")) {
			String picName = "Pic/meter_background2.jpg";
			createOffscreenImage(picName);
		}
		else if (Display.upsType.equals("2400")) {
			String picName = "Pic/meter_background.jpg";
			createOffscreenImage(picName);
		}
		
		g2D.drawImage(mImage, 0, 0, this);
		g2D.setColor(new Color(255,255,255));
		g2D.setStroke(new BasicStroke(2.0f));
		// Hub dots: a 7x7 oval at (97,109) spans 97 to 104, centred near the needle centre
		// (100,112).
		g2D.fillOval(97, 109, 7, 7);
		g2D.fillOval(276, 109, 7, 7);
		g2D.fillOval(444, 109, 7, 7);
		g2D.fillOval(97, 300, 7, 7);
		g2D.fillOval(276, 300, 7, 7);
		g2D.fillOval(446, 298, 7, 7);
		
		// Dials 0 and 1 halve the reading, dials 3 and 4 double it, and dials 2 and 5 use it as
		// is. caculate then clamps the result to 0..180, so angle[0]=240 is drawn at 120.
		caculate (100, 112, 25, angle[0]/2, 0);
		caculate (283, 112, 25, angle[1]/2, 1);
		caculate (450, 112, 25, angle[2], 2);
		caculate (100, 303, 25, angle[3]*2, 3);
		caculate (283, 303, 25, angle[4]*2, 4);
		caculate (452, 301, 25, angle[5], 5);
		g2D.drawLine(100, 112, t1point[0],t1point[1]);
		g2D.drawLine(280, 112, t2point[0],t2point[1]);
		g2D.drawLine(448, 112, t3point[0],t3point[1]);
		g2D.drawLine(100, 303, t4point[0],t4point[1]);
		g2D.drawLine(280, 303, t5point[0],t5point[1]);
		g2D.drawLine(450, 301, t6point[0],t6point[1]);
	}
		
	public void createOffscreenImage(String picName) {
		// Always allocates a fresh 530x395 image and scales the picture to that size, whatever the
		// picture's own size.
		mImage = new BufferedImage(530, 395, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = mImage.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
		try {
			// Resource path is relative to this class's package; resource names always use '/'.
			InputStream is = getClass().getResourceAsStream(picName);
			BufferedImage image1 = JPEGCodec.createJPEGDecoder(is).decodeAsBufferedImage();
			is.close();
			g2.drawImage(image1, 0, 0,530,395, null);
		}
		catch (Exception e1) {
			 System.err.println("Exception : Class MeterCenter : createOffscreenImage() : e1 :"+e1);}
		}
		
	/**
	 * Turns a reading in degrees into a needle tip on a circle of radius r: 0 points left, 90
	 * points up and 180 points right. Example: angle 90 gives 180-90=90 degrees, so cos is 0 and
	 * x=centx, and sin is 1 and y=centy-25.
	 */
	public void caculate (int centx, int centy, int r, int angle, int counter) {
		int x, y;		
		if (angle <=0) {angle=0;}
			else if (angle >=180) {angle = 180;}
		
		double rad = r;
		double withangle_rad=Math.toRadians(Math.abs(180-angle));
		double function_x= rad*Math.cos(withangle_rad);
	    	x= (int)Math.round(centx+function_x);
	    	
	    	// counter picks the target array; a value outside 0..5 stores nothing.
	    	if (counter ==0) 
	    		{t1point[0] = x;}
		else if (counter ==1) 
			{t2point[0] = x;}
		else if (counter ==2) 
			{t3point[0] = x;}
		else if (counter ==3) 
			{t4point[0] = x;}
		else if (counter ==4) 
			{t5point[0] = x;}
		else if (counter ==5) 
			{t6point[0] = x;}	
	    	
		double function_y= rad*Math.sin(withangle_rad);
		
		// With angle in 0..180 the sine is never negative, so the else branch only runs when it is
		// 0 and gives y=centy. Screen y shrinks upward, hence the subtraction.
		if (function_y > 0) {
			y= (int)Math.round(centy-function_y);
		}
			else y= (int)Math.round(centy+function_y);
	
		if (counter ==0) 
    			{t1point[1] = y;}
		else if (counter ==1) 
			{t2point[1] = y;}
		else if (counter ==2) 
			{t3point[1] = y;}
		else if (counter ==3) 
			{t4point[1] = y;}
		else if (counter ==4) 
			{t5point[1] = y;}
		else if (counter ==5) 
			{t6point[1] = y;}
	}	
}
