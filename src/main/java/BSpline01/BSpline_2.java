/*
 * Plots a quadratic B-spline for seven control points, and lets the mouse move control points 1 to
 * 5. mousePressed turns the press position into grid units and flags each of those points within
 * squared distance r of it. mouseDragged moves every flagged point to the grid position under the
 * cursor. The constructor registers this object on both frame and canvas, then calls draw in an
 * endless loop, so each pass of spline and drawScreen shows the moved points. As a result, the
 * constructor never returns. isSelected is the state the two handlers share, and it persists until
 * the next press.
 */
package BSpline01;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;

public class BSpline_2 implements MouseListener, MouseMotionListener {
	public int screenW = 600, screenH = 600; // 화면 크기
	Canvas canvas; 
	Graphics fg, bg; // front, back graphic
	Image image;

	double[][] y;
	double[] x;
	int n, m;
	int scale = 40;
	double step = 0.01;
	double[] cpx = {0.0,  2.0,  4.0,  6.0,  8.0,  10.0,  12.0 };
	double[] cpy = {0.0,  4.0,  4.0,  0.0, -4.0,  -4.0,   0.0 };
	double t=0;
	/**
	 * ptx, pty hold the press position and pmx, pmy the drag position, both converted to integer
	 * grid units.
	 */
	int ptx=0, pty=0;
	int pmx=0, pmy=0;
	/**
	 * Compared with a squared distance, so 1.0 selects points at most one grid unit away.
	 */
	double r=1.0;
	/**
	 * One flag per control point; the handlers read and write only indices 1 to 5.
	 */
	boolean[] isSelected= new boolean[7];
	public void init() {
		n = 100;
		m = 2;
		y = new double[m][n];
		x = new double[n];
	}

	public void spline(int order, double[] px, double[] py, double[] sx, double[] sy) {
		int controlNum = px.length;				// 조정점 개수
		int length = sx.length;				// B-Spline 커브 좌표 개수

		// With 7 points, knotNum is 10 and the interval is 0.2, giving knots
		// {0,0,0,0.2,0.4,0.6,0.8,1,1,1}.
		int knotNum = controlNum + 3;		// knot의 개수
		double knotInterval = 1.0 / (knotNum - 5);	// knot 간격
		double[] knot = new double[knotNum];

		for (int i = 0; i < 3; i++) {
			knot[i] = 0.0;
			knot[(knotNum - 1) - i] = 1.0;
		}
		for (int i = 3; i < (knotNum - 3); i++) 
	       	knot[i] = knot[i - 1] + knotInterval;    

		double[] u = new double[length];    // 커브 매개변수 배열
		for (int i = 0; i < u.length; i++) 
	    	u[i] = i * step;
	
		double[][][] b = new double[order+1][knotNum][length];   // b-spline 매개변수
      
		for (int j = 0; j < knot.length - 1; j++) {     // 1차 b-spline 매개변수 계산
			// Sample 0 is skipped, so b[0][j][0] keeps its default value of 0.
			for (int i = 1; i < length; i++) { 
				if (knot[j] <= u[i] &&  u[i] < knot[j + 1])
					b[0][j][i] = 1.0;
				else 
					b[0][j][i] = 0.0;
			}
		}

        // k를 1에서 차수까지 증가키면서 B-Spline 매개변수 순환계산 
		for (int k = 1; k <= order; k++) {
			for (int j = 0; j < (knot.length - 1 - k); j++) {
				for (int i = 0; i < length; i++) {
					double f = knot[j + k] - knot[j];
					double g = knot[j + k + 1] - knot[j + 1];

					// A zero width occurs only between coinciding knots, where the lower-degree
					// function is zero, so dividing by 1 leaves the sum unchanged.
					if (f == 0.0) 
						f = 1.0;
					if (g == 0.0) 
						g = 1.0;

					b[k][j][i] = (u[i] - knot[j]) / f * b[k - 1][j][i] 
							+ (knot[j + k + 1] - u[i]) /  g * b[k - 1][j + 1][i];
				}
			}
		}

		// The bound is 10-2-1 = 7, one term per control point.
		for (int i = 0; i < knotNum - order - 1; i++) {
			for (int j = 0; j < length; j++) {
				sx[j] += px[i] * b[2][i][j];
				sy[j] += py[i] * b[2][i][j];
			}
		}
	}

	public void draw() {
		double[] sx= new double[n];
		double[] sy= new double[n];
		spline(2, cpx, cpy, sx, sy);
		for (int j=0; j<n; j++) {
			x[j] = sx[j];
			y[0][j] = sy[j]; 
		}
	
		drawScreen();
	}

	public void drawScreen() {
		bg.clearRect(0, 0, screenW, screenH);// 배경 색 초기화
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);
		bg.setColor(Color.black);
		
		int[] pX = new int[n];
		int [][] pY = new int[m][n];
		for (int i=0;i<n;i++) {
			// A point (x, y) maps to pixel (x*40+75, 300-y*40).
			pX[i] = (int) (x[i] * scale + screenW / 8);
		}
		for (int i=0;i<m;i++) {
			for (int j=0;j<n;j++) {
				pY[i][j] = - (int) (y[i][j] * scale - screenH / 2);
			} 
		}
	                  /////////////GRID/////////////////////////////////////////////////
		bg.setColor(Color.lightGray);
		for (int i=0; i < screenH/scale; i++) {
			bg.drawLine(0, i * scale, screenW, i*scale);
		}
		for (int i=0; i < screenW/scale; i++) {
			bg.drawLine(i * scale, 0, i*scale, screenH);
		}
	                   ///////////////////B-SPLINE/////////////////////////////////////////
		bg.setColor(Color.red); 
		for (int j = 0; j < m; j++) {
			for (int i = 0; i < n - 1; i++) 
				bg.drawLine(pX[i], pY[j][i], pX[i + 1], pY[j][i + 1]);
		}
	                  ///////////// CONTROL POINT DRAW/////////////////////////
		bg.setColor(Color.black); 
		// Six segments join the seven control points; the casts truncate before scaling.
		for (int i = 0; i < 6; i++) {
			bg.drawLine((int)cpx[i] * scale + screenW/8, (int)-cpy[i] * scale + screenH/2, (int)cpx[i + 1] * scale + screenW/8, (int)-cpy[i + 1] * scale + screenH/2);
		}
		for (int i = 0; i < 7; i++) {
			bg.drawOval((int)cpx[i] * scale + screenW/8 - 5, (int)-cpy[i] * scale + screenH/2 - 5, 10, 10);
		}
	                  //////////////// X축 , Y축 그리기///////////////////////////////////////////
		bg.setColor(Color.black); 
		bg.drawLine(0,  screenH/2,  screenW, screenH/2);        
		bg.drawString("X",  screenW-20, screenH/2-20 );   
		  
		bg.setColor(Color.black); 
		bg.drawLine(screenW/2, 0, screenW/2, screenH);         
		bg.drawString("Y",  screenW/2-20, 20);  
	
		fg.drawImage(image, 0, 0, null); 
	}
	public BSpline_2() {
		JFrame f; // 제작 GUI 화면 관련 객체들
	    f = new JFrame();
        f.setTitle("Graphics Test");
        f.setBounds(200, 200, screenW, screenH); // 창의 가로/세로 크기설정
        f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
        // A plain Canvas without a paint override, so only the draw loop refreshes the screen.
        canvas  = new Canvas();
        canvas.setSize(screenW, screenH);
        f.add(canvas);
        canvas.setPreferredSize(new Dimension(screenW, screenH));
        f.pack();
		f.setVisible( true);
		
		 /*-------------------------------------MouseMotionListener------------------------------*/
        f.addMouseListener(this);
        canvas.addMouseListener(this);
        f.addMouseMotionListener(this);
        canvas.addMouseMotionListener(this);
        
        // Must follow setVisible, because createImage returns null until the canvas is
        // displayable.
        image  = canvas.createImage(screenW, screenH); 
        fg     = canvas.getGraphics(); 
        bg     = image.getGraphics(); 
        init();
        // Redraws continuously so that changes to cpx and cpy made in the mouse handlers appear.
        while(true) 
        	draw(); 
    }
	public static void main(String[] args){
		new BSpline_2();
	}
	
	@Override //드래그시 호출되는 함수//
	public void mouseDragged(MouseEvent e) {
		// Points 0 and 6 are never flagged, so the curve's end points stay fixed.
		for(int i=1; i<6; i++) {
			if(isSelected[i]==true) {
				pmx = e.getX();
				pmy = e.getY();
				// Integer division snaps to the grid; a drag to pixel (200, 150) gives 200/40-1 =
				// 4 and 7-150/40 = 4.
				pmx = pmx/scale-1;
				pmy = 7-pmy/scale;
				
				// Every flagged point receives the same integer position, so points selected
				// together end up on top of each other.
				cpx[i] = pmx;
				cpy[i] = pmy;
			}
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {
		// (int)(r/2) is 0 for r = 1.0, so no offset is applied to the pixel position.
		ptx = e.getX()-(int)(r/2);
		pty = e.getY()-(int)(r/2);
		ptx = ptx/scale-1;
		pty = 7-pty/scale;
		for(int i=1; i<6; i++) {  //특정 범위내의 컨트롤 포인트만 선정//
			// Squared distance between grid units; a press at (4, 4) flags point 2 at (4, 4),
			// whose distance is 0.
			double dist = (cpx[i]-ptx)*(cpx[i]-ptx)+(cpy[i]-pty)*(cpy[i]-pty);
			if(dist<=r) {
				isSelected[i]=true;
			}
			else 
				isSelected[i]=false;
		}	
		
	}
	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}


}
