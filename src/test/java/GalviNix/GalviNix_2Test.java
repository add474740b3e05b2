/*
 * Starts GalviNix_2 and waits until its canvas shows the constant-source model at least 1000 steps
 * past its seed.
 */
package GalviNix;

import java.awt.Canvas;

import org.junit.Test;

import support.Cells;
import support.Screen;

public class GalviNix_2Test {
	@Test
	public void showsItsStepsWithConstantSources() {
		Canvas canvas = Screen.start(() -> GalviNix_2.main(null));
		Screen.waitFor(canvas, "the steps from its seed with constant sources",
				img -> Cells.constantSources().reached(img));
	}
}
