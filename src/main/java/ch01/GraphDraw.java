/*
 * Plots the curve y = 2/(1+e^-x) - 2 for x from -32 to 31.9 in a window. The constructor creates
 * the frame, canvas and off-screen image, calls init to size the arrays, then calls draw forever.
 * Each pass recomputes the same 640 samples, and drawScreen scales them by their ranges and copies
 * the image to the canvas.
 */
package ch01;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

public class GraphDraw{
public int screenW=640;
public int screenH=480;

Canvas canvas;
Graphics fg;
Graphics bg; 
Image image;

double y[];
double x[];
int n;
/**************************************/
public void init(){
  n=640;
  y=new double[n];
  x=new double[n];
}
/**************************************/
public void draw(){
  for(int i=0;i<n;i++){
    x[i]=(i-n/2)*0.1;
    y[i]=2.0/(1.0+Math.exp(-x[i]))-2.0;
  }

  drawScreen();
}
/**************************************/
public void drawScreen(){
  bg.clearRect(0, 0, screenW, screenH);
  bg.setColor(Color.white);
  bg.fillRect(0, 0, screenW, screenH);

  bg.setColor(Color.black);
  double xmin=x[0];
  double xmax=x[0];
  for(int i=1;i<x.length;i++){
    if(xmin>x[i]){xmin=x[i];}
    if(xmax<x[i]){xmax=x[i];}
  }
  // Casting truncates: xmax-xmin is 63.9, giving 63, and xrange/2 is integer division, giving 31,
  // so x=0 maps to 31*640/63, pixel 314.
  int xrange=(int)Math.abs(xmax-xmin);
  double ymin=y[0];
  double ymax=y[0];
  for(int i=1;i<y.length;i++){
    if(ymin>y[i]){
      ymin=y[i];
    }
    if(ymax<y[i]){
      ymax=y[i];
    }
  }
  int yrange=(int)(ymax-ymin);
  int pX[]=new int[n];
  int pY[]=new int[n];
  for(int i=0;i<n;i++){
    pX[i]=(int)((x[i]+xrange/2)*screenW/xrange);
    // For a positive yrange the leading minus makes larger y land higher on screen, and the .25
    // factor shrinks the vertical span.
    pY[i]=-(int)((y[i]-yrange/2)*screenH/yrange*.25);
  }
  bg.setColor(Color.blue);
  bg.drawPolyline(pX, pY, n);

  //X axis
  bg.setColor(Color.lightGray);
  bg.drawLine(0, screenH/2,screenW,screenH/2);
  bg.drawString("X", screenW-20, screenH/2-20);
  //Y axis
  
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

canvas=new Canvas();
canvas.setSize(screenW,screenH);
f.add(canvas);
canvas.setPreferredSize(new Dimension(screenW,screenH));
f.pack();
f.setVisible(true);

image=canvas.createImage(screenW,screenH);
fg= canvas.getGraphics();
bg=image.getGraphics();

init();
while(true){
draw();
  }
}
/**************************************/
public static void main(String[] args) {
new GraphDraw();
}
}
