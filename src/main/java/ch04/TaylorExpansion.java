package ch04;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

/**
 * TaylorExpansion to sin,cos,exp functions
 * */

public class TaylorExpansion implements ActionListener, KeyListener{
	public int screenW = 600;
	public int screenH = 600;
	
	Canvas canvas; 			//canvas
	Graphics fg,bg;			//forground graphics for canvas, backgroundgraphics for image
	Image image;
	
	double[][] y;			//ordinate value
	double[] x;				//abscissa value
	int    n,m;				//data to draw series needed 
	int scale=100;			//adjust the graph size by scale
	double  step=0.01;		//adjust the independent variable by step
	int mode;				//mode=0,1,2 change to different function by menu
	int order;				//Taylor Series Order number       
	int a;					//Taylor Series expansion position variable
	
	public void init() {	//Initialize some necessary variables         
		
		n = screenW;
		m = 2;		//two series needed y[0][i] for ideal mathematical function 
					//						   y[1][i] for Taylor series
		y = new double[m][n]; 
		x = new double[n];		
		
		mode  = 0;		//0 -> sin(x)
		order = 1; 
		a = 0;
			
		}	

	public double fact(double n) { // Factorial function
		// Largest call is fact(59), for sin with order 30. That stays well within double range.
		if (n<=1) return 1;
		 else
		 return n*fact(n-1);}
		
	public void clear() { 	//clear() function clear all datasets to zero                      
		for (int i = 0; i<n; i++){
		x[i]= 0;}
		
		for (int i=0; i<m; i++){
			for (int j=0; j<n; j++){
			y[i][j]=0;
		}
	  }	
	}
	
	public void draw() { //calculating series of x and y; 
		for (int i = 0; i<n; i++){
			//independent variable x[i] according to the screen size and region size. 
			
			x[i]=(i-n/2)*step; 
			//cycle image =(x-a)*Scale/COORD. One period of the ideal function spans the screen width.
			
			if(mode==0){
				// With n=600 and scale=100 the argument is 2*pi*(x-a)/6, one period across the
				// screen width.
				y[0][i]=Math.sin(2*Math.PI*(x[i]-a)*scale/n);
					for (int j=0; j<order; j++){
						// Odd-power series. It accumulates into y[1], so clear() must zero it
						// before each draw().
						y[1][i]+= Math.pow(-1, j) * Math.pow(x[i]-a,2*j+1)/fact(2*j+1);}
				}
			
	            
			if(mode==1){
				y[0][i]=Math.cos(2*Math.PI*(x[i]-a)*scale/n);
					for (int j=0; j<order; j++){
						// Even powers: the j=0 term uses fact(0), which is 1 since fact returns 1
						// for n<=1.
						y[1][i]+= Math.pow(-1, j) * Math.pow(x[i]-a,2*j)/fact(2*j);}
				}

			if(mode==2){
		            y[0][i]=Math.exp(x[i]-a); 
					for (int j=0; j<order; j++){
						// order=1 leaves only the constant term 1.
						y[1][i]+= Math.pow(x[i]-a,j)/fact(j);}
				}	
		
			}
		
		drawScreen();
		
	}
		
	public void drawScreen() {
		int    pX[] = new int[n];                //graphis 
		int    pY[][] = new int[m][n];
		
		bg.clearRect(0, 0, screenW, screenH);
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);
		
		bg.setColor(Color.black);
				
		//corrdinatetransformation x=x[i]*scale+screenW/2, y=-(y[0][j]*scale-screenH/2);y up is positive;y down 是负，so add a negative sign
		for (int i = 0; i<n; i++){
			// scale*step is 1, so pX[i]=i and the curves cover every column.
			pX[i] = (int)(x[i]*scale + screenW / 2);
		}  //convert the x value to screen x coordinates
		
		/** series of sin() cos() exp()functions
		pY[0].pY[1] with to draw function
		*/
		for (int j = 0; j<n; j++){
			// Truncation happens before negation. For example, y=1 maps to row 200, 100 px above
			// the axis.
			pY[0][j] = - (int)(y[0][j]*scale - screenH / 2);
		}		//convert the y value to any y coordinates	

		for (int i=1; i<m; i++){
			for (int j = 0; j<n; j++){
				pY[i][j] = - (int)(y[i][j]*scale - screenH / 2);}
		}
		
		//coordination x,y
		bg.setColor(Color.lightGray);
		// Six grid lines each way, at multiples of 100. The centre line at 300 coincides with the
		// axes.
		for (int i = 0; i<screenH/scale; i++)	bg.drawLine(0, i*scale, screenW, i*scale);
		for (int i = 0; i<screenW/scale; i++)	bg.drawLine(i*scale, 0, i*scale, screenH);
		
		bg.setColor(Color.red);
		bg.drawPolyline(pX, pY[0], n);  //function
		
		bg.setColor(Color.blue);
		for(int i=1; i<m; i++)
				bg.drawPolyline(pX, pY[i], n);	//serties
		
		/*
		coordinate axes
		*/
		
		bg.setColor(Color.black);
		bg.drawLine(0,screenH/2, screenW, screenH/2);
		bg.drawString("X", screenW-20,screenH/2-20);
		
		bg.setColor(Color.black);
		bg.drawLine(screenW/2,0, screenW/2, screenH);
		bg.drawString("Y", screenW/2-20, 20);
		/*
		order and expansion position labels
		*/
		
		bg.drawString("N="+order, 10,20);
		bg.drawString("a="+a, 10,40);
				
		// The frame is composed off-screen in image and blitted once.
		fg.drawImage(image, 0, 0, null);
	}
	
	
	public TaylorExpansion(){ 		 	//constructor
		JFrame f = new JFrame();
		f.setTitle("Taylor expansion");
		f.setBounds(200, 200, screenW, screenH);
		f.setResizable(false);
		f.addKeyListener(this);
		f.setDefaultCloseOperation(f.EXIT_ON_CLOSE);
		
		canvas = new Canvas() {
			public void paint(Graphics g) { g.drawImage(image, 0, 0, null); }
		};
		canvas.setSize(screenW, screenH);
		f.add(canvas);
		canvas.addKeyListener(this);
		canvas.setPreferredSize(new Dimension(screenW, screenH));
		
		f.pack();
		f.setVisible(true);
		
		MenuBar mb = new MenuBar();// menu bar
		Menu function = mb.add( new Menu("Function"));
		function.add("SIN(X)");
		function.add( "COS(X)");
		function.add( "EXP(X)");
		function.addActionListener(this);
		
		f.setMenuBar(mb);
		// createImage returns null unless the canvas is displayable, so pack() and setVisible()
		// must come first.
		image = canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics();
		bg = image.getGraphics();
		
		// init() allocates x and y, so it must precede draw().
		init();
		draw();	
		
	}
	
	public static void main(String[] args) {
		new TaylorExpansion();
	}

	@Override
	public void actionPerformed(ActionEvent e) { 
		if (e.getActionCommand() == "SIN(X)") {
			mode = 0;
			clear();
			draw();
		}
		if (e.getActionCommand() == "COS(X)") {
			mode = 1;
			clear();
			draw();
		}
		if (e.getActionCommand() == "EXP(X)") {
			mode = 2;
			clear();
			draw();
		}

	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		
		switch(e.getKeyCode()){
		case KeyEvent.VK_LEFT:
			// a stays within [-10, 10]. Redrawing happens even at the limit.
			if (a>-10)
				a--;
			clear();
			draw();
			break;
		
		case KeyEvent.VK_UP:
			// order stays within [1, 30].
			if (order<30)
				order++;
			clear();
			draw();
				break;
		
		case KeyEvent.VK_RIGHT:
			if (a<10)
				a++;
			clear();
			draw();
				break;
		
		case KeyEvent.VK_DOWN:
			if (order>1)
				order--;
			clear();
			draw();
				break;
		}
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}
}
