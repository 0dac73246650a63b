/*
 * Smooths a target value into a moving position for one horizontal and one vertical axis. Each
 * call closes 5% of the remaining gap and jumps straight to the target once the gap is tiny. The
 * eased state lives in the instance, so the same object must be called once per frame. The targets
 * passed in are kept too.
 */
package lantern.paperworld.wallpaper;

public class Camera {
    private float currentPosition;
    private float currentPositionY;
    private float offset;
    private float offsetY;
    public int direction = 1;
    private float deltaS = 0.0f;
    private float deltaSy = 0.0f;

    // Eases the current position towards the target offset, snapping once close enough.
    public float getPosition(float currentOffset) {
        this.offset = currentOffset;
        // The gap is measured before moving, so the snap test below uses the gap from before this
        // step's 5% move.
        this.deltaS = this.offset - this.currentPosition;
        // Example: target 1.0 and current 0.0 give a gap of 1.0, so current becomes 0.05; the next
        // call moves it 0.0475 further.
        if (this.currentPosition < this.offset) {
            this.direction = 1;
            this.currentPosition += this.deltaS * 0.05f;
            // Snaps only when the remaining positive gap is under 5e-5, so the approach ends in
            // finite steps instead of creeping forever.
            if (this.deltaS < 5.0E-5f) {
                this.currentPosition = this.offset;
            }
        }
        if (this.currentPosition > this.offset) {
            this.direction = -1;
            this.currentPosition += this.deltaS * 0.05f;
            // Mirror of the snap above for a negative gap; together the two branches leave the
            // position untouched when it already equals the target.
            if (this.deltaS > -5.0E-5f) {
                this.currentPosition = this.offset;
            }
        }
        return this.currentPosition;
    }

    /**
     * Same easing and snapping as getPosition, applied to the vertical target, but without
     * updating direction.
     */
    public float getPositionY(float currentOffsetY) {
        this.offsetY = currentOffsetY;
        this.deltaSy = this.offsetY - this.currentPositionY;
        if (this.currentPositionY < this.offsetY) {
            this.currentPositionY += this.deltaSy * 0.05f;
            if (this.deltaSy < 5.0E-5f) {
                this.currentPositionY = this.offsetY;
            }
        }
        if (this.currentPositionY > this.offsetY) {
            this.currentPositionY += this.deltaSy * 0.05f;
            if (this.deltaSy > -5.0E-5f) {
                this.currentPositionY = this.offsetY;
            }
        }
        return this.currentPositionY;
    }

    /**
     * Returns the last target passed to getPosition, not the eased position, so callers adding to
     * it build on where the motion is heading.
     */
    public float getOffset() {
        return this.offset;
    }
}
