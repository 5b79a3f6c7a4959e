/*
 * A mutable position with scale, rotation and alpha. A new Offset starts with scale 1 and alpha
 * 255, while x, y and rotation start at 0.
 */
package unnamed;

public class Offset {
    private float x;
    private float y;
    private float scale = 1.0f;
    private float rotation;
    private int alpha = 255;

    public Offset() {
    }

    /**
     * Sets only the position; scale, rotation and alpha keep their defaults.
     */
    public Offset(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return this.rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

}
