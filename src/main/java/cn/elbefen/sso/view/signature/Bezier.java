/*
 * Models one cubic Bezier segment through four TimedPoint values and estimates its arc length from
 * sampled points.
 */
package cn.elbefen.sso.view.signature;

public class Bezier {
    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    public Bezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
    }

    /**
     * length evaluates point at t = 0, 0.1, …, 1 for x and y and sums the ten chord lengths, so
     * curved segments come out slightly short. Example: start (0,0), control1 (0,0), control2
     * (3,4) and end (3,4) lie on one line and give exactly 5.
     */
    public float length() {
        int steps = 10;
        float length = 0;
        double px = 0;
        double py = 0;

        for (int i = 0; i <= steps; i += 1) {
            float t = (float) i / (float) steps;
            double cx = this.point(t, this.startPoint.x, this.control1.x, this.control2.x, this.endPoint.x);
            double cy = this.point(t, this.startPoint.y, this.control1.y, this.control2.y, this.endPoint.y);
            if (i > 0) {
                double xDiff = cx - px;
                double yDiff = cy - py;
                length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }
            px = cx;
            py = cy;
        }
        return length;
    }

    /**
     * Cubic Bernstein form. At t = 0.5 it reduces to (start + 3·c1 + 3·c2 + end) / 8, so 0, 0, 3,
     * 3 gives 1.5.
     */
    public double point(float t, float start, float c1, float c2, float end) {
        return (start * (1.0 - t) * (1.0 - t) * (1.0 - t))
                + (3.0 * c1 * (1.0 - t) * (1.0 - t) * t)
                + (3.0 * c2 * (1.0 - t) * t * t)
                + (end * t * t * t);
    }
}
