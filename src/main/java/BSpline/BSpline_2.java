/*
 * Plots a quadratic B-spline for eight fixed control points in a Swing window, and draws it once
 * at startup. The constructor builds the frame and an off-screen image. It then calls init to size
 * the sample arrays and draw to run spline, copy the result into x and y[0], and hand off to
 * drawScreen. drawScreen paints the grid, curve, control polygon and axes into the back buffer bg,
 * then copies that image to the canvas through fg. The mouse methods are all empty, and this class
 * registers no listener.
 */
package BSpline;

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

	/**
	 * m rows of n curve heights; draw writes only row 0, so row 1 stays all zeros.
	 */
	double[][] y;
	double[] x;
	int n, m;
	/**
	 * scale is pixels per curve unit; step is the spacing of the curve parameter u between
	 * samples.
	 */
	int scale = 40;
	double step = 0.01;
	double[] cpx = {0.0,  1.0,  2.0,  4.0,  6.0,  7.0,  10.0,  12.0 };
	double[] cpy = {0.0,  1.0,  4.0,  4.0,  0.0, -3.0,   4.0,   0.0 };
	double t=0;

	/**
	 * Must run before draw, which indexes x and y by n; n = 100 with step 0.01 makes u run from 0
	 * to 0.99.
	 */
	public void init() {
		n = 100;
		m = 2;
		y = new double[m][n];
		x = new double[n];
	}

	/**
	 * Evaluates every basis function with the Cox–de Boor recurrence, from degree 0 up to order,
	 * and then sums the control points weighted by them. Because the results are added with +=, sx
	 * and sy must start at zero, and sx.length sets the number of samples.
	 */
	public void spline(int order, double[] px, double[] py, double[] sx, double[] sy) {
		int controlNum = px.length;				// 조정점 개수
		int length = sx.length;				// B-Spline 커브 좌표 개수

		// Three zeros and three ones clamp the curve to its end points. With 8 points, knotNum is
		// 11 and the interval is 1/6, giving knots {0,0,0,1/6,2/6,3/6,4/6,5/6,1,1,1}.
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
	
		// b[k][j][i] is the degree-k basis function that starts at knot j, evaluated at sample i.
		double[][][] b = new double[order+1][knotNum][length];   // b-spline 매개변수
      
		for (int j = 0; j < knot.length - 1; j++) {     // 1차 b-spline 매개변수 계산
			// Sample 0 is skipped here, so b[0][j][0] stays at its default of 0.
			for (int i = 1; i < length; i++) { 
				// The half-open test puts each u in exactly one span, and a span between equal
				// knots never matches.
				if (knot[j] <= u[i] &&  u[i] < knot[j + 1])
					b[0][j][i] = 1.0;
				else 
					b[0][j][i] = 0.0;
			}
		}

        // k를 1에서 차수까지 증가키면서 B-Spline 매개변수 순환계산 
		for (int k = 1; k <= order; k++) {
			// The j bound keeps j+k+1 inside the knot array.
			for (int j = 0; j < (knot.length - 1 - k); j++) {
				for (int i = 0; i < length; i++) {
					double f = knot[j + k] - knot[j];
					double g = knot[j + k + 1] - knot[j + 1];

					// A zero width occurs only where knots coincide, and the lower-degree function
					// is zero there, so using 1 avoids 0/0 without changing the sum.
					if (f == 0.0) 
						f = 1.0;
					if (g == 0.0) 
						g = 1.0;

					b[k][j][i] = (u[i] - knot[j]) / f * b[k - 1][j][i] 
							+ (knot[j + k + 1] - u[i]) /  g * b[k - 1][j + 1][i];
				}
			}
		}

		// For order 2, knotNum-order-1 is 8+3-2-1 = 8, so the sum covers one basis function per
		// control point.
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
		// The arrays are new and zero-filled, which spline's accumulation requires.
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
			// A curve point (x, y) lands at pixel (x*40+75, 300-y*40); for example, (2, 4) maps to
			// (155, 140).
			pX[i] = (int) (x[i] * scale + screenW / 8);
		}
		for (int i=0;i<m;i++) {
			for (int j=0;j<n;j++) {
				pY[i][j] = -(int) (y[i][j] * scale - screenH / 2);
			} 
		}
	                  /////////////GRID/////////////////////////////////////////////////
		bg.setColor(Color.lightGray);
		// 600/40 gives 15 lines in each direction, at 0, 40, … 560.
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
		  
		// The int casts truncate each coordinate before scaling. Seven segments join the eight
		// control points.
		for (int i = 0; i < 7; i++) {
			bg.drawLine((int)cpx[i] * scale + screenW / 8, (int)-cpy[i] * scale + screenH / 2, (int)cpx[i + 1] * scale + screenW / 8, (int)-cpy[i + 1] * scale + screenH / 2);
		}
		
		for (int i = 0; i < 8; i++) {
			bg.drawOval((int)cpx[i] * scale + screenW / 8 - 5, (int)-cpy[i] * scale + screenH / 2 - 5, 10, 10);
		}
	                  //////////////// X축 , Y축 그리기///////////////////////////////////////////
		bg.setColor(Color.black); 
		bg.drawLine(0,  screenH/2,  screenW, screenH/2);    // x축 가로축 
		bg.drawString("X",  screenW-20, screenH/2-20 );   
		  
		bg.setColor(Color.black); 
		bg.drawLine(screenW/2, 0, screenW/2, screenH);      // y축 세로축 
		bg.drawString("Y",  screenW/2-20, 20);  
	
		fg.drawImage(image, 0, 0, null); 
	}
	public BSpline_2() {
		JFrame f; // 제작 GUI 화면 관련 객체들
	    f = new JFrame();
        f.setTitle("Graphics Test");
        f.setBounds(200, 200, screenW, screenH); // 창의 가로/세로 크기설정
        f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
        // Repaints the buffered image whenever AWT asks, since draw runs only once.
        canvas  = new Canvas() {
            public void paint(Graphics g) { g.drawImage(image, 0, 0, null); }
        };
        canvas.setSize(screenW, screenH);
        f.add(canvas);
        canvas.setPreferredSize(new Dimension(screenW, screenH));
        f.pack();
		f.setVisible( true);
        // createImage returns null until the component is displayable, so this must come after
        // pack and setVisible.
        image  = canvas.createImage(screenW, screenH); 
        fg     = canvas.getGraphics(); 
        bg     = image.getGraphics(); 
        init();
        // Draws a single frame; the canvas's paint shows it again whenever AWT repaints it.
        draw(); 
    }
	public static void main(String[] args){
		new BSpline_2();
	}


	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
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
