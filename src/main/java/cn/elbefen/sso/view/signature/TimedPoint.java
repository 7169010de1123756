package cn.elbefen.sso.view.signature;

/**
 * A touch point of a signature stroke with the time it was recorded.
 */
public class TimedPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    public float distanceTo(TimedPoint other) {
        float dx = other.x - x;
        float dy = other.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Speed in pixels per millisecond from an earlier point to this one.
     */
    public float velocityFrom(TimedPoint start) {
        long elapsed = timestamp - start.timestamp;
        if (elapsed <= 0) {
            return 0f;
        }
        return start.distanceTo(this) / elapsed;
    }
}
