/*
 * Plain holder for touch-gesture bookkeeping: first, previous and latest pointer coordinates, a
 * drag offset and move/release timestamps, read and written directly through public fields.
 */
package lantern.paperworld.wallpaper;

public class GalaxyCamera {
    public float offset;
    public float firstX;
    public float lastX;
    public float preLastX;
    public float offsetY;
    public float firstY;
    public float lastY;
    public float preLastY;
    public long startTime;
    public long endTime;

    public GalaxyCamera() {
    }
}
