/*
 * Holds one SVG-style path command letter and its flat numeric arguments, and replays arrays of
 * such nodes into an android.graphics.Path. toPath walks the nodes in order. It carries the pen
 * position, last control point and subpath start from node to node in a six-float array, along
 * with the previous command letter used for smooth-curve reflection. Each node's params are read
 * in fixed-size groups per command, so one node can hold repeated segments. Arc groups go to
 * arcTo, which turns an elliptical arc into cubic Bezier segments.
 */
package app.pathparser;

import android.graphics.Path;
import android.util.Log;

import arrays.ArrayHelper;

public final class PathDataNode
{
    /**
     * Upper case means absolute and lower case relative coordinates in toPath; a letter it does
     * not handle draws nothing but still steps through params two at a time.
     */
    public char command;
    /**
     * Length must be a whole multiple of the command's group size (7 for arcs, 6 for cubics, 4 for
     * quadratics and smooth cubics, 1 for H and V, else 2), because toPath indexes whole groups.
     */
    public final float[] params;

    /**
     * Keeps the given array reference itself, not a copy.
     */
    public PathDataNode(char type, float[] data) {
        this.command = type;
        this.params = data;
    }

    // Approximates an elliptical arc from (x0, y0) to (x1, y1) with cubic Bezier segments.
    public static void arcTo(Path path, float x0, float y0, float x1, float y1, float a, float b, float theta,
            boolean isMoreThanHalf, boolean isPositiveArc) {
        // theta is the ellipse's x-axis rotation in degrees; a and b are the radii.
        double thetaRadians = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaRadians);
        double sinTheta = Math.sin(thetaRadians);
        double pointX = x0;
        double pointY = y0;
        double radiusX = a;
        // Map both end points into the space where the ellipse is a unit circle
        double x0p = (pointY * sinTheta + pointX * cosTheta) / radiusX;
        double radiusY = b;
        // Rotates by minus theta, then divides by each radius; for example, theta 0, a 2 and b 1
        // map (4, 1) to (2, 1).
        double y0p = (pointY * cosTheta + -x0 * sinTheta) / radiusY;
        double endY = y1;
        double x1p = (endY * sinTheta + x1 * cosTheta) / radiusX;
        double y1p = (endY * cosTheta + -x1 * sinTheta) / radiusY;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2.0;
        double ym = (y0p + y1p) / 2.0;
        double dsq = dy * dy + dx * dx;
        // Equal end points define no centre, so the path is left unchanged.
        if (dsq == 0.0) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // In unit-circle space this is the squared centre-to-chord distance over the squared chord
        // length, 1/d² − 1/4; for dsq 2 it gives 0.25, so s is 0.5. A negative value means the
        // chord is longer than the diameter 2.
        double disc = 1.0 / dsq - 0.25;
        if (disc < 0.0) {
            Log.w("PathParser", "Points are too far apart " + dsq);
            // Scales both radii by just over half the chord and retries. For example, dsq 9 gives
            // an adjust of about 1.5, and the retry sees dsq just under 4 and disc just above 0,
            // nearly a half ellipse.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999);
            arcTo(path, x0, y0, x1, y1, a * adjust, b * adjust, theta, isMoreThanHalf, isPositiveArc);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = dx * s;
        double sdy = s * dy;
        double cx;
        double cy;
        // Of the two possible centres on either side of the chord, this picks the one matching the
        // large-arc and sweep-direction flags.
        if (isMoreThanHalf == isPositiveArc) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }
        double startAngle = Math.atan2(y0p - cy, x0p - cx);
        double sweep = Math.atan2(y1p - cy, x1p - cx) - startAngle;
        int segment = 0;
        // Forces the sweep sign to match isPositiveArc; for example, a sweep of −π/2 with a
        // positive arc becomes 3π/2.
        if (isPositiveArc != sweep >= 0.0) {
            if (sweep > 0.0) {
                sweep -= 2 * Math.PI;
            } else {
                sweep += 2 * Math.PI;
            }
        }
        // Scales the centre back by the radii and rotates it by theta into path coordinates.
        double scaledCx = cx * radiusX;
        double scaledCy = cy * radiusY;
        double centerX = scaledCx * cosTheta - scaledCy * sinTheta;
        double centerY = scaledCy * cosTheta + scaledCx * sinTheta;
        // Uses one cubic per eighth turn or part of one: a sweep of 3π/2 gives 6 segments of π/4
        // each, and a zero sweep gives 0, so nothing is drawn.
        int segments = (int) Math.ceil(Math.abs(sweep * 4.0 / Math.PI));
        double cosEllipse = Math.cos(thetaRadians);
        double sinEllipse = Math.sin(thetaRadians);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negRadiusX = -radiusX;
        double negRxCos = negRadiusX * cosEllipse;
        double rySin = radiusY * sinEllipse;
        // Tangent of the ellipse, by angle, at the current point; it places the first control
        // point of the next segment.
        double derivX = negRxCos * sinStart - rySin * cosStart;
        double negRxSin = negRadiusX * sinEllipse;
        double ryCos = radiusY * cosEllipse;
        double derivY = cosStart * ryCos + sinStart * negRxSin;
        double anglePerSegment = sweep / segments;
        while (segment < segments) {
            double endAngle = startAngle + anglePerSegment;
            double sinEnd = Math.sin(endAngle);
            double cosEnd = Math.cos(endAngle);
            double endPointX = radiusX * cosEllipse * cosEnd + centerX - rySin * sinEnd;
            double endPointY = ryCos * sinEnd + (radiusX * sinEllipse * cosEnd + centerY);
            double endDerivX = negRxCos * sinEnd - rySin * cosEnd;
            double endDerivY = cosEnd * ryCos + sinEnd * negRxSin;
            double delta = endAngle - startAngle;
            double tan = Math.tan(delta / 2.0);
            double sinDelta = Math.sin(delta);
            // Handle length for a segment of delta radians; for delta π/4 it is about 0.265.
            double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
            path.rLineTo(0.0F, 0.0F);
            // The first control point lies alpha along the start tangent from the current point,
            // and the second lies alpha back along the end tangent from the segment end.
            path.cubicTo((float) (derivX * alpha + pointX), (float) (derivY * alpha + pointY),
                    (float) (endPointX - alpha * endDerivX), (float) (endPointY - alpha * endDerivY),
                    (float) endPointX, (float) endPointY);
            segment++;
            // Each segment end becomes the next segment's start, so the segments join with
            // matching tangents.
            startAngle = endAngle;
            derivY = endDerivY;
            derivX = endDerivX;
            pointX = endPointX;
            pointY = endPointY;
        }
    }

    public static void toPath(PathDataNode[] nodes, Path outPath) {
        // Holds, in order, pen x/y, last control point x/y and subpath start x/y; all start at
        // zero, so a leading relative command measures from (0, 0).
        float[] current = new float[6];
        // Starts as m, which is no curve letter, so a leading S or T gets no reflected control
        // point.
        char prevCmd = 'm';
        for (PathDataNode node : nodes) {
            char cmd = node.command;
            float currentCurveX = current[0];
            float currentCurveY = current[1];
            float ctrlPointX = current[2];
            float ctrlPointY = current[3];
            float currentSegmentStartX = current[4];
            float currentSegmentStartY = current[5];
            int incrementStep;
            switch (cmd) {
                case 'A':
                case 'a':
                    incrementStep = 7;
                    break;
                case 'C':
                case 'c':
                    incrementStep = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incrementStep = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incrementStep = 4;
                    break;
                case 'Z':
                case 'z':
                    // Closing puts the pen and control point back at the subpath start and moves
                    // there, so a following relative command measures from that start.
                    outPath.close();
                    outPath.moveTo(currentSegmentStartX, currentSegmentStartY);
                    currentCurveX = currentSegmentStartX;
                    ctrlPointX = currentCurveX;
                    currentCurveY = currentSegmentStartY;
                    ctrlPointY = currentCurveY;
                    // falls through to the default step
                default:
                    incrementStep = 2;
                    break;
            }
            float[] params = node.params;
            // Runs once per group; for example, a c node with 12 params draws two cubics, the
            // second relative to where the first ended.
            for (int k = 0; k < params.length; k += incrementStep) {
                // Absolute arc group: radii at 0 and 1, rotation at 2, flags at 3 and 4 (nonzero
                // means true), end point at 5 and 6.
                if (cmd == 'A') {
                    arcTo(outPath, currentCurveX, currentCurveY, params[k + 5], params[k + 6], params[k + 0],
                            params[k + 1], params[k + 2], params[k + 3] != 0.0F, params[k + 4] != 0.0F);
                    currentCurveX = params[k + 5];
                    currentCurveY = params[k + 6];
                    ctrlPointY = currentCurveY;
                    ctrlPointX = currentCurveX;
                } else if (cmd == 'C') {
                    outPath.cubicTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3], params[k + 4],
                            params[k + 5]);
                    currentCurveX = params[k + 4];
                    currentCurveY = params[k + 5];
                    ctrlPointX = params[k + 2];
                    ctrlPointY = params[k + 3];
                } else if (cmd == 'H') {
                    // H keeps y and V keeps x; neither one touches the control point.
                    outPath.lineTo(params[k + 0], currentCurveY);
                    currentCurveX = params[k + 0];
                } else if (cmd == 'Q') {
                    outPath.quadTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                    ctrlPointX = params[k + 0];
                    ctrlPointY = params[k + 1];
                    currentCurveX = params[k + 2];
                    currentCurveY = params[k + 3];
                } else if (cmd == 'V') {
                    outPath.lineTo(currentCurveX, params[k + 0]);
                    currentCurveY = params[k + 0];
                } else if (cmd == 'a') {
                    arcTo(outPath, currentCurveX, currentCurveY, params[k + 5] + currentCurveX,
                            params[k + 6] + currentCurveY, params[k + 0], params[k + 1], params[k + 2],
                            params[k + 3] != 0.0F, params[k + 4] != 0.0F);
                    currentCurveX += params[k + 5];
                    currentCurveY += params[k + 6];
                    ctrlPointY = currentCurveY;
                    ctrlPointX = currentCurveX;
                } else if (cmd == 'c') {
                    outPath.rCubicTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3], params[k + 4],
                            params[k + 5]);
                    // The control point is made absolute from the pen before the pen moves, so the
                    // order of these lines matters.
                    ctrlPointX = params[k + 2] + currentCurveX;
                    ctrlPointY = params[k + 3] + currentCurveY;
                    currentCurveX += params[k + 4];
                    currentCurveY += params[k + 5];
                } else if (cmd == 'h') {
                    outPath.rLineTo(params[k + 0], 0.0F);
                    currentCurveX += params[k + 0];
                } else if (cmd == 'q') {
                    outPath.rQuadTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                    ctrlPointX = params[k + 0] + currentCurveX;
                    ctrlPointY = params[k + 1] + currentCurveY;
                    currentCurveX += params[k + 2];
                    currentCurveY += params[k + 3];
                } else if (cmd == 'v') {
                    outPath.rLineTo(0.0F, params[k + 0]);
                    currentCurveY += params[k + 0];
                } else if (cmd == 'L') {
                    outPath.lineTo(params[k + 0], params[k + 1]);
                    currentCurveX = params[k + 0];
                    currentCurveY = params[k + 1];
                } else if (cmd == 'M') {
                    currentCurveX = params[k + 0];
                    currentCurveY = params[k + 1];
                    // Only the first pair of an M node moves and starts a subpath; later pairs
                    // draw lines, so M 0,0,10,0 moves to (0,0) and then draws a line to (10,0).
                    if (k > 0) {
                        outPath.lineTo(currentCurveX, currentCurveY);
                    } else {
                        outPath.moveTo(currentCurveX, currentCurveY);
                        currentSegmentStartX = currentCurveX;
                        currentSegmentStartY = currentCurveY;
                    }
                } else if (cmd == 'S') {
                    // After a cubic, the first control point reflects the previous second control
                    // point through the pen: pen (10,10) and control (8,6) give (12,14). Otherwise
                    // it is the pen itself.
                    if (prevCmd == 'c' || prevCmd == 's' || prevCmd == 'C' || prevCmd == 'S') {
                        currentCurveY = currentCurveY * 2.0F - ctrlPointY;
                        currentCurveX = currentCurveX * 2.0F - ctrlPointX;
                    }
                    outPath.cubicTo(currentCurveX, currentCurveY, params[k + 0], params[k + 1], params[k + 2],
                            params[k + 3]);
                    ctrlPointX = params[k + 0];
                    ctrlPointY = params[k + 1];
                    currentCurveX = params[k + 2];
                    currentCurveY = params[k + 3];
                } else if (cmd == 'T') {
                    // Same reflection rule as S, but it applies only after a quadratic command.
                    if (prevCmd == 'q' || prevCmd == 't' || prevCmd == 'Q' || prevCmd == 'T') {
                        currentCurveX = currentCurveX * 2.0F - ctrlPointX;
                        currentCurveY = currentCurveY * 2.0F - ctrlPointY;
                    }
                    outPath.quadTo(currentCurveX, currentCurveY, params[k + 0], params[k + 1]);
                    ctrlPointY = currentCurveY;
                    ctrlPointX = currentCurveX;
                    currentCurveX = params[k + 0];
                    currentCurveY = params[k + 1];
                } else if (cmd == 'l') {
                    outPath.rLineTo(params[k + 0], params[k + 1]);
                    currentCurveX += params[k + 0];
                    currentCurveY += params[k + 1];
                } else if (cmd == 'm') {
                    float dx = params[k + 0];
                    currentCurveX += dx;
                    float dy = params[k + 1];
                    currentCurveY += dy;
                    if (k > 0) {
                        outPath.rLineTo(dx, dy);
                    } else {
                        // The first pair's relative move also sets the subpath start that a later
                        // Z returns to.
                        outPath.rMoveTo(dx, dy);
                        currentSegmentStartY = currentCurveY;
                        currentSegmentStartX = currentCurveX;
                    }
                } else if (cmd == 's') {
                    float reflectiveCtrlPointX;
                    float reflectiveCtrlPointY;
                    if (prevCmd == 'c' || prevCmd == 's' || prevCmd == 'C' || prevCmd == 'S') {
                        // Relative form of the reflection: pen (10,10) and control (8,6) give an
                        // offset of (2,4).
                        reflectiveCtrlPointX = currentCurveX - ctrlPointX;
                        reflectiveCtrlPointY = currentCurveY - ctrlPointY;
                    } else {
                        reflectiveCtrlPointX = 0.0F;
                        reflectiveCtrlPointY = 0.0F;
                    }
                    outPath.rCubicTo(reflectiveCtrlPointX, reflectiveCtrlPointY, params[k + 0], params[k + 1],
                            params[k + 2], params[k + 3]);
                    ctrlPointX = params[k + 0] + currentCurveX;
                    ctrlPointY = params[k + 1] + currentCurveY;
                    currentCurveX += params[k + 2];
                    currentCurveY += params[k + 3];
                } else if (cmd == 't') {
                    float reflectiveCtrlPointX;
                    float reflectiveCtrlPointY;
                    if (prevCmd == 'q' || prevCmd == 't' || prevCmd == 'Q' || prevCmd == 'T') {
                        reflectiveCtrlPointX = currentCurveX - ctrlPointX;
                        reflectiveCtrlPointY = currentCurveY - ctrlPointY;
                    } else {
                        reflectiveCtrlPointX = 0.0F;
                        reflectiveCtrlPointY = 0.0F;
                    }
                    outPath.rQuadTo(reflectiveCtrlPointX, reflectiveCtrlPointY, params[k + 0], params[k + 1]);
                    // Stored as an absolute point, so a following t or T reflects from it.
                    ctrlPointX = reflectiveCtrlPointX + currentCurveX;
                    ctrlPointY = reflectiveCtrlPointY + currentCurveY;
                    currentCurveX += params[k + 0];
                    currentCurveY += params[k + 1];
                }
                // Updated for each group, so later groups in the same node see this command as the
                // previous one, which lets chained S or T groups reflect.
                prevCmd = cmd;
            }
            // Written back so the next node continues from this pen position, control point and
            // subpath start.
            current[0] = currentCurveX;
            current[1] = currentCurveY;
            current[2] = ctrlPointX;
            current[3] = ctrlPointY;
            current[4] = currentSegmentStartX;
            current[5] = currentSegmentStartY;
            prevCmd = node.command;
        }
    }

    public PathDataNode(PathDataNode copy) {
        this.command = copy.command;
        // Copies the command as is and builds params with ArrayHelper.copyOf over the source's
        // full length; a source with null params throws here.
        this.params = ArrayHelper.copyOf(copy.params, copy.params.length);
    }
}
