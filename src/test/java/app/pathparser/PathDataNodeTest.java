/*
 * Checks PathDataNode.toPath against real geometry, since Robolectric's native graphics mode lets
 * Path and PathMeasure compute actual bounds and lengths. Each test builds nodes from alternating
 * command letters and argument arrays. It then compares bounding boxes, arc lengths or points
 * sampled along the path.
 */
package app.pathparser;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Path commands to an android.graphics.Path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathDataNodeTest {

    private static Path path(Object... commands) {
        // commands alternates a Character and a float[]; integer division drops a trailing letter
        // that has no arguments.
        PathDataNode[] nodes = new PathDataNode[commands.length / 2];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new PathDataNode((Character) commands[2 * i], (float[]) commands[2 * i + 1]);
        }
        Path path = new Path();
        PathDataNode.toPath(nodes, path);
        return path;
    }

    private static float[] f(float... values) {
        return values;
    }

    private static RectF bounds(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** Same length and the same points along the way. */
    private static void assertSamePath(Path expected, Path actual) {
        // PathMeasure reports only the first contour, which is the whole path here because no path
        // starts a second contour.
        PathMeasure a = new PathMeasure(expected, false);
        PathMeasure b = new PathMeasure(actual, false);
        assertEquals(a.getLength(), b.getLength(), 0.01f);
        float[] p = new float[2];
        float[] q = new float[2];
        // Eleven samples, at 0%, 10% and so on up to 100% of each length, each within 0.01 in x
        // and y.
        for (int i = 0; i <= 10; i++) {
            a.getPosTan(a.getLength() * i / 10, p, null);
            b.getPosTan(b.getLength() * i / 10, q, null);
            assertEquals(p[0], q[0], 0.01f);
            assertEquals(p[1], q[1], 0.01f);
        }
    }

    @Test
    public void absoluteAndRelativeCommandsDrawTheSameShape() {
        Path absolute = path('M', f(0, 0), 'L', f(10, 0), 'H', f(20), 'V', f(10), 'C', f(20, 15, 15, 20, 10, 20),
                'S', f(0, 15, 0, 10), 'Q', f(0, 5, 5, 5), 'T', f(10, 0), 'Z', f());
        // Traced from the origin, the relative steps reach (10,0), (20,0) and (20,10). Then c ends
        // at (10,20) with controls (20,15) and (15,20), s ends at (0,10), q ends at (5,5) via
        // (0,5), and t ends at (10,0). These are the same points as the absolute path.
        Path relative = path('m', f(0, 0), 'l', f(10, 0), 'h', f(10), 'v', f(10), 'c', f(0, 5, -5, 10, -10, 10),
                's', f(-10, -5, -10, -10), 'q', f(0, -5, 5, -5), 't', f(5, -5), 'z', f());
        // Every curve stays inside the 0..20 square its points span, so the bounds are exactly
        // that square.
        assertEquals(new RectF(0, 0, 20, 20), bounds(absolute));
        assertSamePath(absolute, relative);
    }

    @Test
    public void arcDrawsAHalfCircleOnTheSweepSideAndWidensShortRadii() {
        // A chord of 200 equals the diameter of 2 × 100, so the arc is exactly a half circle: 200
        // wide, 100 tall and π × 100 ≈ 314.16 long.
        Path arc = path('M', f(0, 0), 'A', f(100, 100, 0, 0, 1, 200, 0));
        RectF bounds = bounds(arc);
        assertEquals(200f, bounds.width(), 0.01f);
        assertEquals(100f, bounds.height(), 0.01f);
        assertEquals(100 * Math.PI, new PathMeasure(arc, false).getLength(), 0.5);

        // Flipping only the sweep flag mirrors the arc across the chord at y = 0, so its top and
        // bottom swap sign.
        Path other = path('M', f(0, 0), 'A', f(100, 100, 0, 0, 0, 200, 0));
        assertEquals(-bounds.top, bounds(other).bottom, 0.01f);
        assertEquals(-bounds.bottom, bounds(other).top, 0.01f);

        // A relative a from the origin ends at the same point (200, 0), so it must match the
        // absolute arc.
        assertSamePath(arc, path('M', f(0, 0), 'a', f(100, 100, 0, 0, 1, 200, 0)));
        // Radii too short for the chord grow until the arc just spans it: nearly the same half circle.
        Path widened = path('M', f(0, 0), 'A', f(50, 50, 0, 0, 1, 200, 0));
        // A chord of 200 against radii of 50 scales the radii by 2, back to 100. The tolerances of
        // 1 and 0.5 allow for the curve approximation.
        assertEquals(new PathMeasure(arc, false).getLength(), new PathMeasure(widened, false).getLength(), 1f);
        assertEquals(bounds.top, bounds(widened).top, 0.5f);
    }
}
