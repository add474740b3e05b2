/*
 * Waits until SynoLia_2's canvas shows the Gray-Scott model with Du 0.2, Dv 0.1, h 0.3, f 0.012, k
 * 0.036, at least 1000 steps in, plus its legend.
 */
package CytaNia;

import java.awt.Canvas;

import org.junit.Test;

import support.Cells;
import support.Screen;

public class SynoLia_2Test {
	@Test
	public void showsItsGrayScottStepsWithALegend() {
		Canvas canvas = Screen.start(() -> SynoLia_2.main(null));
		Screen.waitFor(canvas, "the Gray-Scott steps from its seed, with the legend",
				img -> Cells.grayScott(.2, .1, .3, .012, .036).reached(img) && Cells.legend(img));
	}
}
