package WelleNor;

import java.awt.Canvas;

import org.junit.Test;

import support.Cells;
import support.Screen;

public class SynoLia_2Test {
	@Test
	public void showsItsStepsWithConstantSources() {
		Canvas canvas = Screen.start(() -> SynoLia_2.main(null));
		Screen.waitFor(canvas, "the steps from its seed with constant sources",
				img -> new Cells(1, .01, 200, (lu, u, v) -> 1 * lu - u * v * v + 0.04,
						(lv, u, v) -> 1 * lv + u * v * v + 0.06 - v).seed(10, 1, .1).reach(img, 300000) >= 0);
	}
}
