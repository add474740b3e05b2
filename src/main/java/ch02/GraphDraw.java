/*
 * Draws two curves once on a 600-by-600 window with a 100-pixel grid: sin(2πx/3) in red, and
 * sin(2x) summed from its Taylor series in blue, both over x from -3.0 to 2.99. The constructor
 * builds the window and off-screen image and calls init to size the arrays. It then calls draw,
 * which fills x and y and calls drawScreen to map values to pixels, paint into the image and copy
 * it to the canvas.
 */
package ch02;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class GraphDraw{
public int screenW=600;
public int screenH=600;

Canvas canvas;
Graphics fg;
Graphics bg; 
Image image;

double y[][];
double x[];
int n;
int m; //y変数の数
int scale=100; //座標スケール
double step=0.01;  //グラフのステップ幅
/**************************************/
public void init(){
  n=600;
  m=2;
  y=new double[m][n]; //y複数
  x=new double[n];
}
/**************************************/
//階乗(n!)
public double fact(double n){
  // Recursive on a double, and anything at or below 1 returns 1. Past 170! the result overflows to
  // Infinity, so those series terms become 0.
  return n<=1?1:n*fact(n-1);
}

/**
 * Returns its argument negated, so sgn(3) is -3.
 */
public int sgn(int n){
  return -n;
}

public void draw(){
  for(int i=0;i<n;i++){
    x[i]=(i-n/2)*step;
    // With scale=100 and n=600 the argument is 2πx/3, so one period spans 3 units and the plot
    // shows two.
    y[0][i]=Math.sin(4.0*Math.PI*x[i]*scale/n);
/*************************************************************/

    y[1][i]=2.0*x[i];
    //sin(2x)のテイラー展開
    for(int j=1;j<100;j++){
      // Term j is (-1)^j (2x)^(2j+1)/(2j+1)!; at x=1 the first correction is -8/6, taking 2 down
      // to 0.667.
      y[1][i]+=Math.pow(-1.0,j)*Math.pow(2*x[i],2*j+1)/fact(2*j+1);
    }
  }

  drawScreen();
}
/**************************************/
public void drawScreen(){
  bg.clearRect(0, 0, screenW, screenH);  //画面クリア 
  bg.setColor(Color.white); //背景色を白に設定
  bg.fillRect(0, 0, screenW, screenH); //背景を塗りつぶす

  bg.setColor(Color.black);  //前景色を黒色に

  
  int pX[]=new int[n];
  int pY[][]=new int[m][n];
  for(int i=0;i<n;i++){
    // Pixel x is 100x+300, so x=-3.0 maps to 0 and 2.99 to 599; below, pixel y is 300-100y, so y=1
    // sits at 200.
    pX[i]=(int)(x[i]*scale+screenW/2);
  }
/*************************************************************/
  for(int j=0;j<n;j++){
    pY[0][j]=-(int)(y[0][j]*scale-screenH/2);
  }

  for(int i=1;i<m;i++){ //各yについてLoop
    for(int j=0;j<n;j++){  //x軸の点の数だけPy配列に入れる
      pY[i][j]=-(int)(y[i][j]*scale-screenH/2);
    }
  }
  
  //格子状目盛をGrayで
  bg.setColor(Color.lightGray);
  // screenH/scale is 6, giving lines at 0, 100, ..., 500 pixels.
  for(int i=0;i<screenH/scale;i++){  //横線
    bg.drawLine(0, i*scale, screenW, i*scale);
  }
  for(int i=0;i<screenW/scale;i++){  //縦線
    bg.drawLine(i*scale, 0, i*scale, screenH);
  }
  
  bg.setColor(Color.red);
  bg.drawPolyline(pX, pY[0], n);

  bg.setColor(Color.blue);
  for(int i=1;i<m;i++){ //各y毎にLoop
    bg.drawPolyline(pX, pY[i], n);
  }
  //X軸を黒色で書く
  bg.setColor(Color.black);
  bg.drawLine(0, screenH/2,screenW,screenH/2);
  bg.drawString("X", screenW-20, screenH/2-20);
  //Y axis
  bg.setColor(Color.black);
  bg.drawLine(screenW/2, 0,screenW/2,screenH);
  bg.drawString("Y", screenW/2-20, 20);
  
  fg.drawImage(image, 0, 0, null);
}

/**************************************/
public GraphDraw(){
JFrame f=new JFrame();
f.setTitle("Graphics Test");
f.setBounds(200,200,screenW,screenH);
f.setDefaultCloseOperation(f.EXIT_ON_CLOSE);

canvas=new Canvas(){
public void paint(Graphics g){g.drawImage(image, 0, 0, null);}
};
canvas.setSize(screenW,screenH);
f.add(canvas);
canvas.setPreferredSize(new Dimension(screenW,screenH));
f.pack();
f.setVisible(true);

// createImage returns null while the canvas is not displayable, so it must follow pack and
// setVisible.
image=canvas.createImage(screenW,screenH);
fg= canvas.getGraphics();
bg=image.getGraphics();

init();
// Drawn once only; the canvas's paint copies the image again whenever the window is repainted.
draw();
}
/**************************************/
public static void main(String[] args) {
new GraphDraw();
}
}
