/*
 * Animates one-dimensional diffusion of a single quantity y over 160 cells. The constructor sets
 * up the window and off-screen image, runs init, then calls draw forever; each draw takes one
 * explicit step, holds the ends level with their neighbours and repaints.
 */
package SynoLia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class SynoLia_2 {

	public int screenW = 640; //画面サイズと画像サイズ
	public int screenH = 480;

	Canvas canvas; //キャンバス
	Graphics fg; //フロントグラフィックス
	Graphics bg; //バックグラフィックス
	Image image; //バックイメージ

	double [] y;		
	double [] x;
	double [] yn; 	
	double Du = 3.0;	
	/**
	 * dt*Du/(h*h) = 0.5*3/4 = 0.375 per step, under the 0.5 bound for this explicit scheme.
	 */
	double h = 2.0;		
	double dt = 0.5;		
	int t = 0;
	int n;

	//初期化
	public void init() {
		n = 160;
		y = new double[n];	
		x = new double[n];
		yn = new double[n]; 	
		//初期値設定
		for(int i=0; i<n; i++) {
			x[i] = i;
			y[i] = 0;
		}
		// A plateau of height 10 on cells 71 to 89.
		for(int i=0; i<10; i++) {
			y[n/2+i] = 10;
			y[n/2-i] = 10;
		}
	}

	//描画
	public void draw() {	
		//シミュレーション
		for(int i=1; i<n-1; i++) {
			// yn holds the increment, not the new value, and is added only after the sweep so each
			// cell uses its neighbours' old values.
			yn[i] = dt*Du*(y[i-1]-2*y[i]+y[i+1])/(h*h);
		}
		for(int i=1; i<n-1; i++) {
			y[i] = y[i] + yn[i];
		}
		//境界条件
		y[0] = y[1];
		y[n-1] = y[n-2];
		//画面表示
		drawScreen();
		t++;
	}

	//画面表示
	public void drawScreen() {

		//背景を白で塗りつぶし
		bg.clearRect(0, 0, screenW, screenH);
		bg.setColor(Color.white);
		bg.fillRect(0, 0, screenW, screenH);
		bg.setColor(Color.black);

		//点列座標
		int[] pX = new int[n];
		int[] pY = new int[n];
		for(int i=0; i<n; i++) {
			pX[i] = i*4;
			// A height of 10 is drawn at 240-200=40 px from the top.
			pY[i] = screenH/2 - (int)(y[i]*20);
		}
		//点列描画
		bg.setColor(Color.blue);
		bg.drawPolyline(pX, pY, n);
		//軸の描画
		bg.setColor(Color.lightGray);
		bg.drawLine(0, screenH/2, screenW, screenH/2);
		bg.drawString("x", screenW-20, screenH/2-20);
		bg.drawLine(screenW/2, 0, screenW/2, screenH);
		bg.drawString("u", screenW/2-20, 20);
		//表示
		fg.drawImage(image, 0, 0, null);

	}

	//コンストラクタ
	public SynoLia_2() {
		//フレーム
		JFrame f = new JFrame();
		f.setTitle("Diffusion Equation");
		f.setBounds(200, 200, screenW, screenH);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		//キャンバス
		canvas = new Canvas();
		canvas.setSize(screenW, screenH);
		f.add(canvas);
		canvas.setPreferredSize(new Dimension(screenW, screenH));	
		f.pack();
		f.setVisible(true);
		//バッファイメージ，グラフィックス
		image = canvas.createImage(screenW, screenH);
		fg = canvas.getGraphics();
		bg = image.getGraphics();
		//初期化
		init();
		//シミュレーション
		while(true) {
			draw();					
		}
	}

	//メインメソッド
	public static void main(String[] args) {
		new SynoLia_2();
	}

}
