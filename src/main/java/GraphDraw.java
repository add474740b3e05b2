/*
 * Plots the logistic curve 200/(1+e^(-x/2)) at 640 samples, scaled to fill a 640×480 window. The
 * constructor sets up the frame, canvas and off-screen image, then calls draw in an endless loop.
 * Each pass recomputes x and y, and drawScreen then finds the data ranges, maps the points to
 * pixels, draws the polyline and axes into bg, and copies the image to the canvas.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class GraphDraw {
	public int screenW=640, screenH=480; // 화면 크기
	Canvas canvas;
	Graphics fg, bg; // front, back graphic
	Image image;

	double[] y;
	double[] x;
	int n;

	public void init() {
		n=640;
		y = new double[n];
		x = new double[n];
	}

	public void draw() {
		for(int i=0;i<n;i++) {
			// x runs from -32 at i = 0 to 31.9 at i = 639.
			x[i]=(i-n/2)*0.1;
			y[i]=200/(1+Math.exp(-x[i]/2));
		}

		drawScreen();
	}

	public void drawScreen() {
		bg.clearRect(0, 0, screenW, screenH);// 배경 색 초기화
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);
		bg.setColor(Color.black);
		
        double xmin = x[0];
        double xmax = x[0];
        for (int i = 1; i < x.length; i++) {
            if (xmin > x[i])
                xmin = x[i];
            if (xmax < x[i])
                xmax = x[i];
        }
        // The cast truncates, so 63.9 becomes 63; yrange likewise comes out at about 199.
        int xrange = (int) Math.abs(xmax - xmin);
        double ymin = y[0];
        double ymax = y[0];
        for (int i = 1; i < y.length; i++) {
            if (ymin > y[i])
                ymin = y[i];
            if (ymax < y[i])
                ymax = y[i];
        }
        int yrange = (int) (ymax - ymin);

		
		int[] pX = new int[n];
		int[] pY = new int[n];
		for (int i=0;i<n;i++) {
			// xrange/2 is integer division (31); x = -32 maps to (int)(-1*640/63.0) = -10, and x =
			// 0 maps to 314.
			pX[i]=(int)((x[i]+xrange/2)*screenW/xrange); // 화면상의 점 x좌표
			// yrange/2 is 99; at x = 0, y = 100 gives 240 - (int)(1*480/199*0.75) = 240 - 1 = 239.
			pY[i]=screenH/2-(int)((y[i]-yrange/2)*screenH/yrange*0.75); // 화면상의 점 y좌표
		}
		bg.setColor(Color.blue); 
		bg.drawPolyline(pX, pY, n);
		bg.setColor(Color.lightGray); // X축 그리기
		bg.drawLine(0,  screenH/2,  screenW, screenH/2);    // x축 가로축 
		bg.drawString("X",  screenW-20, screenH/2-20 );   
		bg.drawLine(screenW/2, 0, screenW/2, screenH);      // y축 세로축 
		bg.drawString("Y",  screenW/2-20, 20);  
		fg.drawImage(image, 0, 0, null); 
	}
	public GraphDraw() {
		JFrame f; // 제작 GUI 화면 관련 객체들
	    f = new JFrame();
        f.setTitle("Graphics Test");
        f.setBounds(200, 200, screenW, screenH); // 창의 가로/세로 크기설정
        f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
        canvas  = new Canvas();
        canvas.setSize(screenW, screenH);
        f.add(canvas);
        canvas.setPreferredSize(new Dimension(screenW, screenH));
        f.pack();
		f.setVisible( true);
        // Must follow setVisible, because createImage returns null before the canvas is
        // displayable.
        image  = canvas.createImage(screenW, screenH); 
        fg     = canvas.getGraphics(); 
        bg     = image.getGraphics(); 
        init();
        // Recomputes the same samples and redraws them on every pass, forever.
        while(true) 
        	draw(); 
    }
	public static void main(String[] args){
		new GraphDraw();
	}
}
