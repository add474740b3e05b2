package PelsaTro;

import java.awt.Canvas;

import org.junit.Test;

import support.Cells;
import support.Screen;

public class SynoLia_2Test {
	@Test
	public void showsItsGrayScottStepsWithALegend() {
		// Waits until SynoLia_2 shows the Gray-Scott model with Du 0.3, Dv 0.1, h 0.5, f 0.022, k
		// 0.054, at least 1000 steps on, plus the legend.
		Canvas canvas = Screen.start(() -> SynoLia_2.main(null));
		Screen.waitFor(canvas, "the Gray-Scott steps from its seed, with the legend",
				img -> Cells.grayScott(.3, .1, .5, .022, .054).reached(img) && Cells.legend(img));
	}
}
