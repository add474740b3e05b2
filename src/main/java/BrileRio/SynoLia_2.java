/*
 * Simulates a one-dimensional Gray-Scott reaction-diffusion system of two species u and v on 160
 * cells and animates both curves in a window. The constructor builds the frame, canvas and
 * off-screen image, runs init once, then calls draw forever and never returns. Each draw takes one
 * explicit Euler step and repaints through drawScreen.
 */
package BrileRio;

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

	double amp_scale = 200;
	double [] u, v;		
	double [] x;
	double [] un, vn; 	
	double Du = 0.2;	
	double Dv = 0.1;	
	/**
	 * Grid spacing of the second difference; with dt the diffusion number is dt*Du/(h*h) =
	 * 0.1*0.2/0.09 ≈ 0.22, under the 0.5 bound of this explicit scheme.
	 */
	double h = 0.3;		
	double dt = 0.1;		
	double f = 0.014, k = 0.04;
	int t = 0;
	int n;

	//初期化
	public void init() {
		n = 160;
		u = new double[n];	
		x = new double[n];
		un = new double[n]; 	
		v = new double[n];	
		vn = new double[n]; 
		//初期値設定
		for(int i=0; i<n; i++) {
			x[i] = i;
			u[i] = 0;
			v[i] = 0;
		}
		// Seeds cells 61 to 99 (n/2 ± 19) with u=1 and v=0.1; every other cell stays at zero.
		for(int i=0; i<20; i++) {
			u[n/2+i] = 1;
			u[n/2-i] = 1;
			v[n/2+i] = 0.1;
			v[n/2-i] = 0.1;
		}
	}

	//描画
	public void draw() {
		//シミュレーション
		for(int i=1; i<n-1; i++) {
			double lu = (u[i-1]-2*u[i]+u[i+1])/(h*h);
			double lv = (v[i-1]-2*v[i]+v[i+1])/(h*h);
			double dudt = Du*lu-u[i]*v[i]*v[i]+f*(1-u[i]);
			double dvdt = Dv*lv+u[i]*v[i]*v[i]-v[i]*(f+k);
			un[i] = u[i]+dt*dudt;
			vn[i] = v[i]+dt*dvdt;
		}
		// Copied only after the whole sweep, so every cell above read its neighbours from the old
		// step; updating u in place would feed cell i-1's new value into cell i.
		for(int i=1; i<n-1; i++) {
			u[i] = un[i];
			v[i] = vn[i];
		}
		//境界条件
		u[0] = u[1];
		// With u[0]=u[1], copying the inner neighbour gives zero slope at both ends, so nothing
		// flows out of the domain.
		u[n-1] = u[n-2];
		v[0] = v[1];
		v[n-1] = v[n-2];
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
		int[] pU = new int[n];
		int[] pV = new int[n];
		for(int i=0; i<n; i++) {
			pX[i] = i*4;
			// u=1 maps to 240-200=40 px from the top and zero sits on the middle axis; pX steps 4
			// px, so 160 cells span 0 to 636.
			pU[i] = screenH/2 - (int)(u[i]*amp_scale);
			pV[i] = screenH/2 - (int)(v[i]*amp_scale);
		}
		//点列描画
		bg.setColor(Color.blue);
		bg.drawPolyline(pX, pU, n);
		bg.setColor(Color.red);
		bg.drawPolyline(pX, pV, n);
		//凡例描画
		bg.setColor(Color.blue);		
		bg.drawLine(screenW-screenW/10-30, screenH/10-25, screenW-screenW/10-10, screenH/10-25);
		bg.drawString("Activator", screenW-screenW/10, screenH/10-20);
		bg.setColor(Color.red);
		bg.drawLine(screenW-screenW/10-30, screenH/10-5, screenW-screenW/10-10, screenH/10-5);
		bg.drawString("Inhibitor", screenW-screenW/10, screenH/10);
		
		//軸の描画
		bg.setColor(Color.lightGray);
		bg.drawLine(0, screenH/2, screenW, screenH/2);
		bg.drawString("X", screenW-20, screenH/2-20);
		bg.drawLine(screenW/2, 0, screenW/2, screenH);
		bg.drawString("Y", screenW/2-20, 20);
		//表示
		fg.drawImage(image, 0, 0, null);

	}

	//コンストラクタ
	public SynoLia_2() {
		//フレーム
		JFrame f = new JFrame();
		f.setTitle("Reaction Diffusion Equation");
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
